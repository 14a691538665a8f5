/*
 * Shows one section's apps in a list whose first row is a featured app. The constructor packs the
 * section list, the featured item and the category into the arguments Bundle. onCreateView unpacks
 * them and builds one list with the featured item at index 0, followed by the section items. The
 * category then decides which adapter draws that list.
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

/**
 * Fragment for Android Apps
 */
public class AppListFragment extends Fragment {
    ListView appList;
    AppItem featuredApp;
    ArrayList<AppItem> sectionApps;
    ArrayList<AppItem> allApps;
    AppListImageAdapter adapter;
    HomeImageListAdapter homeAdapter;
    View root;
    RelativeLayout featuredCard;
    ImageView featuredIcon;
    Button downloadButton;
    String category;

    /**
     * The framework needs this no-argument constructor to recreate the fragment, and the recreated
     * instance reads the same arguments Bundle.
     */
    public AppListFragment() {
    }

    /**
     * The values go through setArguments rather than straight into fields so they survive that
     * recreation; ArrayList and AppItem are both Serializable, as putSerializable requires.
     */
    public AppListFragment(ArrayList<AppItem> sectionApps, AppItem featuredApp, String category) {
        Bundle args = new Bundle();
        args.putSerializable("sectionApps", sectionApps);
        args.putSerializable("featuredApp", featuredApp);
        args.putString("category", category);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sectionApps = (ArrayList<AppItem>) getArguments().getSerializable("sectionApps");
        featuredApp = (AppItem) getArguments().getSerializable("featuredApp");
        category = getArguments().getString("category");
        root = inflater.inflate(AppResources.AppLayouts.fragment_one, container, false);
        appList = (ListView) root.findViewById(AppResources.AppIds.app_list);
        allApps = new ArrayList<AppItem>();
        featuredCard = (RelativeLayout) root.findViewById(AppResources.AppIds.rel_app1);
        featuredIcon = (ImageView) root.findViewById(AppResources.AppIds.app1);
        downloadButton = (Button) root.findViewById(AppResources.AppIds.btn_download);
        appList.setFocusable(false);
        allApps.clear();
        // The featured item must sit at index 0, because HomeImageListAdapter draws position 0
        // with the featured layout and groups the later positions into rows.
        allApps.add(0, featuredApp);
        allApps.addAll(sectionApps);
        // category must be non-null here; only the exact string "HOME" selects the grouped home
        // adapter, and any other section title uses AppListImageAdapter.
        if (category.equals("HOME")) {
            homeAdapter = new HomeImageListAdapter(getActivity(), allApps);
            appList.setAdapter(homeAdapter);
        } else {
            adapter = new AppListImageAdapter(getActivity(), allApps);
            appList.setAdapter(adapter);
        }
        return root;
    }
}
