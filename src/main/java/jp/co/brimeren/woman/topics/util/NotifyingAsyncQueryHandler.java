/*
 * Wraps AsyncQueryHandler with shorter start calls and forwards each completion to one
 * AsyncQueryListener held through a weak reference, so the handler does not keep the listener
 * alive. Query results arrive as the provider's cursor. Update, insert and delete results are
 * wrapped into a one-column "result" cursor and delivered through the same onQueryComplete
 * callback, so a listener tells operations apart by the token. Every shorter start call passes a
 * null cookie, and all except the token overload use token -1.
 */
package jp.co.brimeren.woman.topics.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class NotifyingAsyncQueryHandler extends AsyncQueryHandler {

	/**
	 * Interface to listen for completed query operations.
	 */
	public interface AsyncQueryListener {
		void onQueryComplete(int token, Object cookie, Cursor cursor);
	}

	private WeakReference<AsyncQueryListener> mListener;

	public NotifyingAsyncQueryHandler(ContentResolver resolver,
			AsyncQueryListener listener) {
		super(resolver);
		setQueryListener(listener);
	}

	/**
	 * Sets a new {@link AsyncQueryListener} to receive results.
	 */
	public void setQueryListener(AsyncQueryListener listener) {
		mListener = new WeakReference<AsyncQueryListener>(listener);
	}

	/**
	 * After clearing, completions find no listener: query cursors are closed and other results are
	 * dropped.
	 */
	public void clearQueryListener() {
		mListener = null;
	}

	/**
	 * Begin an asynchronous query with the given projection.
	 */
	public void startQuery(Uri uri, String[] projection) {
		super.startQuery(-1, null, uri, projection, null, null, null);
	}

	public void startQuery(int token, Uri uri, String[] projection) {
		super.startQuery(token, null, uri, projection, null, null, null);
	}

	public void startQuery(Uri uri, String[] projection, String sortOrder) {
		super.startQuery(-1, null, uri, projection, null, null, sortOrder);
	}

	public void startQuery(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String orderBy) {
		super.startQuery(-1, null, uri, projection, selection, selectionArgs,
				orderBy);
	}

	public void startUpdate(Uri uri, ContentValues values) {
		super.startUpdate(-1, null, uri, values, null, null);
	}

	public void startInsert(Uri uri, ContentValues values) {
		super.startInsert(-1, null, uri, values);
	}

	public void startDelete(Uri uri) {
		super.startDelete(-1, null, uri, null, null);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// The referent is null once the listener has been garbage collected, which behaves like a
		// cleared listener.
		final AsyncQueryListener listener = mListener == null ? null : mListener
				.get();
		if (listener != null) {
			listener.onQueryComplete(token, cookie, cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}

	@Override
	protected void onUpdateComplete(int token, Object cookie, int result) {
		final AsyncQueryListener listener = mListener == null ? null : mListener
				.get();
		if (listener != null) {
			// The affected-row count becomes a single string value in column "result"; for
			// example, 2 rows updated gives "2".
			MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
			cursor.addRow(new String[]{ String.valueOf(result) });
			listener.onQueryComplete(token, cookie, cursor);
		}
	}
	
	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) {
		final AsyncQueryListener listener = mListener == null ? null : mListener
				.get();
		if (listener != null) {
			MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
			// The new row's URI is passed as text, or null when the insert returned no URI.
			cursor.addRow(new String[]{ uri == null ? null : uri.toString() });
			listener.onQueryComplete(token, cookie, cursor);
		}
	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		final AsyncQueryListener listener = mListener == null ? null : mListener
				.get();
		if (listener != null) {
			MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
			cursor.addRow(new String[]{ String.valueOf(result) });
			listener.onQueryComplete(token, cookie, cursor);
		}
	}
}
