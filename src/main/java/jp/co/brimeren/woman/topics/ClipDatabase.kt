/*
 * Room database at schema version 1 holding only the Clip table, reached through clips().
 */
package jp.co.brimeren.woman.topics

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [Clip::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class ClipDatabase : RoomDatabase() {
    abstract fun clips(): ClipDao
}
