/*
 * Holds one article entry of a list. Gson fills it from JSON, mapping the keys package, image,
 * thumb and is_ad onto renamed fields and the rest by field name; the all-fields constructor can
 * fill it too. The getters turn the raw values into what callers use: the first image or thumb, a
 * boolean ad flag from a string, and a boolean pickup flag from an int.
 */
package jp.co.brimeren.woman.topics.list.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArticleListItem {

    private String articleCode;
    @SerializedName("package")
    private String expubPackage;
    private String title;
    @SerializedName("image")
    private ArrayList<String> images;
    @SerializedName("thumb")
    private ArrayList<String> thumbs;
    @SerializedName("is_ad")
    private String ad;
    private int pickup;
    private String sourceName;
    private String category;
    private int rankingNum;

    public ArticleListItem() {
    }

    public ArticleListItem(String articleCode, String expubPackage, String title, ArrayList<String> images, ArrayList<String> thumbs,
                           String ad, int pickup, String sourceName, String category, int rankingNum) {
        this.articleCode = articleCode;
        this.expubPackage = expubPackage;
        this.title = title;
        this.images = images;
        this.thumbs = thumbs;
        this.ad = ad;
        this.pickup = pickup;
        this.sourceName = sourceName;
        this.category = category;
        this.rankingNum = rankingNum;
    }

    public void release() {
    }

    public String getArticleCode() {
        return articleCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the first thumb, or null when the list is empty; thumbs itself must be non-null.
     */
    public String getThumb() {
        return thumbs.isEmpty() ? null : thumbs.get(0);
    }

    /**
     * Only a non-empty value other than "0" counts: null, "" and "0" give false, while "1" or
     * "true" give true.
     */
    public boolean isAd() {
        return !TextUtils.isEmpty(ad) && !TextUtils.equals(ad, "0");
    }

    public String getExpubPackage() {
        return expubPackage;
    }

    /**
     * Same rule as getThumb: the first image, or null for an empty list, with images required to
     * be non-null.
     */
    public String getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCategory() {
        return category;
    }

    public int getRankingNum() {
        return rankingNum;
    }

    /**
     * Any nonzero pickup counts, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isPickup() {
        return pickup != 0;
    }

}
