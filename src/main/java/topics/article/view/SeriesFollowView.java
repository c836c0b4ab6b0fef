package topics.article.view;

import jp.co.brimeren.woman.topics.application.mvp.DisposableHost;

/**
 * ClipPresenter passes the article's clip state to updateFollowButton.
 */
public interface SeriesFollowView extends DisposableHost {

    void showSeriesInfo(String articleCode, String pkg);

    void updateFollowButton(boolean isFollowed);

    void loadOverlayAd(boolean ngKeywordContained);

    void showClipButton();

    void hideClipButton();
}
