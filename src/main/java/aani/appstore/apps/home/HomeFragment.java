/*
 * Lists one page of apps. HomeListAdapter receives featuredApp followed by the apps of a bundled
 * JSON file, read through MoreAppsActivity.readApps. The file name and featured app travel in the
 * fragment arguments: the two-argument constructor sets them and onCreateView reads them back, so
 * they come back when the framework recreates the fragment.
 */
package aani.appstore.apps.home;

import aani.appstore.apps.AppResources;
import aani.appstore.apps.activity.AppInfo;
import aani.appstore.apps.activity.HomeListAdapter;
import aani.appstore.apps.activity.MoreAppsActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Fragment for the Home page
 */
public class HomeFragment extends Fragment {
    ListView appList;
    AppInfo featuredApp;
    ArrayList<AppInfo> allApps;
    HomeListAdapter listAdapter;
    String jsonFile;

    public HomeFragment() {
    }

    public HomeFragment(String jsonFile, AppInfo featuredApp) {
        Bundle args = new Bundle();
        args.putString("jsonFile", jsonFile);
        args.putSerializable("featuredApp", featuredApp);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        jsonFile = getArguments().getString("jsonFile");
        featuredApp = (AppInfo) getArguments().getSerializable("featuredApp");
        View root = inflater.inflate(AppResources.AppLayouts.fragment_one, container, false);
        appList = (ListView) root.findViewById(AppResources.AppIds.app_list);
        appList.setFocusable(false);
        allApps = new ArrayList<AppInfo>();
        // featuredApp is always row 0, ahead of the file's apps in file order.
        allApps.add(featuredApp);
        allApps.addAll(MoreAppsActivity.readApps(getActivity(), jsonFile));
        listAdapter = new HomeListAdapter(getActivity(), allApps);
        appList.setAdapter(listAdapter);
        return root;
    }
}
