/*
 * Shows the purchase history together with a text line for the loading or restore state. onCreate
 * binds views with ButterKnife, wires up the presenter as view and lifecycle observer, and hides
 * the list. From then on the presenter drives the screen through the view callbacks: state
 * changes, progress, the purchase list, errors and purchase dialogs. The RecyclerView is set up
 * lazily on the first access to purchaseAdapter, from either showPurchases or getPurchaseClicks.
 * The boolean extra written by newIntent is read back through isEssenceAvailable.
 */
package jp.co.brimeren.woman.topics.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import jp.co.brimeren.lib_billing_android.BillingException
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.application.util.translateMessage
import jp.co.brimeren.woman.topics.solsarel.view.PurchasedEssenceActivity
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.purchase.model.Purchase
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter
import jp.co.brimeren.woman.topics.settings.adapter.PurchaseHistoryAdapter
import jp.co.brimeren.woman.topics.settings.presenter.PurchasesPresenter
import jp.co.brimeren.woman.topics.settings.view.ProfileFixFragment
import app.analytics.tracking.AnalyticsTracker
import k.a.a.a.a.w.view.LoadState
import k.a.a.a.a.w.view.PurchaseListView

/**
 * 購入済みコンテンツScreen
 */
class PurchasesActivity : BaseActivity(), PurchaseListView {

    @Inject
    lateinit var presenter: PurchasesPresenter

    @Inject
    lateinit var formatter: ProfileFormatter

    @Inject
    lateinit var analytics: AnalyticsTracker

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.stateDescription)
    lateinit var stateDescription: TextView

    @BindView(R.id.purchases)
    lateinit var purchases: RecyclerView

    /**
     * 購入商品アイテムのクリックを観測するソース
     */
    private val clickSource: Observable<Purchase> by lazy { purchaseAdapter.clicks }

    /**
     * 起動時に購入の復元を行うかどうかのフラグ
     */
    private val restoreFlag: Boolean by lazy {
        // Falls back to false when there is no intent or the extra is missing.
        intent?.getBooleanExtra(START_WITH_RESTORE, false) ?: false
    }

    private var state: LoadState = LoadState.LOADING

    /**
     * Builds the layout manager, divider and adapter on first access. It reads the
     * ButterKnife-bound list, so it must not be touched before ButterKnife.bind in onCreate.
     */
    private val purchaseAdapter: PurchaseHistoryAdapter by lazy {

        val layoutManager = LinearLayoutManager(this)
        val list = purchases

        list.layoutManager = layoutManager

        val divider = DividerItemDecoration(list.context, layoutManager.orientation)
        list.addItemDecoration(divider)

        val adapter = PurchaseHistoryAdapter(this, formatter)
        purchases.adapter = adapter

        adapter

    }

    /**
     * 起動時に購入の復元を行うかどうかを取得する
     */
    override fun isEssenceAvailable(): Boolean = restoreFlag

    /**
     * 購入商品アイテムのクリックを観測するソースを取得する
     */
    override fun getPurchaseClicks(): Observable<Purchase> = clickSource

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.purchases)
        ButterKnife.bind(this)
        setupToolbar()

        presenter.setView(this)
        addLifecycleObserver(presenter)

        // The list stays hidden until showPurchases receives a non-empty collection.
        purchases.setShown(false)

    }

    override fun onResume() {
        super.onResume()
        analytics.trackMypageHistoryScreen(this)
    }

    /**
     * 状態に従って、表示するコンテンツに対する説明文を更新する
     */
    override fun onStateChanged(value: LoadState) {

        // 読み込み完了時は説明を隠す
        stateDescription.setShown(value != LoadState.LOADED)

        // The text is still set for LOADED, for example to purchase_loaded, even though the line
        // above has just hidden the description.
        val id = getStateMessageResId(value)
        stateDescription.setText(id)

    }

    /**
     * 状態に対応する説明文のリソースIDを取得する
     */
    private fun getStateMessageResId(state: LoadState): Int = when (state) {

        LoadState.BEING_RESTORED -> R.string.purchase_being_restored

        LoadState.RESTORED -> R.string.purchase_restore_complete

        LoadState.RESTORE_ERROR -> R.string.purchase_restore_error

        LoadState.LOADING -> R.string.purchase_loading

        LoadState.LOAD_ERROR -> R.string.purchase_load_error

        LoadState.LOADED -> R.string.purchase_loaded
    }

    /**
     * 商品が存在しない場合の画面表示を行う
     */
    private fun showEmptyState() {
        // An empty result replaces any state text with purchase_empty and keeps the list hidden.
        stateDescription.setShown(true)
        purchases.setShown(false)
        stateDescription.setText(R.string.purchase_empty)
    }

    /**
     * エラー表示を隠す
     */
    override fun hideError() {
        stateDescription.setShown(false)
    }

    /**
     * おやこエッセンスの購入商品を表示する
     */
    override fun showPurchase(purchase: SolsarelEssencePurchase) {
        // Only the sku is passed to the next screen, not the purchase object.
        val purchaseId = purchase.sku
        startActivity(PurchasedEssenceActivity.newIntent(this, purchaseId))
    }

    /**
     * エラーを表示する
     */
    override fun showError(error: Throwable) {

        stateDescription.setShown(true)

        // Billing failures get a translated message; any other error shows the generic load-error
        // text.
        val msg = if (error is BillingException) {
            error.translateMessage(this)
        } else {
            getString(R.string.purchase_load_error)
        }

        // If translateMessage yields null, the description is shown with whatever text it already
        // held.
        msg?.let(stateDescription::setText)

    }

    /**
     * おやこエッセンスを購入する
     */
    override fun purchaseEssence(purchase: SolsarelEssencePurchase): Single<ResultType> =

            ProfileFixFragment.newInstance(purchase).let {
                // The dialog is shown first, and its result Single is returned for the caller to
                // subscribe to.
                it.show(supportFragmentManager)
                it.observeResult()
            }

    /**
     * インジケータを表示する
     */
    override fun showProgress() = progressBar.setShown(true)

    /**
     * 購入商品を表示する
     */
    override fun showPurchases(purchases: Collection<Purchase>) {

        // An empty collection never touches purchaseAdapter, so the adapter may stay unbuilt.
        if (purchases.isEmpty()) {
            showEmptyState()
        } else {
            this.purchases.setShown(true)
            // The first call here creates the adapter and attaches it to the list.
            purchaseAdapter.setPurchases(purchases)
        }

    }

    /**
     * 自身を再起動する
     */
    override fun refresh() = recreate()

    /**
     * インジケータを隠す
     */
    override fun hideProgress() = progressBar.setShown(false)

    companion object Launcher {

        // The same key is written by newIntent and read back by restoreFlag.
        private const val START_WITH_RESTORE = "START_WITH_RESTORE"

        // restore defaults to false, which matches the fallback used when the extra is read.
        @JvmStatic
        fun newIntent(context: Context, restore: Boolean = false): Intent =
                Intent(context, PurchasesActivity::class.java)
                        .putExtra(START_WITH_RESTORE, restore)

    }
}
