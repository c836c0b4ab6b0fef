/*
 * Lets the user confirm a purchase for the relationship passed in the launching intent. The
 * presenter drives the screen through the ProfileListView callbacks: it supplies the profiles, the
 * price shown on the proceed button and the progress state. The two click handlers send cancel and
 * proceed back to the presenter. Success and failure both end in a dialog whose dismissal finishes
 * the activity, so the screen closes only after the user has seen the result.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.error.NoMatchingProductException
import app.solsarel.view.ProfileListView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import jp.co.brimeren.lib_billing_android.BillingException
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.api.exception.NotConnectedException
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.application.util.translateMessage
import jp.co.brimeren.woman.topics.solsarel.adapter.PurchaseProfileAdapter
import jp.co.brimeren.woman.topics.solsarel.presenter.PurchaseEssencePresenter
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.settings.adapter.ProfileFormatter

class PurchaseEssenceActivity : BaseActivity(), ProfileListView {

    @Inject
    lateinit var presenter: PurchaseEssencePresenter

    @Inject
    lateinit var formatter: ProfileFormatter

    @BindView(R.id.profiles)
    lateinit var profiles: RecyclerView

    @BindView(R.id.proceed_button)
    lateinit var proceedButton: Button

    @BindView(R.id.progress_area)
    lateinit var progressArea: View

    /**
     * Creating the adapter also gives the RecyclerView a linear layout and this adapter. The first
     * access must therefore come after ButterKnife has bound profiles in onCreate.
     */
    private val adapter by lazy {
        PurchaseProfileAdapter(this, formatter).also {
            profiles.layoutManager = LinearLayoutManager(this)
            profiles.adapter = it
        }
    }

    /**
     * Reads back the Relationship that newIntent stored as a serializable extra, and the cast
     * expects that extra to be present.
     */
    override val relationship by lazy { intent.getSerializableExtra(EXTRA_RELATIONSHIP) as Relationship }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_confirmation)
        ButterKnife.bind(this)
        // The view is handed to the presenter before the presenter is registered as a lifecycle
        // observer, so it already has a view when lifecycle events reach it.
        presenter.setView(this)
        addLifecycleObserver(presenter)
    }

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * Keeps only the profiles whose relationship type equals this screen's type. When none match,
     * only the last profile is shown: for example, profiles of types A then B on a screen of type
     * C show just the B profile.
     */
    override fun showProfiles(profiles: Collection<Profile>) {
        // show profiles which relationships are matching
        val matching = profiles.filter { it.relationship.type == this.relationship.type }.takeIf { it.isNotEmpty() }
                ?: listOf(profiles.last())
        adapter.setProfiles(matching)
    }

    override fun showTitle(price: String) {
        proceedButton.text = getString(R.string.util_dialog_go_purchase, price)
    }

    override fun showProgress() {
        progressArea.setShown(true)
    }

    override fun hideProgress() {
        progressArea.setShown(false)
    }

    override fun notifyErrorAndFinish(throwable: Throwable) {
        // Picks the message by exception type, checked in order. A NotConnectedException, for
        // example, shows the service-unavailable text, and any type not listed falls back to the
        // generic billing error.
        val message = when (throwable) {
            is BillingException ->
                throwable.translateMessage(this)
            is NoMatchingProductException ->
                getString(R.string.billing_error_solsarel_essence_registration_limit_reached)
            is NotConnectedException ->
                getString(R.string.billing_error_service_unavailable)
            else ->
                getString(R.string.billing_error_generic)
        }
        showDialog(message)
    }

    override fun notifySuccessAndFinish() {
        showDialog(getString(R.string.billing_ok))
    }

    @OnClick
    fun onCanceled() = presenter.cancel()

    @OnClick
    fun onProceeded() = presenter.next()

    private fun showDialog(message: String) {
        AlertDialog.Builder(this).run {
            setTitle(R.string.solsarel_essence_title)
            setMessage(message)
            setPositiveButton(R.string.util_dialog_ok, null)
            // Any dismissal, by the OK button or otherwise, finishes the activity, and this is how
            // both notify methods end the screen.
            setOnDismissListener { finish() }
            show()
        }
    }

    companion object IntentFactory {

        private const val EXTRA_RELATIONSHIP = "RELATIONSHIP"

        fun newIntent(context: Context, relationship: Relationship) =
                Intent(context, PurchaseEssenceActivity::class.java).apply {
                    putExtra(EXTRA_RELATIONSHIP, relationship)
                }
    }
}
