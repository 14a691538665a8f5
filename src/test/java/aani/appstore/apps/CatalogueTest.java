/*
 * Robolectric tests of MoreAppsActivity showing its bundled catalogue with the network reported
 * down. They check the pager's tabs and list texts, and that a click on an app opens its market
 * page, or the app itself when that package is installed. They also check that the list adapters
 * show each app exactly once for several list sizes, and that a recreated activity still shows its
 * pages. The helpers install, find, texts and opened walk or build views and are reused by
 * OnlineCatalogueTest.
 */
package aani.appstore.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import aani.appstore.apps.activity.AppInfo;
import aani.appstore.apps.activity.AppListAdapter;
import aani.appstore.apps.activity.HomeListAdapter;
import aani.appstore.apps.activity.MoreAppsActivity;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /** The bundled catalogue is the one shown offline */
    @Before
    public void reportTheNetworkDown() {
        // This runs before each test, so no test in this class reaches the online feed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }

    @Test
    @Config(qualifiers = "h640dp")// a screen tall enough for the home list's first two sections
    public void browsesTheBundledCatalogue() {
        // setup takes the activity through create, start, resume and its first layout before the
        // pager is read.
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(AppResources.AppIds.pager);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("HOME", pager.getAdapter().getPageTitle(0));
        assertEquals("LIVEWALLPAPER", pager.getAdapter().getPageTitle(7));
        List<String> home = texts(pager);
        // texts lists shown views in tree order, so comparing indexes checks which title appears
        // first on screen.
        assertTrue(home.indexOf("Must have Apps") < home.indexOf("Makeup Editor"));
        assertTrue(home.contains("Daily 3 Apps") && home.contains("Face Blender"));

        // Switching page posts work to the main looper, and idle runs it before the new page's
        // texts are read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> topApps = texts(pager);
        assertTrue(topApps.contains("Pip Camera") && topApps.contains("31,000+"));
    }

    @Test
    public void opensTheMarketOrTheInstalledApp() {
        // The package is installed before the activity is built so the catalogue sees it as
        // installed when it creates its rows.
        PackageInfo installed = install("aani.sample.photolab");
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(AppResources.AppIds.pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // find returns the parent of the text, so the click lands on the row or card holding "Pip
        // Camera".
        View row = find(pager, "Pip Camera");
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // intents started after this click.
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=aani.sample.pipcamera", market.getDataString());
        // The Open button is looked up inside the container of the "Open" text, the card of the
        // installed app.
        Button open = (Button) find(pager, "Open").findViewById(AppResources.AppIds.dnld_icon);
        open.performClick();
        assertEquals(installed.packageName, shadowOf(activity.getApplication()).getNextStartedActivity().getPackage());
    }

    /** Installs a package that has a launcher activity */
    static PackageInfo install(String packageName) {
        // Registers the package and a resolvable launcher activity named Main, so a launcher query
        // for that package finds an activity to start.
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Intent launch = new Intent(Intent.ACTION_MAIN).setPackage(installed.packageName).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = installed.packageName;
        info.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, info);
        return installed;
    }

    static View find(View view, String text) {
        // Depth-first search that returns the parent of the first TextView whose whole text
        // matches, or null. Unlike texts, it also searches hidden views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // isShown also needs every ancestor visible, so a hidden container drops its whole subtree
        // from the list.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsEachAppOnceWhateverTheListSize() {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // The sizes include multiples of three and other counts, so rows with all three card slots
        // filled and partly filled last rows are both checked.
        for (int size : new int[] {5, 6, 12, 23}) {
            ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
            List<String> markets = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                AppInfo app = new AppInfo();
                app.setName("App " + i);
                app.setPackageName("aani.sample.app" + i);
                app.setIcon("app_icon_blank");
                app.setRating("4");
                app.setDownloads("1+");
                apps.add(app);
                markets.add("market://details?id=aani.sample.app" + i);
            }
            // The expected list holds each market link once, in list order, so a skipped, repeated
            // or reordered app fails the comparison.
            assertEquals(markets, opened(activity, new AppListAdapter(activity, apps)));
            assertEquals(markets, opened(activity, new HomeListAdapter(activity, apps)));
        }
    }

    /** Clicks each app that each row of the adapter shows, in order, and gives the links opened */
    static List<String> opened(Activity activity, BaseAdapter adapter) {
        ListView list = new ListView(activity);
        List<String> links = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position.
            View row = adapter.getView(i, null, list);
            for (int id : new int[] {AppResources.AppIds.rel_app1, AppResources.AppIds.rel_app2, AppResources.AppIds.rel_app3}) {
                View card = row.findViewById(id);
                // Hidden rows and hidden or absent card slots are not clicked, so only apps the
                // user could see are counted.
                if (row.getVisibility() == View.VISIBLE && card != null && card.getVisibility() == View.VISIBLE) {
                    card.performClick();
                    // Each click is expected to start exactly one activity, whose data string is
                    // recorded.
                    links.add(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
                }
            }
        }
        return links;
    }

    @Test
    public void launchesAnInstalledAppFromTheHomeList() {
        PackageInfo installed = install("aani.sample.beautycamera");
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();

        // dnld_icon1 is the button inside the container of the Beauty Camera text, and for an
        // installed package its label reads "Open".
        Button open = (Button) find(activity.findViewById(AppResources.AppIds.pager), "Beauty Camera").findViewById(AppResources.AppIds.dnld_icon1);
        assertEquals("Open", open.getText().toString());
        open.performClick();
        assertEquals(installed.packageName, shadowOf(activity.getApplication()).getNextStartedActivity().getPackage());
    }

    @Test
    public void keepsItsTabsWhenRecreated() {
        ActivityController<MoreAppsActivity> controller = Robolectric.buildActivity(MoreAppsActivity.class).setup();
        ((ViewPager) controller.get().findViewById(AppResources.AppIds.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, so the pager is looked up again
        // from the new activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Finding the home title and the visible top-apps text after recreation shows both pages
        // were rebuilt.
        ViewPager pager = (ViewPager) controller.get().findViewById(AppResources.AppIds.pager);
        assertTrue(find(pager, "Makeup Editor") != null && texts(pager).contains("Pip Camera"));
    }
}
