// Stands in for Orma's com.github.gfx.android.orma.BuiltInSerializers (library not served).
package com.github.gfx.android.orma;

import java.sql.Timestamp;

public class BuiltInSerializers {

    public static String serializeSqlTimestamp(Timestamp source) {
        return source.toString();
    }

    public static Timestamp deserializeSqlTimestamp(String serialized) {
        return Timestamp.valueOf(serialized);
    }
}
