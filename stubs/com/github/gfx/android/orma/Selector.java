// Stands in for Orma's com.github.gfx.android.orma.Selector (library not served): a SELECT over
// one table with the conditions, order, limit and offset that were added.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.github.gfx.android.orma.internal.OrmaConditionBase;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public abstract class Selector<Model, S extends Selector<Model, ?>> extends OrmaConditionBase<Model, S> {

    protected String orderBy;
    protected long limit = -1;
    protected long offset = -1;

    public Selector(OrmaConnection conn) {
        super(conn);
    }

    public Selector(Selector<Model, ?> selector) {
        super(selector);
        orderBy = selector.orderBy;
        limit = selector.limit;
        offset = selector.offset;
    }

    public Selector(Relation<Model, ?> relation) {
        super(relation);
        orderBy = relation.orderBy;
    }

    public S orderBy(String term) {
        orderBy = orderBy == null ? term : orderBy + ", " + term;
        return (S) this;
    }

    public S limit(long limit) {
        this.limit = limit;
        return (S) this;
    }

    public S offset(long offset) {
        this.offset = offset;
        return (S) this;
    }

    public int count() {
        return (int) DatabaseUtils.longForQuery(conn.getReadableDatabase(), "SELECT COUNT(*) FROM "
                + getSchema().getSelectFromTableClause() + (whereClause != null ? " WHERE " + whereClause : ""), getBindArgs());
    }

    public List<Model> toList() {
        Schema<Model> schema = getSchema();
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", schema.getDefaultResultColumns()))
                .append(" FROM ").append(schema.getSelectFromTableClause());
        if (whereClause != null) {
            sql.append(" WHERE ").append(whereClause);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(Math.max(offset, 0));
        }
        List<Model> models = new ArrayList<>();
        Cursor cursor = conn.rawQuery(sql.toString(), getBindArgs());
        try {
            while (cursor.moveToNext()) {
                models.add(schema.newModelFromCursor(conn, cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /** The first model selected; throws when there is none. */
    public Model value() {
        List<Model> models = toList();
        if (models.isEmpty()) {
            throw new NoSuchElementException("no " + getSchema().getTableName() + " selected");
        }
        return models.get(0);
    }
}
