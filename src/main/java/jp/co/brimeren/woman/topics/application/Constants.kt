package jp.co.brimeren.woman.topics.application

import org.joda.time.LocalDate

object Constants {
    object Profiles {
        /** The earliest and the latest birthday the date picker offers, in epoch milliseconds. */
        val TIMESTAMP_MIN = LocalDate(1900, 1, 1).toDate().time
        val TIMESTAMP_MAX = LocalDate(2100, 12, 31).toDate().time
    }
}
