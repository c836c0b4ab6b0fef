/*
 * Immutable message holding only the article code given to its constructor; nothing validates it,
 * so a null passes through.
 */
package jp.co.brimeren.woman.topics.clip.model;

/**
 * クリップ解除を通知するクラス
 */
public class UnclipEvent {

    private final String articleCode;

    public UnclipEvent(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getArticleCode() {
        return articleCode;
    }
}
