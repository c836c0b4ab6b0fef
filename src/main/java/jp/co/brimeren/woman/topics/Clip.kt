package jp.co.brimeren.woman.topics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each row is one saved article, in the table and indices that the Orma Clip model writes. createdAt
 * is kept as plain text and is not converted by Converters.
 */
@Entity(tableName = "Clip", indices = [Index("articleCode", name = "index_articleCode_on_Clip"),
        Index("createdAt", name = "index_createdAt_on_Clip")])
data class Clip(
        @ColumnInfo(name = "articleCode") val articleCode: String,
        @ColumnInfo(name = "expubPackage") val expubPackage: String,
        @ColumnInfo(name = "createdAt") val createdAt: String,
        @PrimaryKey(autoGenerate = true) val id: Long? = 0)
