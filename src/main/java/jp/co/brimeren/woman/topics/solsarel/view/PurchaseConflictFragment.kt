/*
 * Shows the purchase-conflict screen. A restore tap goes to the presenter's refresh, and the
 * presenter holds this fragment as its RefreshView. The fragment's own refresh opens
 * PurchasesActivity with its flag set to true.
 */
package jp.co.brimeren.woman.topics.solsarel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.component.FragmentComponent
import jp.co.brimeren.woman.topics.application.fragment.BaseFragment
import jp.co.brimeren.woman.topics.solsarel.presenter.SolsarelInfoPresenter
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity
import app.solsarel.view.RefreshView

class PurchaseConflictFragment : BaseFragment(), RefreshView {

  @Inject lateinit var presenter: SolsarelInfoPresenter

  override fun getLayoutResource(): Int =
      R.layout.solsarel_purchase_conflict

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Unlike the other solsarel fragments, the presenter is not added as a lifecycle observer
    // here.
    presenter.setView(this)
    return view
  }

  @OnClick
  fun onRestoreClick() {
    presenter.refresh()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun injectComponent(component: FragmentComponent) {
    component.inject(this)
  }

  override fun refresh() {
    // Nothing happens if the fragment has no activity, or if newIntent returns null.
    activity?.let {
      PurchasesActivity.newIntent(it, true)?.let { intent ->
        startActivity(intent)
      }
    }
  }

  companion object {

    /**
     * Sets no arguments, so the fragment needs nothing passed in to build its screen.
     */
    fun create(): PurchaseConflictFragment {
      val fragment = PurchaseConflictFragment()
      return fragment
    }
  }
}
