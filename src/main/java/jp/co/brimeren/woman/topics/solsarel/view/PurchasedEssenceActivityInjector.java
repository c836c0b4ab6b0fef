/*
 * One static setter writes the presenter into PurchasedEssenceActivity's presenter field,
 * replacing any earlier value.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.PurchasedEssencePresenter;

public final class PurchasedEssenceActivityInjector {

    public static void injectPresenter(final PurchasedEssenceActivity instance, final PurchasedEssencePresenter presenter) {
        instance.presenter = presenter;
    }

}
