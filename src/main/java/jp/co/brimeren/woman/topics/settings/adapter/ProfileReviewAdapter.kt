/*
 * Shows one row per profile requirement and fills each row from the saved profile with the same
 * relationship. setProfiles replaces the map from relationship to profile and redraws every row.
 * onBindViewHolder reads that map to set each row's name, summary, prefecture, mandatory marker
 * and enabled state. A requirement whose dependsOn relationship has no profile yet is drawn
 * disabled and cannot be tapped. A tap publishes the row's relationship on clicks and sends an
 * analytics event.
 */
package jp.co.brimeren.woman.topics.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.co.brimeren.woman.topics.R
import jp.co.brimeren.woman.topics.application.util.setShown
import jp.co.brimeren.woman.topics.profile.model.Prefecture
import jp.co.brimeren.woman.topics.profile.model.Profile
import jp.co.brimeren.woman.topics.profile.model.Relationship
import jp.co.brimeren.woman.topics.profile.model.Type
import k.a.a.a.a.w.model.ProfileRequirement
import app.analytics.tracking.AnalyticsSender

/**
 * requirements sets both the order and the number of rows, and it is fixed at construction.
 */
class ProfileReviewAdapter(
  private val context: Context,
  private val requirements: Array<ProfileRequirement>,
  private val formatter: ProfileFormatter
) : RecyclerView.Adapter<ProfileReviewAdapter.ViewHolder>() {

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.profile_settings_review_item)
    lateinit var root: View

    @BindView(R.id.heading)
    lateinit var name: TextView

    @BindView(R.id.birthday)
    lateinit var summary: TextView

    @BindView(R.id.mandatory)
    lateinit var mandatory: View

    @BindView(R.id.prefecture_container)
    lateinit var prefectureContainer: View

    @BindView(R.id.prefecture)
    lateinit var prefecture: TextView

    init {
      ButterKnife.bind(this, itemView)
    }
  }

  /**
   * PublishSubject does not replay, so subscribers to clicks see only taps made after they
   * subscribe. hide() stops callers from pushing values into the subject.
   */
  private val relationshipSubject = PublishSubject.create<Relationship>()
  val clicks: Observable<Relationship> = relationshipSubject.hide()
  /**
   * Empty until setProfiles runs, so rows first show relationship descriptions and absent texts.
   */
  private var profilesByRelationship = mapOf<Relationship, Profile>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater.from(context)
        .inflate(R.layout.profile_settings_review_item, parent, false)

    return ViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // A position outside requirements leaves the holder unchanged.
    val requirement = requirements.getOrNull(position) ?: return

    with(holder) {
      // The listener is set again on every bind because holders are reused for other positions.
      // The lambda captures this position's requirement.
      root.setOnClickListener {
        relationshipSubject.onNext(requirement.relationship)
        AnalyticsSender(context).sendEvent(requirement.relationship.profileEventForAnalytics, null)
      }
      name.text = getDisplayName(requirement)
      summary.text = getSummaryText(requirement)
      // The marker appears only when the requirement is mandatory and no profile exists for its
      // relationship yet.
      mandatory.setShown(
          requirement.mandatory && requirement.relationship !in profilesByRelationship)
      val prefectureText = getPrefectureText(requirement)
      prefectureContainer.setShown(prefectureText != null)
      prefectureText?.let {
        prefecture.text = it
      }

      // Clearing focusable and clickable on root blocks taps while the listener stays attached.
      // The enabled flags only change how the texts look.
      val depencyIsSatisfied = isDependencySatisfied(requirement)
      root.isFocusable = depencyIsSatisfied
      root.isClickable = depencyIsSatisfied
      name.isEnabled = depencyIsSatisfied
      summary.isEnabled = depencyIsSatisfied

    }
  }

  override fun getItemCount() = requirements.size

  fun setProfiles(profiles: List<Profile>) {
    // If two profiles share a relationship, associateBy keeps the later one.
    profilesByRelationship = profiles.associateBy { it.relationship }
    notifyDataSetChanged()
  }

  private fun isDependencySatisfied(requirement: ProfileRequirement) =
    requirement.dependsOn == null || requirement.dependsOn in profilesByRelationship

  private fun getDisplayName(requirement: ProfileRequirement): String {
    // A missing or empty name falls back to the relationship description, for example the indexed
    // child label.
    return profilesByRelationship[requirement.relationship]?.name?.takeIf { it.isNotEmpty() }
        ?: formatter.describeRelationship(requirement.relationship)
  }

  // Only the user's own profile shows a prefecture, and only when it is known.
  private fun getPrefectureText(requirement: ProfileRequirement): String? {
    return if (requirement.relationship.type == Type.SELF) {
      requirement.relationship.takeIf { it.type == Type.SELF }?.let { profilesByRelationship[it] }
          ?.let { it.prefecture.takeIf { it != Prefecture.UNKNOWN } }?.let { formatter.getPrefectureText(it) }
    } else {
      null
    }
  }

  /**
   * A saved profile always wins and shows gender plus birthday. Without one, an unmet dependency
   * names the relationship that is still needed. Otherwise the row shows the default absent text.
   */
  private fun getSummaryText(requirement: ProfileRequirement) =
    profilesByRelationship[requirement.relationship]?.let {
      context.getString(
          R.string.profile_summary,
          formatter.getGenderLabel(it.gender, it.relationship.type),
          formatter.formatBirthday(it.birthday))
    } ?: if (!isDependencySatisfied(requirement) && requirement.dependsOn != null) {
      context.getString(
          R.string.profile_absent_text_dependency_not_satsfied,
          formatter.describeRelationship(requirement.dependsOn))
    } else {
      context.getString(R.string.profile_absent_text_default)
    }

}
