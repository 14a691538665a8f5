/*
 * Static checks for network connectivity and for whether a package is installed (the latter drives
 * the adapters' button labels and tap routing), plus instance helpers that return a fixed list of
 * category labels and sort apps by rank.
 */
package aani.appstore.apps.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppUtils {

    public static boolean isNetworkConnected(Context context) {
        // Returns true as soon as any network reports CONNECTED, and false when the service or its
        // array is unavailable or none is connected.
        ConnectivityManager connec =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec != null) {
            NetworkInfo[] info = connec.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            // NameNotFoundException from getPackageInfo is the only signal for a missing package;
            // the returned info is not used.
            pm.getPackageInfo(packageName, 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    public ArrayList<String> getCategories() {
        // A new list is built on each call, so changes by one caller don't reach another.
        ArrayList<String> categories = new ArrayList<String>();
        categories.add("HOME");
        categories.add("TOP APPS");
        categories.add("NEW APPS");
        categories.add("ENTERTAINMENT");
        categories.add("TOOLS");
        categories.add("PHOTOGRAPHY");
        categories.add("LIFESTYLE");
        categories.add("LIVEWALLPAPER");
        return categories;
    }

    public ArrayList<AppItem> sortByRank(ArrayList<AppItem> apps) {
        // Collections.sort works in place and is stable, so this reorders the caller's own list,
        // keeps apps of equal rank in their prior order, and returns that same list.
        Collections.sort(apps, new RankComparator());
        return apps;
    }


    class RankComparator implements Comparator {

        public int compareByRank(AppItem app1, AppItem app2) {
            // Negative when app1 has the lower rank, so lower ranks come first; ranks 2 and 5 give
            // -3.
            return app1.getRank() - app2.getRank();
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByRank((AppItem) o1, (AppItem) o2);
        }
    }

}
