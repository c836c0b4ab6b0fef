package jp.co.brimeren.woman.topics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each row is one saved article. createdAt is kept as plain text and is not converted by
 * Converters.
 */
@Entity(tableName = "clips")
data class Clip(
        @ColumnInfo(name = "articleCode") val articleCode: String,
        @ColumnInfo(name = "expubPackage") val expubPackage: String,
        @ColumnInfo(name = "createdAt") val createdAt: String,
        @PrimaryKey(autoGenerate = true) val id: Long? = 0)
