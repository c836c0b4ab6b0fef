/*
 * Screen that shows one article. The article is named either by code and package extras or by the
 * intent's data URI and handed to the injected ClipPresenter. The presenter answers through the
 * ArticleView methods: it adds the ArticleFragment, shows or hides the clip button, and loads the
 * overlay ad. onCreate depends on its order: BaseActivity injects the presenter and tracker, the
 * layout is set and bound, and the presenter receives this view before the intent is read. The
 * overlay ad follows the activity's pause, resume and destroy, and each resume reloads through the
 * presenter and records an analytics screen event.
 */
package jp.co.brimeren.woman.topics.article.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.tracking.AnalyticsTracker;
import app.article.fragment.ArticleFragment;
import app.article.presenter.ClipPresenter;
import topics.article.view.ArticleView;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView;
import jp.co.brimeren.woman.topics.application.activity.BaseActivity;
import jp.co.brimeren.woman.topics.application.component.ActivityComponent;
import jp.co.brimeren.woman.topics.article.customview.CheckableFloatingActionButton;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;

public class ArticleActivity extends BaseActivity implements ArticleView {

  @BindView(R.id.article_clip)
  CheckableFloatingActionButton mClipButton;

  @BindView(R.id.ad_view_overlay)
  DfpArticleAdView mOverlayAdView;

  @BindView(R.id.scrollView)
  NestedScrollView scrollView;

  ClipPresenter presenter;

  AnalyticsTracker analyticsTracker;

  /**
   * Carries the same extras as newIntent plus EXTRA_FROM_NOTIFICATION, which makes
   * loadArticleFromIntent report a push open.
   */
  public static Intent newIntentFromNotification(Context context, String articleCode,
      String expubPackage, boolean fromNotification) {
    Intent intent = newIntent(context, articleCode, expubPackage);
    intent.putExtra("EXTRA_FROM_NOTIFICATION", fromNotification);

    return intent;
  }

  private void loadArticleFromIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }

    String articleCode = intent.getStringExtra("EXTRA_ARTICLE_CODE");
    String expubPackage = intent.getStringExtra("EXTRA_EXPUB_PACKAGE");
    timber.log.Timber.d("code: %s, package: %s", articleCode, expubPackage);

    // Loading by code needs both extras. If either is null or empty, for example a code with no
    // package, the data URI string is used instead, so such an intent must carry data.
    if (TextUtils.isEmpty(articleCode) || TextUtils.isEmpty(expubPackage)) {
      // IntentのURIから記事をロードする
      presenter.setArticleUri(intent.getData().toString());
    } else {
      presenter.setArticle(articleCode, expubPackage);
    }

    // Defaults to false, so intents built by newIntent alone never count as a push open.
    if (intent.getBooleanExtra("EXTRA_FROM_NOTIFICATION", false)) {
      presenter.trackPushOpen();
    }
  }

  public static Intent newIntent(Context context, String code, String _package) {
    Intent intent = new Intent(context, ArticleActivity.class);
    intent.putExtra("EXTRA_ARTICLE_CODE", code);
    intent.putExtra("EXTRA_EXPUB_PACKAGE", _package);
    return intent;
  }

  /**
   * クリップボタンの状態を更新します。
   *
   * @param clipped true : クリップ済み , false : クリップされていない
   */
  @Override
  public void updateClipButton(boolean clipped) {
    if (mClipButton != null) {
      mClipButton.setChecked(clipped);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The exit is tracked after super.onBackPressed has handled the back press.
    presenter.trackArticleExit();
  }

  @OnClick(R.id.article_clip)
  void onClickClip(CheckableFloatingActionButton button) {
    // A checked button asks for a clip and an unchecked one for an unclip; updateClipButton later
    // sets the state from the presenter.
    if (button.isChecked()) {
      presenter.clipArticle();
    } else {
      presenter.unclipArticle();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate runs the injection, so presenter and analyticsTracker are usable from here
    // on.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_article);
    ButterKnife.bind(this);
    setupToolbar();
    // Each scroll passes the new vertical offset to the presenter of the fragment in
    // R.id.article_container, and the cast expects that fragment to be an ArticleFragment that is
    // already present.
    scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) ->
        ((ArticleFragment) getSupportFragmentManager().findFragmentById(R.id.article_container)).getPresenter().onScroll(y));

    // The view must be set before loading, since the presenter reports back through this
    // ArticleView.
    presenter.setView(this);
    loadArticleFromIntent(); // 記事をロード

    // Runs on every creation, including recreation. SINGLE_TOP in BaseActivity only prevents
    // stacking a copy that is already on top.
    startMigratorActivity();
  }

  @Override
  public void onDestroy() {
    // Destroyed before super.onDestroy, which then clears the registered disposables.
    mOverlayAdView.destroy();
    // updateClipButton checks for these nulls.
    mOverlayAdView = null;
    mClipButton = null;
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // タイトルのない項目はホーム画面へ戻る
    if (item.getTitle() == null) {
      // An item with no title returns to HomeActivity. CLEAR_TOP removes the activities above an
      // existing HomeActivity, and this replaces the base class's finish().
      Intent intent = new Intent(this, HomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      return true;
    } else if (item.getTitle()
        .toString()
        .equals("シェア")) {
      // Only the item titled シェア reaches the superclass; any other titled item is consumed and
      // does nothing.
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onPause() {
    mOverlayAdView.pause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mOverlayAdView.resume();
    // The presenter loads on every resume, not only after creation.
    presenter.load();

    // Reads the package extra again, so an intent opened by URI alone passes null here.
    analyticsTracker.trackArticleScreenFor(this, getIntent().getStringExtra("EXTRA_EXPUB_PACKAGE"));
  }

  @Override
  public void showClipButton() {
    mClipButton.show();
  }

  @Override
  public void loadOverlayAd(boolean ngKeywordContained) {
    mOverlayAdView.setNgKeywordContained(ngKeywordContained);
    mOverlayAdView.load();
  }

  @Override
  public void showArticle(String articleCode, String expubPackage) {
    // Does nothing if the container already holds a fragment, for example one restored after
    // recreation, so repeated calls add only one ArticleFragment.
    if (getSupportFragmentManager().findFragmentById(R.id.article_container) != null) {
      return;
    }
    ArticleFragment fragment = ArticleFragment.newInstance(articleCode, expubPackage);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.article_container, fragment);
    transaction.commit();
  }

  @Override
  public void hideClipButton() {
    mClipButton.hide();
  }

  @Override
  protected void inject(ActivityComponent component) {
    // Resolves to ActivityComponent.inject(ArticleActivity), which fills presenter and
    // analyticsTracker.
    component.inject(this);
  }

  @Override
  protected void setupToolbar() {
    super.setupToolbar();

    androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
    if (actionbar == null) {
      return;
    }
    // Keeps the Up button set by BaseActivity but hides the title text.
    actionbar.setDisplayShowTitleEnabled(false);
  }
}
