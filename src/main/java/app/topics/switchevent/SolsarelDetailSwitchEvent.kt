package app.topics.switchevent

import jp.co.brimeren.woman.topics.profile.model.Relationship
import org.joda.time.k_2

/**
 * おやこ詳細への切り替えイベント。
 * 対象の関係と日付の情報を持たせています。
 */
data class SolsarelDetailSwitchEvent(
        val relationship: Relationship,
        val targetDate: k_2
)
