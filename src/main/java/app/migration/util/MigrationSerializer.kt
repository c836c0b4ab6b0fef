/*
 * Converts Migration values to and from text through toString, so a value round-trips while
 * toString results stay distinct.
 */
package app.migration.util

import jp.co.brimeren.woman.topics.migration.model.Migration

class MigrationSerializer {

  companion object {

    @JvmStatic
    fun deserialize(serialized: String): Migration? {
      // The first value whose text matches wins; unknown text yields null.
      return Migration.values().find { it.toString() == serialized }
    }

    @JvmStatic
    fun serialize(migration: Migration): String {
      return migration.toString()
    }

  }

}
