package app.profile.event

import org.joda.time.k_2

/**
 * When no argument is given, k_2() is evaluated anew for each event constructed.
 */
data class RelationSwitchEvent(val targetDate: k_2 = k_2())
