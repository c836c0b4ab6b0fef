/*
 * Each static method takes the fragment and one dependency and assigns it to a single field; no
 * order between the calls is required, and calling one twice just overwrites the field.
 */
package app.article.fragment;

import ad.di.module.service.AdManager;
import ad.webview.WebViewOverlapHelper;
import app.analytics.ArticleAnalyticsTracker;
import app.article.presenter.ArticleDetailPresenter;
import app.share.sharing.ShareLauncher;
import deeplink.navigation.ArticleOpener;
import deeplink.navigation.FollowNavigator;
import deeplink.navigation.SeriesNavigator;
import deeplink.navigation.UriNavigator;

import jp.co.brimeren.woman.topics.application.category.WebContentLoader;

/**
 * Assigns ArticleFragment fields directly after the fragment is created. Each setter stores
 * exactly the value given, with no null check. Every field set here must stay visible to this
 * class. Parameter names follow the fields, not the types.
 */
public final class ArticleDetailMembersInjector {
    public static void injectArticleAnalyticsTracker(ArticleFragment instance, ArticleAnalyticsTracker articleAnalyticsTracker) {
        instance.articleAnalyticsTracker = articleAnalyticsTracker;
    }

    /**
     * The presenter is stored like any other field; nothing here attaches the fragment to it as
     * its view.
     */
    public static void injectPresenter(ArticleFragment instance, ArticleDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectArticleOpener(ArticleFragment instance, ArticleOpener articleOpener) {
        instance.articleOpener = articleOpener;
    }

    public static void injectSeriesOpener(ArticleFragment instance, SeriesNavigator seriesOpener) {
        instance.seriesOpener = seriesOpener;
    }

    public static void injectFollowOpener(ArticleFragment instance, FollowNavigator followOpener) {
        instance.followOpener = followOpener;
    }

    /**
     * Stores the ShareLauncher in the field named sharer.
     */
    public static void injectShareLauncher(ArticleFragment instance, ShareLauncher sharer) {
        instance.sharer = sharer;
    }

    /**
     * Named for a content loader, but writes the loadHelper field.
     */
    public static void injectContentLoader(ArticleFragment instance, WebContentLoader loadHelper) {
        instance.loadHelper = loadHelper;
    }

    public static void injectAdManager(ArticleFragment instance, AdManager adManager) {
        instance.adManager = adManager;
    }

    /**
     * Writes the overlayHelper field, whose name differs from the method's.
     */
    public static void injectOverlapHelper(ArticleFragment instance, WebViewOverlapHelper overlayHelper) {
        instance.overlayHelper = overlayHelper;
    }

    /**
     * Despite the method name, the UriNavigator is stored in categoryOpener.
     */
    public static void injectTransitionOpener(ArticleFragment instance, UriNavigator categoryOpener) {
        instance.categoryOpener = categoryOpener;
    }
}
