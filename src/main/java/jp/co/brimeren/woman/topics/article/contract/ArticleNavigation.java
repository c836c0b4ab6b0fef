package jp.co.brimeren.woman.topics.article.contract;

/**
 * What an article screen tells the activity hosting it.
 */
public interface ArticleNavigation {

  interface Listener {

    void onNgKeywordChecked(boolean hasNgKeyword);

    void onPrevArticleRequested();

    void onNextArticleRequested();
  }
}
