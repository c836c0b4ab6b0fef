/*
 * Stacks a hidden ProgressBar above a list view that the subclass creates, and watches that list's
 * touches for a downward pull starting at its top. onTouch records where the pull began, and on
 * release it compares the distance against a density-scaled threshold before calling the listener
 * and showing the header.
 */
package jp.co.brimeren.woman.topics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A list under a progress header: pulling the list down from its top further than the header's
 * height calls the {@link OnRefreshListener} and shows the header until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout implements View.OnTouchListener {

	/**
	 * Called once for each release that passes the threshold while no refresh is running.
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final ProgressBar header;
	private final T adapterView;
	private OnRefreshListener onRefreshListener;
	/**
	 * Set when a refresh starts and cleared only by onRefreshComplete(), so no second refresh
	 * fires before then.
	 */
	private boolean refreshing = false;
	/**
	 * -1 means no start point has been recorded for the current gesture.
	 */
	private float pullStartY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new ProgressBar(context);
		header.setVisibility(View.GONE);
		LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(header, headerParams);
		// This runs from the base constructor before subclass fields are assigned, so
		// implementations must not rely on them.
		adapterView = createAdapterView(context);
		adapterView.setOnTouchListener(this);
		addView(adapterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createAdapterView(Context context);

	public T getAdapterView() {
		return adapterView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture discards any start left from the last one. The fall-through then
			// records this touch if the list is at its top.
			pullStartY = -1;
			// fall through
		case MotionEvent.ACTION_MOVE:
			// The start is taken at the first point where the list is at its top, so a gesture
			// that scrolls up to the top and keeps going only counts from there.
			if (pullStartY < 0 && isAtTop()) {
				pullStartY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// The threshold is in pixels: at density 2.0 the finger must travel more than 128 px
			// below the start.
			float pullThreshold = 64 * getResources().getDisplayMetrics().density;
			if (!refreshing && pullStartY >= 0 && event.getY() - pullStartY > pullThreshold && onRefreshListener != null) {
				refreshing = true;
				header.setVisibility(View.VISIBLE);
				onRefreshListener.onRefresh();
			}
			pullStartY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			pullStartY = -1;
			break;
		}
		// Returning false leaves scrolling and clicks to the list as usual.
		return false;
	}

	private boolean isAtTop() {
		// An empty list counts as at top. Otherwise the first row must be showing and must not be
		// scrolled above the top padding.
		return adapterView.getChildCount() == 0
				|| (adapterView.getFirstVisiblePosition() == 0 && adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop());
	}
}
