/*
 * Screen that hosts a content fragment for a chosen Type and hides the toolbar title. Callers
 * build its intent with createIntent, which stores the Type's ordinal. On every resume the
 * activity decodes that ordinal and asks the injected presenter to load content. When showContent
 * is called back, the activity swaps a fresh content fragment into R.id.content_view. The
 * presenter must be injected through inject before onCreate uses it.
 */
package jp.co.brimeren.woman.topics.magical.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import javax.inject.Inject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.activity.BaseActivity
import jp.co.brimeren.woman.topics.application.component.ActivityComponent
import jp.co.brimeren.woman.topics.magical.contract.MagicalDetailView
import jp.co.brimeren.woman.topics.magical.fragment.MagicalDetailContentFragment
import jp.co.brimeren.woman.topics.magical.model.Type
import jp.co.brimeren.woman.topics.magical.presenter.MagicalDetailPresenter

class MagicalDetailActivity : BaseActivity(), MagicalDetailView.MagicalDetailListener {

    @Inject lateinit var presenter: MagicalDetailPresenter

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magical_detail)

        ButterKnife.bind(this)
        setupToolbar()

        // Attached only after bind and action bar setup, so views exist when the presenter starts.
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Decoded on each resume rather than once, so every resume reloads. An ordinal that
        // matches no constant, or a missing extra, falls back to SELF; for example, extra 1 maps
        // to the constant whose ordinal is 1.
        val type = intent.getIntExtra(TYPE, Type.SELF.ordinal).let {
            Type.values().firstOrNull { type -> type.ordinal == it } ?: Type.SELF
        }
        presenter.loadContent(type)
    }

    override fun setupToolbar() {
        super.setupToolbar()

        // ツールバーのタイトルは表示しない
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    // MagicalDetailListener
    override fun showContent(type: Type) {
        // Uses replace rather than add, so repeated calls leave a single content fragment in the
        // container instead of stacking them.
        val fragment = MagicalDetailContentFragment.create(type)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_view, fragment)
                .commit()
    }

    companion object Factory {
        private const val TYPE = "TYPE"

        /**
         * The Type travels as its ordinal Int, so reordering Type constants changes which value an
         * existing intent decodes to.
         */
        @JvmStatic fun createIntent(context: Context, type: Type): Intent {
            val intent = Intent(context, MagicalDetailActivity::class.java)
            intent.putExtra(TYPE, type.ordinal)
            return intent
        }
    }
}
