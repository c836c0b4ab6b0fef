/*
 * Static setters that put a WebContentLoader into the fragment's loadHelper field and a presenter
 * into its presenter field. A later call overwrites an earlier value, and nothing is checked.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.application.category.WebContentLoader;
import jp.co.brimeren.woman.topics.solsarel.presenter.EssenceSampleContentPresenter;

public final class EssenceSampleContentFragmentInjector {

    public static void injectContentLoader(final EssenceSampleContentFragment instance, final WebContentLoader loadHelper) {
        instance.loadHelper = loadHelper;
    }

    public static void injectPresenter(final EssenceSampleContentFragment instance, final EssenceSampleContentPresenter presenter) {
        instance.presenter = presenter;
    }

}
