package app.topics.list.view;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;

/**
 * View contract: openLogoLink is called by CategoryPagerPresenter once onLogoClick runs.
 */
public interface CategoryView extends DisposableHost {
    void openLogoLink();
}
