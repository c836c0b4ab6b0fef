package app.topics.switchevent

import jp.co.brimeren.woman.topics.profile.model.Relationship
import org.joda.time.LocalDate

/**
 * おやこ詳細への切り替えイベント。
 * 対象の関係と日付の情報を持たせています。
 */
data class SolsarelDetailSwitchEvent(
        val relationship: Relationship,
        val targetDate: LocalDate
)
