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
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), readApps(this, "featured.json")));
    }

    /**
     * Reads the apps of a bundled JSON file ({"tools":[...]})
     */
    public static ArrayList<AppInfo> readApps(Context context, String jsonFile) {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        try {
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
            e.printStackTrace();
        }
        return apps;
    }
}
