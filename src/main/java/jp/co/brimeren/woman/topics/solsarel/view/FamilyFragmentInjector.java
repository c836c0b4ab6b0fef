/*
 * Static setters, one per dependency, that write straight into FamilyFragment's fields: analytics,
 * categoryOpener, loadHelper, overlapHelper, presenter and sharer. Nothing is checked, and a later
 * call replaces an earlier one.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.solsarel.presenter.FamilyPresenter;
import app.analytics.tracking.AnalyticsTracker;
import deeplink.navigation.UriNavigator;
import ad.webview.WebViewOverlapHelper;
import app.share.sharing.ShareLauncher;

public final class FamilyFragmentInjector {

    public static void injectAnalyticsTracker(final FamilyFragment instance, final AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The setter name and the field name differ: injectTransitionOpener stores its UriNavigator in
     * categoryOpener.
     */
    public static void injectTransitionOpener(final FamilyFragment instance, final UriNavigator categoryOpener) {
        instance.categoryOpener = categoryOpener;
    }

    /**
     * Likewise, injectContentLoader fills the field named loadHelper.
     */
    public static void injectContentLoader(final FamilyFragment instance, final WebContentLoader loadHelper) {
        instance.loadHelper = loadHelper;
    }

    public static void injectOverlapHelper(final FamilyFragment instance, final WebViewOverlapHelper overlapHelper) {
        instance.overlapHelper = overlapHelper;
    }

    public static void injectPresenter(final FamilyFragment instance, final FamilyPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectShareLauncher(final FamilyFragment instance, final ShareLauncher sharer) {
        instance.sharer = sharer;
    }

}
