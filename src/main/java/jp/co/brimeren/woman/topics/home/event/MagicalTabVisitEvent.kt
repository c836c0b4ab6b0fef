package jp.co.brimeren.woman.topics.home.event

import jp.co.brimeren.woman.topics.magical.model.Type

/** Posted once a tab of the magical detail may be shown. */
data class MagicalTabVisitEvent(val type: Type)
