/*
 * Converts JSON response text into Android cursors and combines cursors row by row.
 * buildCursorFromJSON parses the text and hands either an array or a single object to one of two
 * buildCursor overloads. Both overloads delegate each row to buildRow, which fills columns in
 * projection order. The merge helpers copy rows with cursor2values, so a source cursor's column
 * order must match the projection of the cursor being filled. Nothing here closes the cursors it
 * reads.
 */
package jp.co.brimeren.woman.topics.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataUtils {
	private static final String TAG = "DataUtils";

	/**
	 * Build a {@link Cursor} from a JSON response. Without a key the response
	 * itself must be a {@link JSONObject}.
	 */
	public static Cursor buildCursorFromJSON(String responseBody, String[] projection,
			String model) {
		try {
			// nextValue returns a JSONObject, JSONArray, string, number, boolean or
			// JSONObject.NULL, depending on the first token of the text.
			final Object json = new JSONTokener(responseBody).nextValue();
			final Cursor cursor;
			if (model != null) {
				final JSONObject jsonObject = (JSONObject) json;
				// get throws JSONException when the key is absent, which ends in the catch below
				// and a null return.
				final Object obj = jsonObject.get(model);
				if (obj instanceof JSONArray) {
					cursor = buildCursor((JSONArray) obj, projection);
				} else if (obj instanceof JSONObject) {
					cursor = buildCursor((JSONObject) obj, projection);
				} else {
					// A value under the key that is neither an array nor an object, such as a
					// string or a number, yields no cursor.
					cursor = null;
				}
			} else {
				cursor = buildCursor((JSONObject) json, projection);
			}
			return cursor;

		} catch (JSONException e) {
			Log.e(TAG, "errorJson : " + e.getMessage());
		}

		// Reached only after a JSON parse or lookup error has been logged.
		return null;

	}

	/**
	 * Fill a single row with the values of a {@link JSONObject} for the
	 * given projection.
	 */
	private static void buildRow(long _id, MatrixCursor.RowBuilder row, JSONObject jsonObject,
			String[] projection) throws JSONException {
		for (String field : projection) {
			// The _id column always gets the generated id, so a JSON field named _id is never
			// read.
			if (field.equals(android.provider.BaseColumns._ID)) {
				row.add(_id);
			} else {
				if (!jsonObject.has(field)) {
					row.add(null);
				} else {
					final String value = jsonObject.getString(field);
					// getString renders a JSON null as the text "null", so that text is mapped
					// back to a real null; a literal string "null" in the data becomes null the
					// same way.
					if ((value == null) || value.equals("null")) {
						row.add(null);
					} else {
						row.add(value);
					}
				}
			}
		}
	}
 
	/**
	 * Build a {@link Cursor} containing multiple rows, based on a
	 * {@link JSONArray} of JSON objects.
	 */
	private static Cursor buildCursor(JSONArray array, String[] projection)
			throws JSONException {
		final MatrixCursor result = new MatrixCursor(projection);
		MatrixCursor.RowBuilder row;
		JSONObject jsonObject;
		// Ids are the current time plus the array index: three objects read at time T get T, T+1
		// and T+2, so they stay distinct within one cursor.
		long id = System.currentTimeMillis();
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws if an element is not an object, which aborts the whole cursor.
			jsonObject = array.getJSONObject(i);
			row = result.newRow();
			buildRow((i + id), row, jsonObject, projection);
		}

		return result;
	}

	/**
	 * Build a {@link Cursor} containing single rows.
	 * 
	 */
	private static Cursor buildCursor(JSONObject object, String[] projection)
			throws JSONException {

		final MatrixCursor result = new MatrixCursor(projection);
		final MatrixCursor.RowBuilder row = result.newRow();
		buildRow(System.currentTimeMillis(), row, object, projection);
		return result;
	}

	/**
	 * Reads every column of the cursor's current row as a string, so the cursor must already be
	 * positioned on a row.
	 */
	public static String[] cursor2values(Cursor cursor) {
		final ArrayList<String> strings = new ArrayList<String>();
		int count = cursor.getColumnCount();
		for (int index = 0; index < count; index++) {
			final String value = cursor.getString(index);
			strings.add(value);
		}
		return strings.toArray(new String[strings.size()]);
	}

	/**
	 * Both cursors are moved to their first row and then advanced, so their positions change. Each
	 * loop adds a row before it checks the limit, so any non-empty input yields at least one row
	 * even when aLimitNum is zero or less.
	 */
	public static MatrixCursor mergeCursor(MatrixCursor cursor1,
			Cursor cursor2, String[] projection, String projectionKey, int aLimitNum) {
		MatrixCursor sumCursor = new MatrixCursor(projection);
		boolean isEnableCursor1 = false;
		if (cursor1 != null) {
			if (cursor1.moveToFirst()) {
				isEnableCursor1 = true;
			}
		}
		boolean isEnableCursor2 = false;
		if (cursor2 != null) {
			if (cursor2.moveToFirst()) {
				isEnableCursor2 = true;
			}
		}
		if (!isEnableCursor1 && !isEnableCursor2) {
			return sumCursor;
		} else if (isEnableCursor1 && isEnableCursor2) {
			// rows of the first cursor come first; rows of the second cursor
			// whose key already appeared there are skipped
			HashMap<String, String> hashMap = new HashMap<String, String>();
			do {
				String key = cursor1.getString(cursor1
						.getColumnIndex(projectionKey));
				if (hashMap.get(key) == null) {
					final String[] values = cursor2values(cursor1);
					sumCursor.addRow(values);
					hashMap.put(key, key);
				}
			} while (cursor1.moveToNext() && ((sumCursor.getCount()) < aLimitNum));

			// Example with a limit of 3: keys A,B from the first cursor and B,C,D from the second
			// give A,B,C, because B is skipped and the loop stops once the count reaches 3.
			if (!(sumCursor.getCount() < aLimitNum)) {
				return sumCursor;
			}
			do {
				String key = cursor2.getString(cursor2
						.getColumnIndex(projectionKey));
				if (hashMap.get(key) == null) {
					final String[] values = cursor2values(cursor2);
					sumCursor.addRow(values);
				}
			} while (cursor2.moveToNext() && ((sumCursor.getCount()) < aLimitNum));
			return sumCursor;
		} else if (!isEnableCursor1) {
			do {
				final String[] values = cursor2values(cursor2);
				sumCursor.addRow(values);
			} while (cursor2.moveToNext() && ((sumCursor.getCount()) < aLimitNum));
			return sumCursor;
		} else if (!isEnableCursor2) {
			do {
				final String[] values = cursor2values(cursor1);
				sumCursor.addRow(values);
			} while (cursor1.moveToNext() && ((sumCursor.getCount()) < aLimitNum));
			return sumCursor;
		}
		return sumCursor;
	}

	/**
	 * The cursor must already be on a row, because that row is copied before the first move.
	 */
	public static MatrixCursor getMatrixCursorFromCursor(Cursor cursor,
			String[] projectionKeyCard, int aLimitNum) {
		MatrixCursor sumCursor = new MatrixCursor(projectionKeyCard);
		do {
			final String[] values = cursor2values(cursor);
			sumCursor.addRow(values);
		} while (cursor.moveToNext() && ((sumCursor.getCount()) <= aLimitNum));
		return sumCursor;
	}

	/**
	 * Copies a and then b into a new array; for example, {x} and {y,z} give {x,y,z}.
	 */
	public static String[] merge(String[] a, String[] b) {
		final String[] res = new String[a.length + b.length];
		int ci = 0;
		for (int ai = 0; ai < a.length; ai++) {
			res[ci] = a[ai];
			ci++;
		}
		for (int bi = 0; bi < b.length; bi++) {
			res[ci] = b[bi];
			ci++;
		}
		return res;
	}
}
