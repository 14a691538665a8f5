package aani.appstore.apps.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.r;

import java.util.ArrayList;

public class SectionPagerAdapter extends r {
    ArrayList<AppSection> sections;
    ArrayList<AppItem> apps;

    public SectionPagerAdapter(ArrayList<AppSection> sections, o fm, ArrayList<AppItem> apps) {
        super(fm);
        this.sections = sections;
        this.apps = apps;
    }

    @Override
    public int a() {
        return sections.size();
    }

    @Override
    public Fragment a(int position) {
        new AppUtils().sortByRank(apps);
        new AppUtils().sortByRank(sections.get(position).getApps());
        return new AppListFragment(sections.get(position).getApps(), apps.get(position), sections.get(position).getTitle());
    }

    @Override
    public CharSequence b(int position) {
        return sections.get(position).getTitle();
    }
}
