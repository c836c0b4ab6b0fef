/*
 * A WebView that feeds its touch events to a GestureDetector and reports horizontal flings to the
 * Context that created it, which must implement OnFlingListener. Only flings are acted on. Other
 * gesture callbacks return false, so the WebView's own touch handling still runs.
 */
package jp.co.brimeren.woman.topics.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import jp.co.brimeren.woman.topics.app.NewsDefine;

public class FlingableWebView extends WebView implements GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector;

	public FlingableWebView(Context context) {
		super(context);
		init();
		try {
			// A context that does not implement the interface makes construction fail with
			// ClassCastException.
			mListener = (OnFlingListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnFlingListener");
		}

	}

	public void init() {
		gestureDetector = new GestureDetector(getContext(), this);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Horizontal travel beyond NewsDefine.FLING_SIZE_SMALL decides the direction. A finger
		// moving from x 400 to x 100 travels 300 leftward, and that counts as a right fling if 300
		// exceeds the threshold.
		boolean isFlingedRight = (e1.getX() - e2.getX() > NewsDefine.FLING_SIZE_SMALL);
		boolean isFlingedLeft = (e2.getX() - e1.getX() > NewsDefine.FLING_SIZE_SMALL);
		if (isFlingedRight) {
			mListener.onFlingRight();
		} else if (isFlingedLeft) {
			mListener.onFlingLeft();
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The detector sees every event first, and the WebView handles the event too unless a
		// fling was consumed.
		return gestureDetector.onTouchEvent(e) || super.onTouchEvent(e);
	}

	/**
	 * Interface to view onFlingListener events.
	 */
	public interface OnFlingListener {
		void onFlingRight();

		void onFlingLeft();
	}

	private OnFlingListener mListener;

}
