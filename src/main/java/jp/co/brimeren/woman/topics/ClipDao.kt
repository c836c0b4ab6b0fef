/*
 * Reads every Clip row in one blocking query, with no filter or ordering.
 */
package jp.co.brimeren.woman.topics

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ClipDao {
    @Query("SELECT * from Clip")
    fun getClipList(): List<Clip>
}
