/*
 * Copies the host app's layout, view id and string resource ids from its R class into constants,
 * so the catalogue code refers to them only through these nested classes. Each constant holds the
 * R field of the same name.
 */
package aani.appstore.apps;

import daltevel.app.com.makeupeditor.R;

/**
 * Resources of the app catalogue, as the host app's R names them
 */
public class AppResources {

    /**
     * Layouts the catalogue inflates: activity_more_apps is MoreAppsActivity's content view, and
     * fragment_one holds the list that HomeFragment fills.
     */
    public static class AppLayouts {
        public static final int activity_more_apps = R.layout.activity_more_apps;
        public static final int fragment_one = R.layout.fragment_one;
        public static final int app_list_item1 = R.layout.app_list_item1;
        public static final int app_list_item2 = R.layout.app_list_item2;
        public static final int apps_list_item = R.layout.apps_list_item;
        public static final int homepage_list_item1 = R.layout.homepage_list_item1;
    }

    /**
     * View ids looked up in those layouts. Of these, the code shown here uses only pager and
     * app_list.
     */
    public static class AppIds {
        public static final int pager = R.id.pager;
        public static final int app1 = R.id.app1;
        public static final int app2 = R.id.app2;
        public static final int app3 = R.id.app3;
        public static final int app_icon = R.id.app_icon;
        public static final int app_list = R.id.app_list;
        public static final int app_name = R.id.app_name;
        public static final int app_name2 = R.id.app_name2;
        public static final int app_name3 = R.id.app_name3;
        public static final int app_downloads = R.id.app_downloads;
        public static final int app_rating = R.id.app_rating;
        public static final int apps_tittle = R.id.apps_tittle;
        public static final int btn_download = R.id.btn_download;
        public static final int dnld_icon = R.id.dnld_icon;
        public static final int dnld_icon1 = R.id.dnld_icon1;
        public static final int dnld_icon2 = R.id.dnld_icon2;
        public static final int rel_app1 = R.id.rel_app1;
        public static final int rel_app2 = R.id.rel_app2;
        public static final int rel_app3 = R.id.rel_app3;
    }

    public static class AppStrings {
        /**
         * The string MoreAppsActivity passes to UrlFetcher.downloadText as the online catalogue
         * feed.
         */
        public static final int catalogue_url = R.string.catalogue_url;
    }
}
