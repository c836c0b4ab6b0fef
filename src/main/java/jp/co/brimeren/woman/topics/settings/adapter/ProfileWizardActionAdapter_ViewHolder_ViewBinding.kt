/*
 * Wires a ProfileWizardActionAdapter.ViewHolder to its layout by finding the button by id and
 * storing it in item, and unbind later clears that reference.
 */
package jp.co.brimeren.woman.topics.settings.adapter

import androidx.annotation.UiThread
import android.view.View
import android.widget.Button

import butterknife.Unbinder

import jp.co.brimeren.woman.topics.R

class `ProfileWizardActionAdapter$ViewHolder_ViewBinding` @UiThread constructor(
    private var target: ProfileWizardActionAdapter.ViewHolder?,
    view: View
) : Unbinder {

    init {
        target!!.item = butterknife.internal.Utils.castView<Button>(view, R.id.profile_wizard_navigator_item, "field 'item'", Button::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws, so each binding is released once.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
        target.item = null
    }
}
