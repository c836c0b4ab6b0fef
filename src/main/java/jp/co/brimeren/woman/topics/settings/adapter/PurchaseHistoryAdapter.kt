/*
 * Lists purchases and uses each purchase's genre ordinal as its view type, so onCreateViewHolder
 * can inflate the matching layout. setPurchases copies the given collection and redraws all rows.
 * An essence row shows a heading built from the relationship type. Below it, the row shows either
 * birthday and gender or a notice that one of them is missing. Tapping an essence row publishes
 * its purchase on clicks. All labels come from the shared ProfileFormatter.
 */
package jp.co.brimeren.woman.topics.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.purchase.model.Genre
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import jp.co.brimeren.woman.topics.purchase.model.Purchase

/**
 * SOLSAREL_ESSENCE purchases get their own layout. Every other genre gets the plain layout, which
 * binds nothing.
 */
class PurchaseHistoryAdapter(private val context: Context, private val formatter: ProfileFormatter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the plain layout, and nothing is ever bound into it.
   */
  inner class PurchaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

  /**
   * Declared inner so bind can reach clickSubject, context and formatter.
   */
  inner class SolsarelEssenceViewHolder(
    view: View
  ) : RecyclerView.ViewHolder(view) {

    fun bind(purchase: SolsarelEssencePurchase) {
      with(itemView) {
        // Replaced on each bind, so a recycled holder emits the purchase it currently shows.
        setOnClickListener {
          clickSubject.onNext(purchase)
        }
        findViewById<TextView>(R.id.heading).text = getHeadingText(purchase)

        // Both texts have their visibility set on every bind, because a recycled view may still
        // carry the opposite state.
        if (isIncomplete(purchase)) {
          findViewById<TextView>(R.id.description).setShown(false)
          findViewById<TextView>(R.id.needsFixDescription).setShown(true)
        } else {
          findViewById<TextView>(R.id.description).apply {
            text = getDescriptionText(purchase)
            setShown(true)
          }
          findViewById<TextView>(R.id.needsFixDescription).setShown(false)
        }
      }
    }

    /**
     * A null birthday becomes an empty string through orEmpty. The same pattern applies to gender
     * below.
     */
    private fun getBirthdayText(purchase: SolsarelEssencePurchase) =
        purchase.birthday?.let { formatter.formatBirthday(it) }.orEmpty()

    private fun getDescriptionText(purchase: SolsarelEssencePurchase) =
        context.getString(
            R.string.purchase_history_item_description_solsarel_essence,
            getBirthdayText(purchase),
            getGenderText(purchase))

    private fun getGenderText(purchase: SolsarelEssencePurchase) =
        purchase.gender?.let { formatter.getGenderLabel(it, purchase.type) }.orEmpty()

    private fun getHeadingText(purchase: SolsarelEssencePurchase) =
        context.getString(
            R.string.purchase_history_item_heading_solsarel_essence,
            formatter.getTypeLabel(purchase.type))

    /**
     * A purchase counts as incomplete if either field is null. For example, a purchase with a
     * birthday but a null gender is incomplete.
     */
    private fun isIncomplete(purchase: SolsarelEssencePurchase) =
        purchase.birthday == null || purchase.gender == null
  }

  /**
   * Only SOLSAREL_ESSENCE rows emit, because only they set a click listener.
   */
  private val clickSubject = PublishSubject.create<Purchase>()
  val clicks: Observable<Purchase> = clickSubject.hide()
  /**
   * Empty until setPurchases runs, so the list starts with zero rows.
   */
  private var purchases = listOf<Purchase>()

  override fun getItemCount() = purchases.size

  // The view type is the ordinal of the purchase's genre.
  override fun getItemViewType(position: Int) =
      (purchases.getOrNull(position)?.genre ?: Genre.UNKNOWN).ordinal

  /**
   * Only SolsarelEssencePurchase items are bound. The cast holds only if such a purchase reports the
   * SOLSAREL_ESSENCE genre, which selects this holder type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (purchases.getOrNull(position) as? SolsarelEssencePurchase)?.let { solsarelEssencePurchase ->
      (holder as SolsarelEssenceViewHolder).bind(solsarelEssencePurchase)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ) =
      when (Genre.values().getOrNull(viewType)) {
        Genre.SOLSAREL_ESSENCE -> LayoutInflater.from(parent.context).inflate(
            R.layout.purchases_item_solsarel_essence, parent, false).let { SolsarelEssenceViewHolder(it) }
        else -> LayoutInflater.from(parent.context).inflate(R.layout.purchases_item, parent, false)
            .let { PurchaseViewHolder(it) }
      }

  fun setPurchases(purchases: Collection<Purchase>) {
    // toList builds a new list, so later changes to the caller's collection do not show until
    // setPurchases is called again.
    this.purchases = purchases.toList()
    notifyDataSetChanged()
  }

}
