/*
 * One static setter writes a SolsarelInfoPresenter into PurchaseConflictFragment's presenter
 * field, replacing any earlier value.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.SolsarelInfoPresenter;

public final class PurchaseConflictFragmentInjector {

    public static void injectPresenter(final PurchaseConflictFragment instance, final SolsarelInfoPresenter presenter) {
        instance.presenter = presenter;
    }

}
