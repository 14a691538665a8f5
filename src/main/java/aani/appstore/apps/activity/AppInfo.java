package aani.appstore.apps.activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data Model
 */
public class AppInfo implements Serializable {
    /**
     * Instances are passed between fragments with Bundle.putSerializable, so every field must stay
     * Serializable, including any value put in extras.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();
    private String category;
    /**
     * Downloads and rating are kept as the strings read from the JSON asset; nothing here parses
     * them as numbers.
     */
    private String downloads;
    /**
     * In HomeListAdapter this is a drawable resource name, trimmed and resolved with
     * getIdentifier, not an image location.
     */
    private String icon;
    private String name;
    private String packageName;
    private String rating;


    /**
     * Get application Name
     */
    public String getName() {
        return name;
    }

    /**
     * Set application Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get application PackageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Set application Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Get application Downloads
     */
    public String getDownloads() {
        return downloads;
    }

    /**
     * Set application PackageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Get application Rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * Set application Downloads
     */
    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    /**
     * Get application Icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Set application Rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Set application Icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }


}
