/*
 * Static setters that copy each dependency straight into one field of CategoryPagerFragment, with
 * no checks. A null argument leaves the field null, and a later call replaces an earlier one.
 */
package jp.co.brimeren.woman.topics.pager.fragment;

import app.analytics.tracking.AnalyticsTracker;
import app.topics.list.presenter.CategoryPagerPresenter;
import deeplink.navigation.WebPageOpener;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;

/**
 * These setters must run before onCreateView. presenter and categoryLookup are used there,
 * analytics on page change, and webLinkOpener in openLogoLink.
 */
public final class CategoryPagerFragmentInjector {

    public static void injectAnalyticsTracker(final CategoryPagerFragment instance, final AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectCategoryLookup(final CategoryPagerFragment instance, final CategoryLookup categoryLookup) {
        instance.categoryLookup = categoryLookup;
    }

    /**
     * The presenter receives setView(this) in onCreateView, so replacing it afterwards would leave
     * the new presenter without its view.
     */
    public static void injectPresenter(final CategoryPagerFragment instance, final CategoryPagerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectWebLinkOpener(final CategoryPagerFragment instance, final WebPageOpener webLinkOpener) {
        instance.webLinkOpener = webLinkOpener;
    }

}
