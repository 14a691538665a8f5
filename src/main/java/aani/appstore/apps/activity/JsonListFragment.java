/*
 * Lists apps read from a bundled JSON asset, with a featured app as the first row. The file name
 * and the featured item arrive through the arguments Bundle. onCreateView reads the asset and
 * turns each entry of its "tools" array into an AppInfo. It then puts the featured item in front
 * and hands the list to AppListAdapter.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.AppResources;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for Android Apps
 */
public class JsonListFragment extends Fragment {
    ListView appList;
    AppInfo featuredApp;
    ArrayList<AppInfo> toolList;
    ArrayList<AppInfo> allApps;
    AppListAdapter listAdapter;
    View root;
    RelativeLayout featuredCard;
    ImageView featuredIcon;
    Button downloadButton;
    String jsonFile;
    String json;

    /**
     * Needed so the framework can recreate the fragment from its saved arguments.
     */
    public JsonListFragment() {
    }

    public JsonListFragment(String jsonFile, AppInfo featuredApp) {
        Bundle args = new Bundle();
        args.putString("jsonFile", jsonFile);
        args.putSerializable("featuredApp", featuredApp);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        jsonFile = getArguments().getString("jsonFile");
        featuredApp = (AppInfo) getArguments().getSerializable("featuredApp");
        root = inflater.inflate(AppResources.AppLayouts.fragment_one, container, false);
        appList = (ListView) root.findViewById(AppResources.AppIds.app_list);
        allApps = new ArrayList<AppInfo>();
        featuredCard = (RelativeLayout) root.findViewById(AppResources.AppIds.rel_app1);
        featuredIcon = (ImageView) root.findViewById(AppResources.AppIds.app1);
        downloadButton = (Button) root.findViewById(AppResources.AppIds.btn_download);
        appList.setFocusable(false);
        // The asset is read synchronously on the calling thread, and the result is null when it
        // cannot be read.
        json = AssetReader.readAsset(getActivity(), jsonFile);
        toolList = new ArrayList<AppInfo>();
        try {
            // Every file, whatever its category, must keep its entries under the "tools" key of a
            // top-level object.
            JSONArray arr = new JSONObject(json).getJSONArray("tools");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject appObj = arr.getJSONObject(i);
                AppInfo app = new AppInfo();
                // getString throws JSONException when a key is missing, which ends the loop, while
                // entries added before the bad one are kept.
                app.setName(appObj.getString("app_name"));
                app.setCategory(appObj.getString("category"));
                app.setDownloads(appObj.getString("app_downloads"));
                app.setPackageName(appObj.getString("app_package"));
                app.setRating(appObj.getString("app_rating"));
                app.setIcon(appObj.getString("app_icon"));
                toolList.add(app);
            }
        } catch (JSONException e) {
            // After a parse failure, the list shows the featured app plus whatever parsed before
            // the failure; a missing "tools" array leaves only the featured app.
            e.printStackTrace();
        }
        allApps.add(0, featuredApp);
        allApps.addAll(toolList);
        listAdapter = new AppListAdapter(getActivity(), allApps);
        appList.setAdapter(listAdapter);
        return root;
    }
}
