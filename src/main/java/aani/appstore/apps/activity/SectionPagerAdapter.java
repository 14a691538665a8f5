/*
 * Makes one AppListFragment page per section, titled with the section title, which also serves as
 * the fragment's category. Page i pairs section i with apps.get(i) as its featured app, so apps
 * needs at least as many entries as there are sections.
 */
package aani.appstore.apps.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class SectionPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<AppSection> sections;
    ArrayList<AppItem> apps;

    public SectionPagerAdapter(ArrayList<AppSection> sections, FragmentManager fm, ArrayList<AppItem> apps) {
        super(fm);
        this.sections = sections;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Fragment getItem(int position) {
        // sortByRank runs on both lists each time a page is built, before any indexing, so index i
        // refers to the order it leaves.
        new AppUtils().sortByRank(apps);
        new AppUtils().sortByRank(sections.get(position).getApps());
        return new AppListFragment(sections.get(position).getApps(), apps.get(position), sections.get(position).getTitle());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getTitle();
    }
}
