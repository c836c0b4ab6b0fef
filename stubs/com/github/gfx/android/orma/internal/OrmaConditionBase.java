// Stands in for Orma's com.github.gfx.android.orma.internal.OrmaConditionBase (library not
// served): the WHERE clause and its bound arguments shared by relations, selectors, updaters and
// deleters.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.function.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class OrmaConditionBase<Model, C extends OrmaConditionBase<Model, ?>> {

    protected final OrmaConnection conn;
    protected String whereClause;
    protected final List<String> bindArgs = new ArrayList<>();

    public OrmaConditionBase(OrmaConnection conn) {
        this.conn = conn;
    }

    public OrmaConditionBase(OrmaConditionBase<Model, ?> condition) {
        conn = condition.conn;
        whereClause = condition.whereClause;
        bindArgs.addAll(condition.bindArgs);
    }

    public abstract Schema<Model> getSchema();

    protected String[] getBindArgs() {
        return bindArgs.toArray(new String[0]);
    }

    protected C where(String clause, Object... args) {
        whereClause = whereClause == null ? "(" + clause + ")" : whereClause + " AND (" + clause + ")";
        for (Object arg : args) {
            bindArgs.add(String.valueOf(arg));
        }
        return (C) this;
    }

    protected C where(ColumnDef<Model, ?> column, String operator, Object value) {
        return where(column.getQualifiedName() + " " + operator + " ?", value);
    }

    protected C whereBetween(ColumnDef<Model, ?> column, Object lower, Object upper) {
        return where(column.getQualifiedName() + " BETWEEN ? AND ?", lower, upper);
    }

    protected C in(boolean not, ColumnDef<Model, ?> column, Collection<?> values) {
        StringBuilder clause = new StringBuilder(column.getQualifiedName()).append(not ? " NOT IN (" : " IN (");
        for (int i = 0; i < values.size(); i++) {
            clause.append(i == 0 ? "?" : ", ?");
        }
        return where(clause.append(")").toString(), values.toArray());
    }

    protected <T> C in(boolean not, ColumnDef<Model, ?> column, Collection<T> values, Function1<T, ?> serializer) {
        List<Object> serialized = new ArrayList<>();
        for (T value : values) {
            serialized.add(serializer.apply(value));
        }
        return in(not, column, serialized);
    }
}
