package app.topics.list.view;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;

/**
 * View contract: showContent is called by ArticleListPresenter once onViewReady runs.
 */
public interface CategoryView extends DisposableHost {
    void showContent();
}
