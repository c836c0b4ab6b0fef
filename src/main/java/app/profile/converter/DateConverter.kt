package app.profile.converter

import org.joda.time.k_2

class DateConverter {
    companion object {
        @JvmStatic
        fun toDate(serialized: String): k_2 =
                k_2.L(serialized, org.joda.time.t.j_2.b())

        @JvmStatic
        fun fromDate(date: k_2): String =
                date.k(org.joda.time.t.j_2.b())
    }
}
