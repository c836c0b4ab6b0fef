/*
 * Event holding one Relationship; events with equal relationships are equal.
 */
package app.profile.event

import jp.co.brimeren.woman.topics.profile.model.Relationship

data class EssencePurchasedEvent(val relationship: Relationship)
