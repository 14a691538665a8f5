package aani.appstore.apps.activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data Model
 */
public class AppItem implements Serializable {
    /**
     * Travels inside a serialized ArrayList in AppListFragment arguments, so all fields and extras
     * values must be Serializable.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();
    private String category;
    private String downloadCount;
    /**
     * Boxed types stay null until set, so callers unboxing featured or rank must handle a missing
     * value.
     */
    private Boolean featured;
    private Integer rank;
    /**
     * HomeImageListAdapter loads this with Picasso as an image location, unlike the resource name
     * held by AppInfo.
     */
    private String icon;
    private String name;
    /**
     * Click handlers trim this before launching the app or opening its store page; the install
     * check in updateButton gets it as stored.
     */
    private String packageName;
    private String rating;
    private String developer;
    private String bannerImage;
    private String thumbnail;
    /**
     * Shown only on the featured card at list position 0 of the home layout.
     */
    private String featuredImage;
    private String summary;
    private String size;

    /**
     * Get application FeaturedImage
     */
    public String getFeaturedImage() {
        return featuredImage;
    }

    /**
     * Set application Featured
     */
    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /**
     * Set application Rank
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Set application summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Get application Thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Set application FeaturedImage
     */
    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    /**
     * Get application BannerImage
     */
    public String getBannerImage() {
        return bannerImage;
    }

    /**
     * Set application Thumbnail
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Get application DownloadCount
     */
    public String getDownloadCount() {
        return downloadCount;
    }

    /**
     * Set application BannerImage
     */
    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    /**
     * Get application Icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Set application DownloadCount
     */
    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    /**
     * Get application Name
     */
    public String getName() {
        return name;
    }

    /**
     * Set application Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Get application Rank
     */
    public Integer getRank() {
        return rank;
    }

    /**
     * Set application Icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Get application PackageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Set application Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get application Rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * Set application PackageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set application Rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Set application Developer
     */
    public void setDeveloper(String developer) {
        this.developer = developer;
    }


    /**
     * Set application Size
     */
    public void setSize(String size) {
        this.size = size;
    }

}
