// Stands in for Orma's com.github.gfx.android.orma.OrmaDatabaseBuilderBase (library not served).
package com.github.gfx.android.orma;

import android.content.Context;

@SuppressWarnings("unchecked")
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<?>> {

    final Context context;
    String name;
    AccessThreadConstraint readOnMainThread = AccessThreadConstraint.NONE;
    AccessThreadConstraint writeOnMainThread = AccessThreadConstraint.NONE;

    public OrmaDatabaseBuilderBase(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract String getSchemaHash();

    public T name(String name) {
        this.name = name;
        return (T) this;
    }

    public T readOnMainThread(AccessThreadConstraint constraint) {
        readOnMainThread = constraint;
        return (T) this;
    }

    public T writeOnMainThread(AccessThreadConstraint constraint) {
        writeOnMainThread = constraint;
        return (T) this;
    }

    protected T fillDefaults() {
        if (name == null) {
            name = context.getPackageName() + ".orma.db";
        }
        return (T) this;
    }
}
