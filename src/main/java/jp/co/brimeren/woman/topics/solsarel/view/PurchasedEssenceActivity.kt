/*
 * Shows an essence that has already been bought. When the presenter calls showEssence, the
 * activity fills its container with an EssenceFragment for the SKU that newIntent put into the
 * launching intent.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.solsarel.view.PurchasedEssenceView
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.solsarel.presenter.PurchasedEssencePresenter

class PurchasedEssenceActivity : BaseActivity(), PurchasedEssenceView {
    @Inject
    lateinit var presenter: PurchasedEssencePresenter

    /**
     * SKU of the essence shown in [EssenceFragment].
     */
    private val sku: String? by lazy { intent.getStringExtra(EXTRA_SKU) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.solsarel_purchased_essence)
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun showEssence() {
        supportFragmentManager.beginTransaction().apply {
            // Uses replace rather than add, so a second call swaps the fragment instead of
            // stacking another one. sku is null if the intent has no such extra.
            replace(R.id.essence_view, EssenceFragment.newInstance(sku))
        }.commit()
    }

    companion object IntentFactory {

        private const val EXTRA_SKU = "SKU"

        /**
         * The SKU is carried as a string extra, and the sku property reads it back lazily.
         */
        fun newIntent(context: Context, sku: String) =
                Intent(context, PurchasedEssenceActivity::class.java).apply {
                    putExtra(EXTRA_SKU, sku)
                }
    }
}
