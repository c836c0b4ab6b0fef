/*
 * Each entry bundles a category, an action and a label for one profile, prefecture or timeline
 * settings event, exposed through TrackableEvent.
 */
package k.a.a.a.a.w.analytics

import jp.co.brimeren.woman.topics.analytics.model.Action
import jp.co.brimeren.woman.topics.analytics.model.Label
import jp.co.brimeren.woman.topics.analytics.model.TrackableEvent

/**
 * The fields are typed Any so an entry can combine the shared Action and Label values with this
 * package's EventCategory and EventLabel enums.
 */
enum class SettingsEvent private constructor(override val category: Any, override val action: Any, override val label: Any) : TrackableEvent {
    PROFILE_REGISTER_CHILD_AT_LEAST(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, Label.NONE),
    PROFILE_REGISTER_BIRTHDAY(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, Label.BIRTHDAY_YM),
    PROFILE_REGISTER_GENDER_MALE(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, Label.GENDER_MALE),
    PROFILE_REGISTER_GENDER_FEMALE(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, Label.GENDER_FEMALE),
    PROFILE_REGISTER_PREFECTURE(EventCategory.SETTINGS_PROFILE_PREFECTURE, Action.CONFIGURE, Label.PLACEHOLDER),
    /**
     * Both the SETTINGS_PROFILE_SETUP category and the PROFILE_COMPLETE label carry a %s
     * placeholder that is left unfilled here.
     */
    PROFILE_COMPLETE(EventCategory.SETTINGS_PROFILE_SETUP, Action.CONFIGURE, EventLabel.PROFILE_COMPLETE),
    PROFILE_REVIEW_COMPLETE(EventCategory.SETTINGS_PROFILE_SETUP, Action.CONFIGURE, EventLabel.PROFILE_REVIEW_COMPLETE),
    TIMELINE(EventCategory.SETTINGS, Action.CONFIGURE, EventLabel.TIMELINE),
    TIMELINE_REGISTER(EventCategory.SETTINGS_TIMELINE, Action.REGISTER, EventLabel.TIMELINE),
    TIMELINE_INCLUDE_GENRE(EventCategory.SETTINGS_TIMELINE, Action.INCLUDE, EventLabel.GENRE),
    TIMELINE_EXCLUDE_GENRE(EventCategory.SETTINGS_TIMELINE, Action.EXCLUDE, EventLabel.GENRE),
    /**
     * The WALK_THROUGH_SKIP label holds %d, so it expects an integer rather than a string.
     */
    TIMELINE_SKIP(EventCategory.SETTINGS_TIMELINE, Action.SKIP, EventLabel.WALK_THROUGH_SKIP),
    PREFECTURE(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, EventLabel.PROFILE_COMPLETE),
    PREFECTURE_OPEN(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, EventLabel.PREFECTURE),
    PREFECTURE_NEXT(EventCategory.SETTINGS_PROFILE, Action.CONFIGURE, EventLabel.PROFILE_NEXT)
}
