// Stands in for Orma's com.github.gfx.android.orma.internal.Aliases (library not served).
package com.github.gfx.android.orma.internal;

public class Aliases {

    /** A table alias for a schema built under another table's query. */
    public static class ColumnPath {

        private final String alias;

        public ColumnPath(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }
}
