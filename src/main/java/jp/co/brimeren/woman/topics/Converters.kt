/*
 * Maps java.sql.Date to epoch-millisecond Long and back for Room, passing null through.
 */
package jp.co.brimeren.woman.topics

import androidx.room.TypeConverter
import java.sql.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }
}
