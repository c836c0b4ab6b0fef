/*
 * Gson-mapped article payload with read-only accessors; the JSON key package, a Java keyword, is
 * stored in expubPackage.
 */
package jp.co.brimeren.woman.topics.article.model;

import com.google.gson.annotations.SerializedName;

public class Article {
    private String seriesType;
    private String title;
    private String html;
    @SerializedName("package")
    private String expubPackage;
    private int ngKeyword;
    private String articleCode;
    private String originalUrl;

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
    }

    public String getExpubPackage() {
        return expubPackage;
    }

    /**
     * Any positive ngKeyword counts as true; 0, a negative number, or an absent field (int default
     * 0) gives false.
     */
    public boolean containsNgKeyword() {
        return ngKeyword > 0;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public SeriesType getSeriesType() {
        // Calling equals on the literal handles a null seriesType, which falls through to OTHER
        // like any unmatched value; "column" gives SERIES.
        return "column".equals(seriesType) ? SeriesType.SERIES
                : "comic_essay".equals(seriesType) ? SeriesType.COMMIC
                : SeriesType.OTHER;
    }
}
