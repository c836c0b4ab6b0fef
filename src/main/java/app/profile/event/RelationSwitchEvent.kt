package app.profile.event

import org.joda.time.LocalDate

/**
 * When no argument is given, LocalDate() is evaluated anew for each event constructed.
 */
data class RelationSwitchEvent(val targetDate: LocalDate = LocalDate())
