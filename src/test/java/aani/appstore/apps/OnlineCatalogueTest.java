/*
 * Robolectric tests of MoreAppsActivity loading its catalogue from an HTTP feed. The activity
 * starts on the bundled HomePagerAdapter and switches the pager to a SectionPagerAdapter when a
 * feed arrives. waitFor drives the main looper while background loading runs. Other tests check
 * feed parsing rejects an incomplete entry, sorting by rank, that the image adapters show each app
 * once, and that a recreated activity ends up on the feed again. The texts and opened helpers come
 * from CatalogueTest.
 */
package aani.appstore.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import aani.appstore.apps.activity.AppItem;
import aani.appstore.apps.activity.AppListImageAdapter;
import aani.appstore.apps.activity.AppUtils;
import aani.appstore.apps.activity.HomeImageListAdapter;
import aani.appstore.apps.activity.HomePagerAdapter;
import aani.appstore.apps.activity.MoreAppsActivity;
import aani.appstore.apps.activity.SectionPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class OnlineCatalogueTest {

    @Test
    public void showsTheFeedWhileTheStandInServesIt() throws Exception {
        // With no server running, a second of looper time passes with the pager still on the
        // bundled adapter.
        ViewPager bundled = open();
        assertFalse(waitFor(bundled, 1000));
        assertTrue(bundled.getAdapter() instanceof HomePagerAdapter);
        // FeedServer.start returns a running HttpServer, which the finally block stops whatever
        // the assertions do.
        HttpServer server = FeedServer.start();
        try {
            ViewPager pager = open();
            assertTrue(waitFor(pager, 5000));
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals("HOME", pager.getAdapter().getPageTitle(0));
            assertEquals("TOOLS", pager.getAdapter().getPageTitle(2));
            // Exactly one list on the pager uses the home image adapter.
            assertEquals(1, views(pager, v -> v instanceof ListView && ((ListView) v).getAdapter() instanceof HomeImageListAdapter).size());
            List<String> home = CatalogueTest.texts(pager);
            int first = home.indexOf("MUST HAVE APPS");
            // The six texts after the section title alternate app name and Install button, in feed
            // order. A shorter list makes subList throw.
            assertEquals(List.of("MUST HAVE APPS", "Online Camera", "Install", "Beauty Plus", "Install", "Face Swap"), home.subList(first, first + 6));
            // An ImageView holding a BitmapDrawable shows that at least one icon was loaded and
            // set.
            assertTrue(waitFor(() -> !views(pager, v -> v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable).isEmpty(), 5000));

            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Even with the server still up, an activity built after the network is reported
            // inactive stays on the bundled catalogue.
            shadowOf(connectivity).setDefaultNetworkActive(false);
            assertFalse(waitFor(open(), 1000));
        } finally {
            // A delay of zero stops the server at once, freeing its port for later tests.
            server.stop(0);
        }
    }

    @Test
    public void takesNoFeedWithAnEntryMissingAField() throws Exception {
        // The feed file path is relative to the working directory the tests run in.
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "catalogue.json"))));
        assertEquals(3, MoreAppsActivity.readSections(feed.toString(), new ArrayList<AppItem>()).size());
        // Removing one field from a single entry makes readSections return no sections and leave
        // featured empty, so the whole feed is rejected, not just that entry.
        feed.getJSONArray("apps").getJSONObject(7).remove("rating");
        ArrayList<AppItem> featured = new ArrayList<AppItem>();
        assertTrue(MoreAppsActivity.readSections(feed.toString(), featured).isEmpty());
        assertTrue(featured.isEmpty());
    }

    @Test
    public void sortsAppsByRank() {
        ArrayList<AppItem> apps = new ArrayList<AppItem>();
        for (int rank : new int[] {3, 1, 2}) {
            AppItem app = new AppItem();
            app.setRank(rank);
            apps.add(app);
        }
        // Ranks 3, 1, 2 must come out in ascending order 1, 2, 3.
        new AppUtils().sortByRank(apps);
        assertEquals(List.of(1, 2, 3), List.of(apps.get(0).getRank(), apps.get(1).getRank(), apps.get(2).getRank()));
    }

    static ViewPager open() {
        // Each call builds a new activity and leaves earlier ones alive.
        return (ViewPager) Robolectric.buildActivity(MoreAppsActivity.class).setup().get().findViewById(AppResources.AppIds.pager);
    }

    /** Runs the main looper until the pager shows the online catalogue, for at most millis */
    static boolean waitFor(ViewPager pager, long millis) throws InterruptedException {
        return waitFor(() -> pager.getAdapter() instanceof SectionPagerAdapter, millis);
    }

    static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // The loop runs on the wall clock. Each turn advances the main looper by 50 ms, checks the
        // condition, then sleeps 50 ms so background threads can progress. It returns false once
        // the deadline passes without success.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Tasks posted from background threads run here, on the main looper, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static List<View> views(View view, Predicate<View> wanted) {
        List<View> views = new ArrayList<View>();
        // Unlike CatalogueTest.texts, this includes hidden views and tests every view in the
        // subtree, not only text views.
        if (wanted.test(view)) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), wanted));
            }
        }
        return views;
    }

    @Test
    public void showsEachAppOnceWhateverTheListSize() {
        Activity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        for (int size : new int[] {5, 6, 12, 23}) {
            ArrayList<AppItem> apps = new ArrayList<AppItem>();
            List<String> markets = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                AppItem app = new AppItem();
                app.setName("App " + i);
                app.setPackageName("aani.sample.app" + i);
                app.setRating("4");
                app.setDownloadCount("1+");
                apps.add(app);
                markets.add("market://details?id=aani.sample.app" + i);
            }
            // The same check as in CatalogueTest, here for the image adapters fed with AppItem
            // entries that carry no icon.
            assertEquals(markets, CatalogueTest.opened(activity, new AppListImageAdapter(activity, apps)));
            assertEquals(markets, CatalogueTest.opened(activity, new HomeImageListAdapter(activity, apps)));
        }
    }

    @Test
    public void keepsTheFeedWhenRecreated() throws Exception {
        HttpServer server = FeedServer.start();
        try {
            ActivityController<MoreAppsActivity> controller = Robolectric.buildActivity(MoreAppsActivity.class).setup();
            assertTrue(waitFor((ViewPager) controller.get().findViewById(AppResources.AppIds.pager), 5000));
            // The rebuilt activity must reach the feed pager again, whether from saved state or by
            // loading the feed anew.
            controller.recreate();
            ViewPager pager = (ViewPager) controller.get().findViewById(AppResources.AppIds.pager);
            assertTrue(waitFor(pager, 5000));
            assertTrue(CatalogueTest.texts(pager).contains("MUST HAVE APPS"));
        } finally {
            server.stop(0);
        }
    }
}
