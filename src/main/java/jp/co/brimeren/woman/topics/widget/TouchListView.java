/*
 * When a DropListener is set, takes over a press that lands on a row and remembers that row's
 * position. On release it reports that position and the row under the finger. During such a
 * gesture ListView's own touch handling is skipped, so the list does not scroll or click.
 */
package jp.co.brimeren.woman.topics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose rows are reordered by drag: a row pressed and released over another row is
 * reported to the {@link DropListener} with both positions.
 */
public class TouchListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	private int dragPosition = INVALID_POSITION;

	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null) {
			// A press outside every row gives INVALID_POSITION, and the event goes to ListView as
			// usual.
			dragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (dragPosition != INVALID_POSITION) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A release on the same row or outside any row reports nothing. For example, pressing
			// row 2 and releasing on row 5 calls drop(2, 5).
			if (dropPosition != INVALID_POSITION && dropPosition != dragPosition) {
				dropListener.drop(dragPosition, dropPosition);
				// Rebuilds the visible rows after the listener has run.
				invalidateViews();
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Resetting on up or cancel ends the drag, so the next gesture starts fresh.
			dragPosition = INVALID_POSITION;
		}
		return true;
	}
}
