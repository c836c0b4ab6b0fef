/*
 * Static setters assign the ProfileFormatter to PurchaseEssenceActivity's formatter field and the
 * presenter to its presenter field. Earlier values are replaced without checks.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import jp.co.brimeren.woman.topics.solsarel.presenter.PurchaseEssencePresenter;
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter;

public final class PurchaseEssenceActivityInjector {

    public static void injectProfileFormatter(final PurchaseEssenceActivity instance, final ProfileFormatter formatter) {
        instance.formatter = formatter;
    }

    public static void injectPresenter(final PurchaseEssenceActivity instance, final PurchaseEssencePresenter presenter) {
        instance.presenter = presenter;
    }

}
