/*
 * Immutable pair of article code and package: both fields are set once in the constructor and have
 * only getters.
 */
package jp.co.brimeren.woman.topics.clip.model;

public class ClipEvent {
    private String articleCode;
    private String expubPackage;

    public ClipEvent(String articleCode, String expubPackage) {
        this.articleCode = articleCode;
        this.expubPackage = expubPackage;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public String getExpubPackage() {
        return expubPackage;
    }
}
