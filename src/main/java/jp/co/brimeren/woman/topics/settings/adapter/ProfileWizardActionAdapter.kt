/*
 * Shows a list of Action values as buttons in a RecyclerView and publishes the Action of each
 * tapped row through actionObservable. Calling setItems or changing validationEnabled redraws
 * every row. On each redraw, bindItem sets the row's click handler, text and enabled state from
 * the Action now at that position.
 */
package jp.co.brimeren.woman.topics.settings.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.settings.model.Action

class ProfileWizardActionAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val actionSubject: PublishSubject<Action> = PublishSubject.create<Action>()
    /**
     * hide() hands the subject out as a plain Observable, so subscribers can listen but cannot
     * push Actions into it.
     */
    val actionObservable: Observable<Action> = actionSubject.hide()!!

    private var items = emptyList<Action>()
    /**
     * @param validationEnabled: バリデーションを有効にするか。有効にするとneedsValidationが
     *                           trueのアイテムについては押下できないようになる。
     *
     */
    var validationEnabled: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun getItemCount() = items.size

    fun bindItem(holder: ViewHolder?, position: Int) {
        // A position past the end of items leaves the row untouched instead of throwing.
        val item = items.getOrNull(position) ?: return
        // A null holder skips binding, but a holder whose button was never bound throws here.
        holder?.let { it.item ?: throw UninitializedPropertyAccessException("lateinit property item has not been initialized") }?.apply {

            // The listener is replaced on every bind, so a recycled row emits the Action it shows
            // now.
            setOnClickListener {
                actionSubject.onNext(item)
            }

            setText(item.text)
            // Rows needing validation are pressable only while validationEnabled is false; the
            // others are always pressable.
            isEnabled = !item.needsValidation || !validationEnabled
        }
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.profile_wizard_navigator_item, parent, false)
        return ViewHolder(view)
    }

    fun setItems(value: List<Action>) {
        this.items = value
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @JvmField
        @BindView(R.id.profile_wizard_navigator_item)
        var item: Button? = null

        init {
            // Fills item from the inflated view once, when the holder is created, before any
            // bindItem call.
            ButterKnife.bind(this, view)
        }
    }
}
