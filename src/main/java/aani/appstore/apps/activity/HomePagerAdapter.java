/*
 * Supplies eight fixed tabs: the first is the home page built from home.json, and the other seven
 * are lists loaded from their own bundled JSON files. Each tab's featured app comes from apps at
 * the same index, so the constructor's list needs at least eight entries. getItem and getPageTitle
 * use parallel switches, so a tab added to one must be added to the other at the same position.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.home.HomeFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager Adapter
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<AppInfo> apps;


    public HomePagerAdapter(FragmentManager fm, ArrayList<AppInfo> apps) {
        super(fm);
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // A fixed page count that must match the case labels in both switches below.
        return 8;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = null;
        // Positions outside 0 to 7 fall through to default and return null.
        switch (position) {
            case 0:
                // apps.get(position) throws IndexOutOfBoundsException if apps is shorter than the
                // page being built.
                frag = new HomeFragment("home.json", apps.get(position));
                break;
            case 1:
                frag = new JsonListFragment("TopApps.json", apps.get(position));
                break;
            case 2:
                frag = new JsonListFragment("NewReleases.json", apps.get(position));
                break;
            case 3:
                frag = new JsonListFragment("tools.json", apps.get(position));
                break;
            case 4:
                frag = new JsonListFragment("Entertainment.json", apps.get(position));
                break;
            case 5:
                frag = new JsonListFragment("photography.json", apps.get(position));
                break;
            case 6:
                frag = new JsonListFragment("Lifestyle.json", apps.get(position));
                break;
            case 7:
                frag = new JsonListFragment("Livewallpaper.json", apps.get(position));
                break;
            default:
        }
        return frag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Titles line up with the files chosen in getItem; for example, position 3 is "TOOLS" and
        // loads tools.json.
        switch (position) {
            case 0:
                title = "HOME";
                break;
            case 1:
                title = "TOP APPS";
                break;
            case 2:
                title = "NEW RELEASES";
                break;
            case 3:
                title = "TOOLS";
                break;
            case 4:
                title = "ENTERTAINMENT";
                break;
            case 5:
                title = "PHOTOGRAPHY";
                break;
            case 6:
                title = "LIFESTYLE";
                break;
            case 7:
                title = "LIVEWALLPAPER";
                break;
            default:
        }
        return title;
    }
}
