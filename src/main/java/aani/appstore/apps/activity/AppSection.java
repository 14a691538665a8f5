/*
 * Holds a titled section and its list of apps; getApps returns the stored list itself rather than
 * a copy, so callers that reorder it change the section's own order.
 */
package aani.appstore.apps.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppSection {
    private ArrayList<AppItem> apps = new ArrayList<AppItem>();
    private Map<String, Object> extras = new HashMap<String, Object>();
    private String title;


    public ArrayList<AppItem> getApps() {
        return apps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApps(ArrayList<AppItem> apps) {
        this.apps = apps;
    }

    public String getTitle() {
        return title;
    }
}
