/*
 * Shows one article as HTML in a WebView with a rectangle ad placed over it, and relays user
 * actions to ArticlePresenter. In onCreateView the presenter gets this view and the content
 * loader's page-finished and link-click streams start feeding it. onActivityCreated then asks it
 * to load the article named in the arguments. The presenter answers through the View2 callbacks,
 * which show the HTML, turn on sharing, open links and report the NG keyword check. The ad view's
 * resume, pause and destroy follow the fragment's own lifecycle.
 */
package jp.co.brimeren.woman.topics.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import jp.co.brimeren.woman.topics.R;
import ad.webview.WebViewOverlapHelper;
import jp.co.brimeren.woman.topics.ad.view.DfpArticleAdView;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.application.fragment.ErrorFragment;
import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.article.contract.ArticleContract;
import jp.co.brimeren.woman.topics.article.contract.ArticleNavigation;
import jp.co.brimeren.woman.topics.article.model.Article;
import jp.co.brimeren.woman.topics.article.presenter.ArticlePresenter;
import deeplink.navigation.WebPageOpener;
import jp.co.brimeren.woman.topics.share.helper.ShareHelper;

public class ArticleFragment extends ErrorFragment implements ArticleContract.View2 {

  /**
   * These five fields are filled by injectComponent through the FragmentComponent.
   */
  @Inject ArticlePresenter presenter;
  @Inject WebPageOpener externalLinkOpener;
  @Inject WebViewOverlapHelper overlapHelper;
  @Inject WebContentLoader contentLoader;
  @Inject ShareHelper shareHelper;
  /**
   * The view binding's unbind sets both views back to null, which is why the callbacks below check
   * mArticleView before touching it.
   */
  @BindView(R.id.article_view) WebView mArticleView;
  @BindView(R.id.ad_view_rectangle) DfpArticleAdView mRectangleAdView;
  /**
   * Stays null until onCreateOptionsMenu runs, so enableShareMenu has to check it.
   */
  private MenuItem shareMenuItem;
  /**
   * Set only when the host context implements ArticleNavigation.Listener; without it, NG keyword
   * and prev/next events are dropped.
   */
  ArticleNavigation.Listener listener;

  /**
   * onActivityCreated reads back the two keys stored here, and the Bundle keeps them if the
   * fragment is recreated.
   */
  public static ArticleFragment newInstance(String articleCode, String expubPackage) {
    ArticleFragment articleFragment = new ArticleFragment();
    Bundle arguments = new Bundle();
    arguments.putString("articleCode", articleCode);
    arguments.putString("expubPackage", expubPackage);
    articleFragment.setArguments(arguments);
    return articleFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View ret = super.onCreateView(inflater, container, savedInstanceState);
    // The view is attached before the page-finished and link streams are subscribed, so their
    // events reach a presenter that already has its view.
    presenter.attachView(this);
    // An error on either stream goes to presenter.onError. The cast makes the method reference
    // resolve to the one-argument Consumer form of subscribe.
    disposables.addAll(contentLoader.getPageFinishedCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(presenter::onPageFinished, this::onPageLoadError),
        contentLoader.getUrlObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<String>) presenter::onLinkClicked, this::onLinkStreamError));
    // Without this, onCreateOptionsMenu is never called and the share item never appears.
    setHasOptionsMenu(true);
    return ret;
  }

  private void onPageLoadError(Throwable throwable) throws Exception {
    presenter.onError();
  }

  private void onLinkStreamError(Throwable throwable) throws Exception {
    presenter.onError();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This runs after onCreateView, so the presenter already has its view and the subscriptions
    // when loading starts.
    presenter.loadArticle(getArguments().getString("articleCode"),
        getArguments().getString("expubPackage"));
  }

  @Override
  public void onResume() {
    super.onResume();
    mRectangleAdView.resume();
  }

  @Override
  public void onPause() {
    // The ad is paused before super and destroyed before the view goes away, while
    // mRectangleAdView is still bound.
    mRectangleAdView.pause();
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    mRectangleAdView.destroy();
    super.onDestroyView();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_article;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ArticleNavigation.Listener) {
      listener = (ArticleNavigation.Listener) context;
    }
  }

  @Override
  protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.article, menu);
    super.onCreateOptionsMenu(menu, inflater);

    // Sharing stays off until the presenter calls enableShareMenu. If that call comes before this
    // menu exists, it finds a null item and the item stays disabled.
    shareMenuItem = menu.findItem(R.id.action_share);
    shareMenuItem.setEnabled(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    //noinspection SimplifiableIfStatement
    switch (item.getItemId()) {
      // Any other item falls through to super.
      case R.id.action_share:
        presenter.onShareSelected();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onLoadStarted() {
    super.onLoadStarted();
    // The started, empty, failed and cancelled states all hide the WebView, and only
    // onLoadSucceeded shows it. Each returns early once the view is unbound.
    if (mArticleView == null) {
      return;
    }
    mArticleView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadEmpty() {
    super.onLoadEmpty();
    if (mArticleView == null) {
      return;
    }
    mArticleView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadFailed() {
    super.onLoadFailed();
    if (mArticleView == null) {
      return;
    }
    mArticleView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadCancelled() {
    super.onLoadCancelled();
    if (mArticleView == null) {
      return;
    }
    mArticleView.setVisibility(View.GONE);
  }
  @Override
  public void onLoadSucceeded() {
    super.onLoadSucceeded();
    if (mArticleView == null) {
      return;
    }
    mArticleView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showArticle(Article article) {
    if (mArticleView != null) {
      // HTML is loaded through contentLoader, whose page-finished stream was subscribed in
      // onCreateView.
      contentLoader.loadHtml(mArticleView, article.getHtml());
    }
  }

  @Override
  public void enableShareMenu() {
    if (shareMenuItem != null) {
      shareMenuItem.setEnabled(true);
    }
  }

  @Override
  public void openUrl(String url) {
    externalLinkOpener.open(getActivity(), url);
  }

  @Override
  public void share(String title, String pageUrl) {
    shareHelper.share(getActivity(),title, pageUrl);
  }

  @Override
  public void onNgKeywordChecked(boolean hasNgKeyword) {
    // The host is told before the view check, so it gets the result even after the views are gone.
    if (listener != null) {
      listener.onNgKeywordChecked(hasNgKeyword);
    }

    if (mArticleView == null) {
      return;
    }
    // The NG flag is set and the ad is aligned before load is called. The layout listener aligns
    // it again whenever the WebView's bounds change, for example when the page grows after
    // rendering.
    mRectangleAdView.setNgKeywordContained(hasNgKeyword);
    fitRectangleAd();
    mRectangleAdView.load();
    mArticleView.addOnLayoutChangeListener(this::onArticleLayoutChanged);
  }

  private void onArticleLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    fitRectangleAd();
  }

  @Override
  public void onPrevArticleRequested() {
    if (listener != null) {
      listener.onPrevArticleRequested();
    }
  }

  @Override
  public void onNextArticleRequested() {
    if (listener != null) {
      listener.onNextArticleRequested();
    }
  }

  private void fitRectangleAd() {
    // The string resource names the page element the ad should sit over. Alignment is skipped once
    // the WebView is unbound.
    String adTagName = getString(R.string.ad_rectangle_fit_into_element);
    if (mArticleView != null && adTagName != null) {
      overlapHelper.alignOverlap(mArticleView, mRectangleAdView, adTagName);
    }
  }
}
