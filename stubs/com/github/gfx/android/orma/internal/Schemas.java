// Stands in for Orma's com.github.gfx.android.orma.internal.Schemas (library not served).
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.Schema;

import java.util.HashMap;
import java.util.Map;

public class Schemas {

    private static final Map<Class<?>, Schema<?>> schemas = new HashMap<>();

    public static synchronized <S extends Schema<?>> S register(S schema) {
        schemas.put(schema.getModelClass(), schema);
        return schema;
    }
}
