/*
 * Shows the app catalogue in a ViewPager. It first shows the apps bundled in featured.json, then
 * replaces them with sections built from the online feed when the network is up. The download and
 * parsing run on a background thread. Only the adapter swap returns to the UI thread, and it is
 * skipped when the feed gives no sections or the activity is finishing. readSections and readApps
 * are static, which lets HomeFragment reuse readApps for its bundled lists.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.AppResources;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * More Apps: the catalogue's tabs in a ViewPager
 */
public class MoreAppsActivity extends FragmentActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.AppLayouts.activity_more_apps);
        pager = (ViewPager) findViewById(AppResources.AppIds.pager);
        // The bundled list is set at once, so the pager has content whether or not the download
        // below happens or succeeds.
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), readApps(this, "featured.json")));
        if (AppUtils.isNetworkConnected(this)) {
            final String url = getString(AppResources.AppStrings.catalogue_url);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<AppItem> featured = new ArrayList<AppItem>();
                    // readSections fills featured as a side effect. The same list goes to the
                    // SectionPagerAdapter below.
                    final ArrayList<AppSection> sections = readSections(UrlFetcher.downloadText(url), featured);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result keeps the bundled pages. The isFinishing check
                            // avoids swapping adapters on an activity that is closing.
                            if (!sections.isEmpty() && !isFinishing()) {
                                pager.setAdapter(new SectionPagerAdapter(sections, getSupportFragmentManager(), featured));
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Reads the online catalogue ({"apps":[...]}) into sections titled as AppUtils.getCategories gives,
     * featured apps going to featured; none if the feed is unreadable, an entry misses a field
     * or there are fewer featured apps than sections
     */
    public static ArrayList<AppSection> readSections(String json, ArrayList<AppItem> featured) {
        // One section is made for each category, in getCategories order, so pages follow that
        // order rather than the order of the feed.
        ArrayList<String> titles = new AppUtils().getCategories();
        ArrayList<AppSection> sections = new ArrayList<AppSection>();
        for (String title : titles) {
            AppSection section = new AppSection();
            section.setTitle(title);
            sections.add(section);
        }
        try {
            JSONArray arr = new JSONObject(json).getJSONArray("apps");
            // A missing or mistyped field makes the getters throw JSONException, which ends the
            // loop at that entry.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject appObj = arr.getJSONObject(i);
                AppItem app = new AppItem();
                app.setName(appObj.getString("name"));
                app.setCategory(appObj.getString("category"));
                app.setDownloadCount(appObj.getString("downloadCount"));
                app.setFeatured(appObj.getBoolean("featured"));
                app.setRank(appObj.getInt("rank"));
                app.setIcon(appObj.getString("icon"));
                app.setPackageName(appObj.getString("packageName"));
                app.setRating(appObj.getString("rating"));
                app.setDeveloper(appObj.getString("developer"));
                app.setBannerImage(appObj.getString("bannerImage"));
                app.setThumbnail(appObj.getString("thumbnail"));
                app.setFeaturedImage(appObj.getString("featuredImage"));
                app.setSummary(appObj.getString("summary"));
                app.setSize(appObj.getString("size"));
                // The category must match a title exactly. A non-featured app whose category
                // matches none is dropped.
                int at = titles.indexOf(appObj.getString("category"));
                // Featured apps go only to the featured list and never into a section.
                if (appObj.getBoolean("featured")) {
                    featured.add(app);
                } else if (at >= 0) {
                    sections.get(at).getApps().add(app);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing featured makes the size check below empty the result. For example, with 3
            // non-empty sections and 0 featured, 0 < 3 clears them. So any parse error returns an
            // empty list.
            featured.clear();
        }
        ArrayList<AppSection> shown = new ArrayList<AppSection>();
        for (AppSection section : sections) {
            if (!section.getApps().isEmpty()) {
                shown.add(section);
            }
        }
        // Every shown section needs at least as many featured apps as there are sections. For
        // example, 2 featured with 3 non-empty sections returns nothing, while 3 featured keeps
        // all three.
        if (featured.size() < shown.size()) {
            shown.clear();
        }
        return shown;
    }

    /**
     * Reads the apps of a bundled JSON file ({"tools":[...]})
     */
    public static ArrayList<AppInfo> readApps(Context context, String jsonFile) {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        try {
            // The file is read from the app's assets and must hold its list under "tools".
            JSONArray arr = new JSONObject(AssetReader.readAsset(context, jsonFile)).getJSONArray("tools");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject appObj = arr.getJSONObject(i);
                AppInfo app = new AppInfo();
                app.setName(appObj.getString("app_name"));
                app.setCategory(appObj.getString("category"));
                app.setDownloads(appObj.getString("app_downloads"));
                app.setPackageName(appObj.getString("app_package"));
                app.setRating(appObj.getString("app_rating"));
                app.setIcon(appObj.getString("app_icon"));
                apps.add(app);
            }
        } catch (JSONException e) {
            // Entries read before a bad one stay in the result. Nothing after the bad entry is
            // read.
            e.printStackTrace();
        }
        return apps;
    }
}
