/*
 * Collects a table name and WHERE clauses with their bound arguments, then hands them to
 * SQLiteDatabase query, update or delete. Calls chain: table(), then any number of where(), then
 * one operation. The state is kept after the operation, so a reused builder keeps its earlier
 * conditions.
 */
package jp.co.brimeren.woman.topics.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the table and WHERE clause of one statement; each where() is joined with AND and its
 * arguments are bound as parameters.
 */
public class SelectionBuilder {

	private String mTable = null;
	private final StringBuilder mSelection = new StringBuilder();
	private final List<String> mSelectionArgs = new ArrayList<String>();

	public SelectionBuilder table(String table) {
		mTable = table;
		return this;
	}

	public SelectionBuilder where(String selection, String... selectionArgs) {
		// A null or empty clause adds nothing, and the arguments passed with it are dropped too.
		if (TextUtils.isEmpty(selection)) {
			return this;
		}
		if (mSelection.length() > 0) {
			mSelection.append(" AND ");
		}
		// The parentheses keep an OR inside one clause from mixing with the AND. For example,
		// where("a=? OR b=?", "1", "2") then where("c=?", "3") gives (a=? OR b=?) AND (c=?) with
		// arguments 1, 2, 3.
		mSelection.append("(").append(selection).append(")");
		if (selectionArgs != null) {
			// Arguments are appended in call order, matching the order of the ? placeholders that
			// the clauses add.
			for (String arg : selectionArgs) {
				mSelectionArgs.add(arg);
			}
		}
		return this;
	}

	private String getSelection() {
		// Empty when where() was never called with a clause; SQLiteDatabase then writes no WHERE,
		// so update and delete affect every row.
		return mSelection.toString();
	}

	private String[] getSelectionArgs() {
		return mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
	}

	public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
		return db.query(mTable, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		return db.update(mTable, values, getSelection(), getSelectionArgs());
	}

	public int delete(SQLiteDatabase db) {
		return db.delete(mTable, getSelection(), getSelectionArgs());
	}
}
