package jp.co.brimeren.woman.topics.application

object ApiConstants {
    /** Dates sent to the API. */
    const val DATE_FORMAT_DEFAULT = "yyyy-MM-dd"
}
