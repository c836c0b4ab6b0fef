/*
 * Static setters that write the navigator, content loader, overlap helper and presenter straight
 * into RelationFragment's fields. Nothing is checked, and a later call replaces an earlier one.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.solsarel.presenter.RelationPresenter;
import deeplink.navigation.UriNavigator;
import ad.webview.WebViewOverlapHelper;

public final class RelationFragmentInjector {

    /**
     * The names differ: injectTransitionOpener fills the field called categoryOpener.
     */
    public static void injectTransitionOpener(final RelationFragment instance, final UriNavigator categoryOpener) {
        instance.categoryOpener = categoryOpener;
    }

    public static void injectContentLoader(final RelationFragment instance, final WebContentLoader loadHelper) {
        instance.loadHelper = loadHelper;
    }

    public static void injectOverlapHelper(final RelationFragment instance, final WebViewOverlapHelper overlapHelper) {
        instance.overlapHelper = overlapHelper;
    }

    public static void injectPresenter(final RelationFragment instance, final RelationPresenter presenter) {
        instance.presenter = presenter;
    }

}
