/*
 * Pairs a migration with a mutable timestamp that defaults to the moment of construction.
 */
package jp.co.brimeren.woman.topics.migration.model

import java.sql.Timestamp

data class InstalledMigration(
    val migration: Migration,
    var createdAt: Timestamp = Timestamp(System.currentTimeMillis())
)
