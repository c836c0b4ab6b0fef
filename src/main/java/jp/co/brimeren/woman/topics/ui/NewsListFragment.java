/*
 * Shows a paged news list for one category. Rows come from a content provider, and the list
 * supports pull-to-refresh, loading more rows on scroll, and clipping an article with a toggle
 * button or a left fling. loadListRows starts an asynchronous query with page parameters, and
 * onQueryComplete merges the returned rows into mNewsCursor, which NewsAdapter binds to row views.
 * clippedMap caches each row position's clip status; bindView, the toggle listener and the
 * download-completion callback all read or write it. mNowLoading keeps only one query running at a
 * time, and pause or stop cancels a running query so that onResume can re-issue it.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.imageloader.ImageLoader;
import com.google.inject.Inject;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.AsyncTask;
import jp.co.brimeren.woman.topics.task.ClipDownloadTask;
import jp.co.brimeren.woman.topics.task.ClipRemoveTask;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.DataUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;
import jp.co.brimeren.woman.topics.widget.PullToRefreshBase;
import jp.co.brimeren.woman.topics.widget.PullToRefreshListView;

import roboguice.fragment.RoboListFragment;
import roboguice.inject.InjectResource;

/**
 * Serves as the list fragment, the provider query listener, the scroll listener, the clip download
 * completion listener and the gesture and touch handler, so all list state lives in this one
 * object.
 */
public class NewsListFragment extends RoboListFragment implements
		NotifyingAsyncQueryHandler.AsyncQueryListener,
		AbsListView.OnScrollListener, AsyncTask.AsyncTaskCompleteListener,
		GestureDetector.OnGestureListener, View.OnTouchListener {

	/**
	 * Stages of the first-run help overlay, kept in shared preferences by showHelp; any stored
	 * value outside 1 to 3 means no more help is shown.
	 */
	private static final int SHOW_FIRST_HELP = 1;
	private static final int SHOW_SECOND_HELP = 2;
	private static final int SHOW_THIRD_HELP = 3;

	private Uri contentUri;

	@InjectResource(R.integer.get_related_news)
	private int isGetRelatedArticle;
	@InjectResource(R.integer.get_article_data)
	private int isIncludeArticle;
	@Inject
	private SharedPreferences pref;
	@Inject
	private LayoutInflater layoutInflater;

	/**
	 * Upper bounds on rows kept after merging pages: the "top" category keeps at most 10 rows and
	 * replaces rather than appends, and every other category keeps up to 100.
	 */
	private static final int NEWS_LIMIT_COUNT_TOP = 10;
	private static final int NEWS_LIMIT_COUNT_OTHER = 100;

	private NotifyingAsyncQueryHandler mAsyncHandler;

	private MatrixCursor mNewsCursor;
	private NewsAdapter mNewsCursorAdapter;

	@Inject
	private Activity activity;
	/**
	 * Maps a row position to one of NewsAdapter's clip status codes. It is replaced with an empty
	 * map on refresh and on resume, so statuses are then worked out again from the provider.
	 */
	@Inject
	private HashMap<Integer, Integer> clippedMap;
	private Date nowDate;
	private String category = "";
	private boolean mNowLoading = false;
	private boolean mNowRefresh = false;
	/**
	 * Set once a page returns fewer than mListCountPerPage rows or no rows; while true, onScroll
	 * requests no further pages.
	 */
	private boolean mListLast = false;
	/**
	 * Records that a query was cancelled mid-flight by pause or stop, so onResume restarts it;
	 * loadListRows clears it.
	 */
	private boolean mLoadPending = false;
	/**
	 * Row count after the last merge; while it is 0, onQueryComplete also handles a null result,
	 * so a failed first load shows the network error toast.
	 */
	private int totalListCount = 0;

	/**
	 * One-based page number sent as the "p" query parameter; onScroll advances it and refresh or
	 * reload resets it to 1.
	 */
	private int mListPage = 1;
	/**
	 * Sent as the "pp" page size and also used as the threshold for detecting the last page.
	 */
	private int mListCountPerPage = 10;

	/**
	 * Token and column list for the list query; the same columns name the columns of the matrix
	 * cursors built from the results.
	 */
	private interface NewsQuery {
		int _TOKEN = NewsDefine.ASYNC_TASK_TOKEN_HOME;
		String[] PROJECTION = { "_id", "html", "article_code", "title",
				"thumb", "package", "source_name", "publish_end_date",
				"publish_start_date", "style", "sbm_flg", "type", "ad" };
	}

	/**
	 * Binds news rows to list_item_news views and keeps each row's clip button in step with
	 * clippedMap and the clip table in the provider.
	 */
	private class NewsAdapter extends CursorAdapter {

		/**
		 * Parses publish_start_date strings such as "2000-01-02 03:04:05" for the elapsed-time
		 * label.
		 */
		private SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		/**
		 * Clip status codes stored as values in clippedMap and read by onAsyncTaskComplete through
		 * the adapter instance.
		 */
		private final int NOT_CLIPPED = 0;
		private final int CLIPPED = 1;
		private final int NOW_CLIPPING = 2;
		private final int CLIP_FAILED = 3;
		/**
		 * Each adapter owns its own loader, so reloadFromIntent, which builds a new adapter, also
		 * starts with a fresh image cache.
		 */
		private ImageLoader imageLoader;

		public NewsAdapter(Context context, Cursor c) {
			super(context, c);
			imageLoader = new ImageLoader(NewsDefine.IMAGE_LOADER_TASK_LIMIT, null, null, null,
					NewsDefine.IMAGE_LOADER_CACHE_LIMIT, null);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflates the row and caches its child views in a Holder stored as the view's tag, so
			// bindView and onAsyncTaskComplete skip repeated lookups.
			final View view = activity.getLayoutInflater().inflate(
					R.layout.list_item_news, parent, false);
			Holder holder = new Holder();
			holder.title = new SoftReference<TextView>(
					(TextView) view.findViewById(R.id.title));
			holder.button = new SoftReference<ToggleButton>(
					(ToggleButton) view.findViewById(R.id.clip_button));
			// A focusable button inside a list row would take focus from the row, so row clicks
			// would not reach onListItemClick.
			holder.button.get().setFocusable(false);
			holder.progress = new SoftReference<ProgressBar>(
					(ProgressBar) view.findViewById(R.id.progress_bar));
			holder.hoursAgo = new SoftReference<TextView>(
					(TextView) view.findViewById(R.id.hours_ago));
			holder.source = new SoftReference<TextView>(
					(TextView) view.findViewById(R.id.source));
			holder.image = new SoftReference<ImageView>(
					(ImageView) view.findViewById(R.id.image));
			holder.source_color = new SoftReference<View>(
					view.findViewById(R.id.source_color));
			holder.ad_star = new SoftReference<ImageView>(
					(ImageView) view.findViewById(R.id.ad_star));

			view.setTag(holder);

			return view;
		}

		/**
		 * Fills a row from the cursor's current position in three passes: the label and colour
		 * strip, the background tint, and the ad overrides. It then sets the clip state and
		 * listener and starts the thumbnail load. It reads nowDate, which is set when the latest
		 * query completed, so elapsed times are measured from that moment.
		 */
		public void bindView(final View view, final Context context,
				final Cursor cursor) {

			// Stays empty when the date is missing or cannot be parsed, because the exception is
			// swallowed and the row simply shows no elapsed time.
			String hoursAgoText = "";
			try {
				Date startDate = format.parse(cursor.getString(cursor
						.getColumnIndex("publish_start_date")));
				hoursAgoText = getDateDiff(startDate, nowDate);
			} catch (Exception e) {
			}

			final Holder holder = (Holder) view.getTag();

			holder.title.get().setText(
					cursor.getString(cursor.getColumnIndex("title")));

			// In the all-categories list, each row is labelled by its own package, with a matching
			// coloured strip. In a single-category list the source_name is shown instead and the
			// strip is hidden.
			if (category.equals(context.getResources().getString(
					R.string.category_key_all))) {
				if (cursor
						.getString(cursor.getColumnIndex("package"))
						.equals(context.getResources().getString(
								R.string.category_key_gourmet))) {
					holder.source
							.get()
							.setText(
									context.getResources()
											.getString(
													R.string.category_gourmet));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(155, 100, 0));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_beauty))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_beauty));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(222, 77, 59));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_fashion))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_fashion));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(235, 107, 148));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_love))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_love));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(240, 105, 122));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_lifestyle))) {
					holder.source
							.get()
							.setText(
									context.getResources()
											.getString(
													R.string.category_lifestyle));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(224, 150, 0));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_night))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_night));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(142, 91, 186));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_odekake))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_odekake));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(158, 182, 71));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_entertainment))) {
					holder.source
							.get()
							.setText(
									context.getResources()
											.getString(
													R.string.category_entertainment));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(218, 99, 36));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_digital))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_digital));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(240, 105, 122));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_joshitopi_love))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_joshitopi_love));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(240, 105, 122));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_joshitopi_beauty))) {
					holder.source
							.get()
							.setText(
									context.getResources()
											.getString(
													R.string.category_joshitopi_beauty));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(222, 77, 59));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_joshitopi_lifestyle))) {
					holder.source
							.get()
							.setText(
									context.getResources()
											.getString(
													R.string.category_joshitopi_lifestyle));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(224, 150, 0));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_joshitopi_food))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_joshitopi_food));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(155, 100, 0));
				} else if (cursor.getString(
						cursor.getColumnIndex("package")).equals(
						context.getResources().getString(
								R.string.category_key_joshitopi_child))) {
					holder.source
							.get()
							.setText(
									context.getResources().getString(
											R.string.category_joshitopi_child));
					holder.source_color.get().setBackgroundColor(
							Color.rgb(158, 182, 71));
				}
				holder.source_color.get().setVisibility(View.VISIBLE);
			} else {
				holder.source.get().setText(
						cursor.getString(cursor
								.getColumnIndex("source_name")));
				holder.source_color.get().setVisibility(View.GONE);
			}

			// Even positions get a theme-dependent tint and odd positions are transparent, giving
			// striped rows; a recycled view must be reset either way.
			if (cursor.getPosition() % 2 == 0) {
				String theme = ((BaseActivity) context).theme;
				if (theme.equals("pink")) {
					view.setBackgroundColor(Color.rgb(255, 226, 226));
				} else if (theme.equals("blue")) {
					view.setBackgroundColor(Color.rgb(206, 236, 241));
				} else if (theme.equals("green")) {
					view.setBackgroundColor(Color.rgb(221, 236, 201));
				} else {
					view.setBackgroundColor(Color.rgb(221, 221, 221));
				}
			} else {
				view.setBackgroundColor(Color.argb(0, 0, 0, 0));
			}

			String strAdType = cursor.getString(cursor
					.getColumnIndex("ad"));

			// Rows whose ad column is "1" replace the stripe with a stronger theme colour, a fixed
			// label and a star, and hide the elapsed time and the colour strip.
			if (strAdType != null && strAdType.equals("1")) {
				String theme = ((BaseActivity) context).theme;
				if (theme.equals("pink")) {
					view.setBackgroundColor(Color.rgb(243, 97, 109));
				} else if (theme.equals("blue")) {
					view.setBackgroundColor(Color.rgb(0, 175, 204));
				} else if (theme.equals("green")) {
					view.setBackgroundColor(Color.rgb(48, 141, 19));
				} else {
					view.setBackgroundColor(Color.rgb(141, 160, 182));
				}
				holder.source.get().setText("PICK UP!");
				holder.source.get().setTextColor(Color.parseColor("#FFFFFF"));
				holder.source_color.get().setVisibility(View.GONE);
				holder.hoursAgo.get().setVisibility(View.GONE);

				holder.ad_star.get().setVisibility(View.VISIBLE);
			} else {
				// Non-ad rows restore the text colour and visibility that an ad row may have
				// changed on this recycled view.
				holder.source.get().setTextColor(Color.parseColor("#666666"));
				holder.source_color.get().setVisibility(View.VISIBLE);
				holder.hoursAgo.get().setVisibility(View.VISIBLE);
				holder.hoursAgo.get().setText(hoursAgoText);

				holder.ad_star.get().setVisibility(View.GONE);
			}

			// A new listener per bind captures this row's column values and position, because the
			// cursor moves on to other rows afterwards.
			holder.clipListener = new OnClipChangedListener(cursor);

			// The clip state is applied before this bind's listener is attached, so the setChecked
			// calls inside detectClipState do not reach the new listener.
			detectClipState(holder.button.get(), holder.progress.get(), cursor);
			addClipButtonListener(holder.button.get(), holder.clipListener);

			if (cursor.getString(cursor
					.getColumnIndex("thumb")) != null) {
				// Takes the first comma-separated entry of the thumb value and strips brackets,
				// quotes and backslashes. For example, ["x.jpg","y.jpg"] becomes x.jpg, which is
				// not absolute, so the image container is hidden.
				String image_url = cursor
						.getString(cursor
								.getColumnIndex("thumb"))
						.split(",")[0].replace("[", "").replace("]", "")
						.replace("\"", "").replace("\\", "");

				if (image_url != null && Uri.parse(image_url).isAbsolute()) {
					((View) holder.image.get().getParent())
							.setVisibility(View.VISIBLE);
					// Tags the image view with its URL before binding, so the view records which
					// image it is meant to show.
					holder.image.get().setTag(image_url);
					OnImageLoadCompleteListener imageLoadedListener = new OnImageLoadCompleteListener();

					imageLoader.bind(holder.image.get(), image_url,
							imageLoadedListener);

				} else {
					((View) holder.image.get().getParent())
							.setVisibility(View.GONE);
				}
			} else {
				((View) holder.image.get().getParent())
						.setVisibility(View.GONE);
			}
		}

		/**
		 * Updates the clip button and progress bar to the clip status of the
		 * current row.
		 * 
		 * @param button
		 * @param progress
		 * @param cursor
		 */
		public void detectClipState(ToggleButton button, ProgressBar progress,
				Cursor cursor) {

			Drawable clipButtonDrawable = resource
					.getDrawable(R.drawable.clip_selector);
			Drawable failedDrawable = resource
					.getDrawable(android.R.drawable.presence_busy);
			Drawable background = button.getBackground();

			// The status is computed from clippedMap or the provider and then written back under
			// this position, so later binds of the same row read it from the map.
			int clipStatus = getClipStatus(cursor);

			clippedMap.put(cursor.getPosition(), clipStatus);

			switch (clipStatus) {
			// Each branch touches the background and visibility only when they differ from the
			// target, then sets the checked state; NOW_CLIPPING only swaps the button for the
			// progress bar and leaves the checked state alone.
			case NOT_CLIPPED:
				if (!background.equals(clipButtonDrawable)) {
					button.setBackgroundDrawable(clipButtonDrawable);
				}
				if (button.getVisibility() == View.INVISIBLE) {
					button.setVisibility(View.VISIBLE);
					progress.setVisibility(View.INVISIBLE);
				}
				button.setChecked(false);
				break;
			case CLIPPED:
				if (!background.equals(clipButtonDrawable)) {
					button.setBackgroundDrawable(clipButtonDrawable);
				}
				if (button.getVisibility() == View.INVISIBLE) {
					button.setVisibility(View.VISIBLE);
					progress.setVisibility(View.INVISIBLE);
				}
				button.setChecked(true);
				break;
			case NOW_CLIPPING:
				if (progress.getVisibility() == View.INVISIBLE) {
					button.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.VISIBLE);
				}
				break;
			case CLIP_FAILED:
				if (!background.equals(failedDrawable)) {
					button.setBackgroundDrawable(failedDrawable);
				}
				if (button.getVisibility() == View.INVISIBLE) {
					button.setVisibility(View.VISIBLE);
					progress.setVisibility(View.INVISIBLE);
				}
				button.setChecked(false);
				break;
			default:
				break;
			}

		}

		/**
		 * Returns the cached status unless there is none or it is NOW_CLIPPING; in those cases the
		 * provider's clip table is queried by the clip id built from the article code and the
		 * activity theme.
		 */
		private int getClipStatus(Cursor cursor) {
			int clipStatus = NOT_CLIPPED;

			Integer isClipInApp = clippedMap.get(cursor.getPosition());
			if ((isClipInApp == null)
					|| (isClipInApp != null && isClipInApp == NOW_CLIPPING)) {
				final String articleCode = cursor.getString(cursor
						.getColumnIndex("article_code"));
				final String style = ((BaseActivity) activity).theme;

				// check whether the article is stored as a clip
				HashMap<String, String> clipItemParams = new HashMap<String, String>() {
					{
						put("clip_id",
								NewsContract.Clip.getClipId(articleCode, style));
					}
				};
				Uri contentUriClipItem = NewsContract.Clip
						.buildClipFilenameUri(clipItemParams);

				String[] cols = { "_id" };
				Cursor clipCursor = activity.getContentResolver().query(
						contentUriClipItem, cols, null, null, null);

				// Any non-null cursor from the clip query counts as CLIPPED.
				if (clipCursor != null) {
					clipStatus = CLIPPED;
				} else {
					clipStatus = NOT_CLIPPED;
				}

				// A clip still downloading is not yet in the provider. For example, a cached
				// NOW_CLIPPING with a null query result stays NOW_CLIPPING, so the spinner keeps
				// showing.
				if (isClipInApp != null && isClipInApp == NOW_CLIPPING
						&& clipStatus == NOT_CLIPPED) {
					clipStatus = NOW_CLIPPING;
				}

				if (clipStatus == CLIPPED)
					clipCursor.close();
			} else {
				clipStatus = isClipInApp;
			}
			return clipStatus;
		}

		/**
		 * add ClipListener
		 * 
		 * @param button
		 * @param clipListener
		 */
		private void addClipButtonListener(ToggleButton button,
				OnClipChangedListener clipListener) {
			button.setOnCheckedChangeListener(clipListener);
		}

		public View newDropDownView(Context context, Cursor cursor,
				ViewGroup parent) {
			return super.newDropDownView(context, cursor, parent);
		}

		final class Holder {
			public SoftReference<TextView> title;
			public SoftReference<TextView> source;
			public SoftReference<TextView> hoursAgo;
			public SoftReference<ToggleButton> button;
			public SoftReference<ProgressBar> progress;
			public SoftReference<ImageView> image;
			public SoftReference<View> source_color;
			public SoftReference<ImageView> ad_star;
			public OnClipChangedListener clipListener;
		}

		/**
		 * Starts a clip download or removal when the user toggles the row's button, and records
		 * the new status in clippedMap under the row position.
		 */
		private class OnClipChangedListener implements
				CompoundButton.OnCheckedChangeListener {

			int position;
			HashMap<String, String> newsData;

			/**
			 * Copies the row's columns into a map at construction time, because the download and
			 * removal tasks receive this map rather than the cursor.
			 */
			public OnClipChangedListener(Cursor cursor) {

				newsData = new HashMap<String, String>() {
					{
						put("article_code",
								cursor.getString(cursor
										.getColumnIndex("article_code")));
						put("title",
								cursor.getString(cursor
										.getColumnIndex("title")));
						put("source_name",
								cursor.getString(cursor
										.getColumnIndex("source_name")));
						put("publish_start_date",
								cursor.getString(cursor
										.getColumnIndex("publish_start_date")));
						put("package", cursor
								.getString(cursor
										.getColumnIndex("package")));
						put("thumb", cursor
								.getString(cursor
										.getColumnIndex("thumb")));
						put("publish_end_date",
								cursor.getString(cursor
										.getColumnIndex("publish_end_date")));
						put("style",
								cursor.getString(cursor
										.getColumnIndex("style")));
						put("type",
								cursor.getString(cursor
										.getColumnIndex("type")));
						put("ad", cursor
								.getString(cursor
										.getColumnIndex("ad")));
					}
				};
				position = cursor.getPosition();
			}

			@Override
			public void onCheckedChanged(CompoundButton toggleButton,
					boolean isChecked) {
				// ignore changes while the button is not shown
				if (toggleButton.isShown() == false)
					return;

				// The old entry is dropped first and then replaced with NOW_CLIPPING or
				// NOT_CLIPPED, so a rebind shows the spinner or an unchecked button at once.
				clippedMap.remove(position);

				// Checking starts the download and hides the button behind the row's progress bar
				// until onAsyncTaskComplete reports back. Unchecking runs the removal task without
				// waiting.
				if (isChecked) {
					startAsyncDownloadTask(newsData, position);
					clippedMap.put(position, NOW_CLIPPING);
					toggleButton.setVisibility(View.INVISIBLE);
					((ViewGroup) toggleButton.getParent())
							.findViewById(R.id.progress_bar).setVisibility(
									View.VISIBLE);

					AnalyticsUtils.trackEvent(
							activity,
							"clip",
							"add",
							newsData.get("article_code"),
							1);

				} else {
					new ClipRemoveTask(activity).execute(newsData);
					clippedMap.put(position, NOT_CLIPPED);
					AnalyticsUtils.trackEvent(
							activity,
							"clip",
							"remove",
							newsData.get("article_code"),
							1);
				}
			}
		}

		/**
		 * Both callbacks are empty; the loader alone places the image into the view.
		 */
		private class OnImageLoadCompleteListener implements ImageLoader.Callback {

			@Override
			public void onImageLoaded(ImageView imageView, String url) {
			}

			@Override
			public void onImageError(ImageView imageView, String url,
					Throwable error) {
			}

		}
	}

	/**
	 * A single injected Rect reused as scratch space by getPositionFromPoint for each child's hit
	 * rectangle.
	 */
	@Inject
	private Rect rect;
	@Inject
	private Resources resource;
	private ViewGroup rootView;
	private PullToRefreshListView pullToRefreshListView;

	/**
	 * Builds the whole view hierarchy here rather than in onCreateView, so the query handler, the
	 * refresh listener and the category exist before the first load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setHasOptionsMenu(true);

		Bundle bundle = getArguments();

		mAsyncHandler = new NotifyingAsyncQueryHandler(
				activity.getContentResolver(), this);
		mAsyncHandler.setQueryListener(this);

		// Inflated once without a parent; onCreateView returns this same instance.
		rootView = (ViewGroup) layoutInflater.inflate(
				R.layout.fragment_news_list, null);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		pullToRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.list);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// A refresh restarts from page 1; onQueryComplete uses mNowRefresh to
						// replace the list instead of merging into it.
						mNowRefresh = true;
						mListPage = 1;
						// A page load still pending is dropped (loadListRows cancels it), so its
						// result cannot be taken for the refresh.
						mNowLoading = false;
						loadListRows();
					}
				});

		// The category comes from the "categoryKey" argument; without arguments it stays the empty
		// string.
		if (bundle != null && !bundle.isEmpty()) {
			category = bundle.getString("categoryKey");
		}

		Intent intent = activity.getIntent();
		// Triggers the first query through the same path used by later reloads.
		reloadFromIntent(intent);

		// Page views are tracked under "/" + activity class name + "/" + category.
		String analyticsCategory = "/" + activity.getClass().getName() + "/"
				+ category;
		AnalyticsUtils.trackPageView(activity, analyticsCategory);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	/**
	 * The intent parameter is not read. The method cancels any running list query, attaches a new
	 * adapter over the current mNewsCursor (which may still be null) and loads page 1.
	 */
	public void reloadFromIntent(Intent intent) {
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		// Cleared so that loadListRows is not skipped because of the query just cancelled.
		mNowLoading = false;

		mNewsCursorAdapter = new NewsAdapter(activity, mNewsCursor);
		super.setListAdapter(mNewsCursorAdapter);

		mListPage = 1;
		loadListRows();
	}

	/**
	 * Does nothing while a query is running; otherwise it builds the list URI from the category,
	 * page size, page number, related flag, theme and article flag, and starts the query.
	 */
	private void loadListRows() {
		if (!mNowLoading) {
			final String isGetRelatedArticle_str = String
					.valueOf(isGetRelatedArticle);
			final String theme = ((BaseActivity) activity).theme;
			final String isIncludeArticle_str = String
					.valueOf(isIncludeArticle);

			HashMap<String, String> params = new HashMap<String, String>() {
				{
					put("package", category);
					put("pp", String.valueOf(mListCountPerPage));
					put("p", String.valueOf(mListPage));
					put("related", isGetRelatedArticle_str);
					put("style", theme);
					put("article", isIncludeArticle_str);
				}
			};

			// Generate the contentUri to query on.
			contentUri = NewsContract.News.buildNewsListUri(params);

			// Only one list query is kept in flight, under the shared token.
			mAsyncHandler.cancelOperation(NewsQuery._TOKEN);

			// Kick off the query for the current page of the news list.
			mAsyncHandler.startQuery(NewsQuery._TOKEN, contentUri,
					NewsQuery.PROJECTION);

			// Set immediately after starting the query; onQueryComplete clears it, and so do
			// refresh, reload and cancel.
			mNowLoading = true;
			mLoadPending = false;
		}
	}

	/**
	 * ASyncTask を使用して、クリップダウンロードをする
	 * 
	 * @param article_data
	 * @param position
	 */
	public void startAsyncDownloadTask(HashMap<String, String> article_data,
			int position) {

		// After starting the task, this fragment is registered on the application as the
		// completion listener, so onAsyncTaskComplete receives the result with the row position.
		final NewsApplication app = (NewsApplication) activity.getApplication();

		ClipDownloadTask.startDownloadAsyncTask(app, article_data, position);
		app.setAsyncTaskCompleteListener(this);
	}

	/**
	 * Applies a finished clip download to the row at the reported position: a success restores the
	 * clip selector and checks the button, and a failure shows the busy drawable and leaves it
	 * unchecked. Results that arrive after the cursor is closed are ignored.
	 */
	@Override
	public void onAsyncTaskComplete(AsyncTask.AsyncTaskResult taskResult) {
		if (mNewsCursor == null || mNewsCursor.isClosed()) {
			return;
		}
		if (activity == null) {
			return;
		}

		int cursorPosition = ((ClipDownloadTask.AsyncDownloadTaskResult) taskResult).cursorPosition;
		Boolean isSuccessed = ((ClipDownloadTask.AsyncDownloadTaskResult) taskResult).result;

		Drawable enableSelectorDrawable = resource
				.getDrawable(R.drawable.clip_selector);
		Drawable disableSelectorDrawable = resource
				.getDrawable(android.R.drawable.presence_busy);

		Drawable imageDrawable = isSuccessed == true ? enableSelectorDrawable
				: disableSelectorDrawable;

		// With a null convertView, the adapter inflates and binds a row view for that position;
		// the button and progress bar are then set on that view.
		View v = mNewsCursorAdapter.getView(cursorPosition, null,
				(ViewGroup) activity.findViewById(R.id.root_container));
		NewsAdapter.Holder holder = (NewsAdapter.Holder) v.getTag();

		ToggleButton button = holder.button.get();
		View pbar = v.findViewById(R.id.progress_bar);
		pbar.setVisibility(View.INVISIBLE);
		button.setBackgroundDrawable(imageDrawable);
		button.setChecked(isSuccessed);

		// The data change makes the list rebind its visible rows; those binds read the final
		// status written to clippedMap below.
		mNewsCursorAdapter.notifyDataSetChanged();

		NewsApplication app = (NewsApplication) activity.getApplication();
		// Clears the application's record of the running task now that it has finished.
		app.setTask(null);

		// Stored as CLIPPED or CLIP_FAILED so getClipStatus returns it directly without querying
		// the provider.
		final int clipStatus = isSuccessed.booleanValue() ? mNewsCursorAdapter.CLIPPED
				: mNewsCursorAdapter.CLIP_FAILED;

		clippedMap.remove(cursorPosition);
		clippedMap.put(cursorPosition, clipStatus);
	}

	/**
	 * Opens the tapped article with an ACTION_VIEW intent carrying the category, the position and
	 * total as strings, and a map of every loaded row, so the next screen can move between
	 * articles.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Any running page query is cancelled before leaving the list.
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);

		Cursor cursor = (Cursor) mNewsCursorAdapter.getItem(position);

		// These columns are read while the cursor sits at the tapped row; getHashMapFromCursor
		// later moves the cursor, so the order matters.
		final String article_code = cursor.getString(cursor
				.getColumnIndex("article_code"));
		final String articlePackage = cursor.getString(cursor
				.getColumnIndex("package"));
		final String isGetRelatedArticle_str = String
				.valueOf(isGetRelatedArticle);
		final String theme = ((BaseActivity) activity).theme;
		final String type = cursor.getString(cursor
				.getColumnIndex("type"));
		final String ad = cursor.getString(cursor.getColumnIndex("ad"));

		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put("article_code", article_code);
				put("package", articlePackage);
				put("related", isGetRelatedArticle_str);
				put("style", theme);
				put("type", type);
				put("ad", ad);
			}
		};
		Uri articleUri = NewsContract.News.buildNewsArticleUri(params);

		Intent intent = new Intent(Intent.ACTION_VIEW, articleUri);
		intent.putExtra("categoryKey", category);
		intent.putExtra("categoryName",
				NewsContract.Category.getCategoryName(category, activity));
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("total", String.valueOf(mNewsCursor.getCount()));
		intent.putExtra("newsCursorMap", getHashMapFromCursor(cursor));
		((BaseActivity) activity).openActivityOrFragment(intent);

		getListView().setItemChecked(position, true);
	}

	/**
	 * Returns a map from row position to that row's column values plus the related flag. The
	 * cursor must have at least one row, because the loop body runs once before moveToNext is
	 * checked.
	 */
	public HashMap<Integer, HashMap<String, String>> getHashMapFromCursor(
			final Cursor cursor) {
		cursor.moveToFirst();

		HashMap<Integer, HashMap<String, String>> data = new HashMap<Integer, HashMap<String, String>>();

		do {
			data.put(
					cursor.getPosition(),
					new HashMap<String, String>() {
						{
							put("article_code",
									cursor.getString(cursor
											.getColumnIndex("article_code")));
							put("title",
									cursor.getString(cursor
											.getColumnIndex("title")));
							put("source_name",
									cursor.getString(cursor
											.getColumnIndex("source_name")));
							put("publish_start_date",
									cursor.getString(cursor
											.getColumnIndex("publish_start_date")));
							put("package",
									cursor.getString(cursor
											.getColumnIndex("package")));
							put("thumb",
									cursor.getString(cursor
											.getColumnIndex("thumb")));
							put("publish_end_date",
									cursor.getString(cursor
											.getColumnIndex("publish_end_date")));
							put("style",
									cursor.getString(cursor
											.getColumnIndex("style")));
							put("sbm_flg",
									cursor.getString(cursor
											.getColumnIndex("sbm_flg")));
							put("related",
									String.valueOf(isGetRelatedArticle));
							put("type",
									cursor.getString(cursor
											.getColumnIndex("type")));
							put("ad",
									cursor.getString(cursor
											.getColumnIndex("ad")));
						}
					});
		} while (cursor.moveToNext());

		// The cursor is left at the first row, not at the row it started on.
		cursor.moveToFirst();
		return data;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getListView().setOnTouchListener(this);

		getListView().setOnScrollListener(this);
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * Handles every list query result. Refresh replaces the list, a normal page merges into it,
	 * and an empty or failed result ends the spinner, marks the last page or shows a network
	 * error. nowDate is reset so elapsed times are measured from this moment.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, Cursor cursor) {
		nowDate = new Date();
		mNowLoading = false;
		// A null cursor is acted on only while nothing has been loaded; once rows exist, a null
		// result only ends a running refresh.
		if (cursor != null || totalListCount == 0) {
			if (!isDetached() && getActivity() != null) {
				if (cursor != null && cursor.moveToFirst()) {

					// For example, with 10 rows per page, a page of 4 rows marks the end, and
					// onScroll stops requesting more.
					if (cursor.getCount() < mListCountPerPage) {
						mListLast = true;
					}

					if (mNowRefresh) {
						mNowRefresh = false;
						mListLast = cursor.getCount() < mListCountPerPage;
						mListPage = 1;
						// On refresh, up to mListCountPerPage rows are copied into mNewsCursor,
						// the clip cache is cleared, and the adapter is switched to the query's
						// cursor.
						mNewsCursor = DataUtils.getMatrixCursorFromCursor(
								cursor, NewsQuery.PROJECTION,
								mListCountPerPage);
						pullToRefreshListView.onRefreshComplete();

						clippedMap = new HashMap<Integer, Integer>();
						mNewsCursorAdapter.changeCursor(cursor);
						mNewsCursorAdapter.getCursor().requery();
						mNewsCursorAdapter.notifyDataSetChanged();
					} else {
						// Only a normal page load shows the help overlay.
						showHelp();

						// Example: in "top", each result replaces the list and is capped at 10
						// rows. Elsewhere, each page is merged onto the existing rows, keyed by
						// article_code, up to 100 rows.
						int newsListLimitCount = category.equals("top") ? NEWS_LIMIT_COUNT_TOP
								: NEWS_LIMIT_COUNT_OTHER;
						MatrixCursor newsCursor = null;
						if (!category.equals("top") && mNewsCursor != null) {
							newsCursor = mNewsCursor;
						}
						mNewsCursor = DataUtils.mergeCursor(newsCursor, cursor,
								NewsQuery.PROJECTION,
								"article_code",
								newsListLimitCount);
						mNewsCursorAdapter.changeCursor(mNewsCursor);
						mNewsCursorAdapter.getCursor().requery();
						// Once this is nonzero, a later null cursor no longer produces the error
						// toast.
						totalListCount = mNewsCursor.getCount();
					}
				} else {
					if (mNowRefresh) {
						mNowRefresh = false;
						pullToRefreshListView.onRefreshComplete();
					}
					// An empty but non-null result means no more pages exist; a null result is
					// reported as a network error.
					if (cursor != null) {
						mListLast = true;
					} else {
						AppUtils.showToastShort(getActivity(),
								getString(R.string.text_err_network_title));
					}
				}
			}
		} else if (mNowRefresh) {
			// A refresh that fails while rows are shown also ends the spinner.
			mNowRefresh = false;
			pullToRefreshListView.onRefreshComplete();
		}
	}
	
	/**
	 * Adds a full-screen help image for the current stage to the help container, unless the
	 * container already has two or more children. Tapping the image removes it. Each display
	 * advances the stored stage by one, so stages 1, 2 and 3 each show once and a value of 4
	 * returns before anything is added.
	 */
	private void showHelp() {
		// show help view
		ViewGroup helpArea = (ViewGroup) activity
				.findViewById(R.id.root_container_for_help);

		if (helpArea.getChildCount() < 2) {
			ImageView helpView = new ImageView(activity);

			String helpFlagKey = resource.getString(R.string.pref_help_flag_list_key);
			// A missing preference counts as stage 1.
			int value = pref.getInt(helpFlagKey, 1);
			switch (value) {
			case SHOW_FIRST_HELP:
				helpView.setImageResource(R.drawable.help_home01);
				break;
			case SHOW_SECOND_HELP:
				helpView.setImageResource(R.drawable.help_home02);
				break;
			case SHOW_THIRD_HELP:
				helpView.setImageResource(R.drawable.help_home03);
				break;
			default:
				return;
			}
			helpView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			helpView.setScaleType(ImageView.ScaleType.FIT_XY);
			helpView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					((ViewGroup) activity
							.findViewById(R.id.root_container_for_help))
							.removeView(v);
					v.setVisibility(View.GONE);
				}
			});

			((ViewGroup) activity.findViewById(R.id.root_container_for_help))
					.addView(helpView);

			int count = value + 1;

			pref.edit().putInt(helpFlagKey, count).commit();
		}

	}

	/**
	 * Requests the next page once the last visible item reaches two thirds of the list. For
	 * example, with 30 items and items 12 to 19 visible, 12 + 8 = 20 >= 30 / 1.5 = 20, so page 2
	 * loads. An empty list never triggers.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount >= totalItemCount / 1.5
				&& totalItemCount > 0) {
			// mNowLoading prevents repeated scroll events from skipping pages while one query is
			// running.
			if (!mListLast && !mNowLoading) {
				mListPage++;
				loadListRows();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Formats elapsed time as whole minutes below 60, whole hours below 24 hours, and whole days
	 * otherwise. For example, 150 minutes gives 2 with the hours suffix, and 3000 minutes is 50
	 * hours, which gives 2 with the days suffix.
	 */
	private String getDateDiff(Date start, Date end) {
		String ret = "";

		// Integer division truncates, so 59 seconds counts as 0 minutes.
		long diff = (end.getTime() - start.getTime()) / (1000 * 60);

		if (diff < 60) {
			ret = String.valueOf(diff) + getString(R.string.text_ii_ago);
		} else if (diff / 60 < 24) {
			diff = (long) (diff / 60);
			ret = String.valueOf(diff) + getString(R.string.text_hh_ago);
		} else {
			diff = (long) ((diff / 60) / 24);
			ret = String.valueOf(diff) + getString(R.string.text_dd_ago);
		}

		return ret;
	}

	@Override
	public void onStop() {
		super.onStop();
		cancelListRows();

	}

	/**
	 * Cancels the list query and marks it pending only if one was running. When both onPause and
	 * onStop call this, the second call finds mNowLoading false and leaves the pending flag as it
	 * is.
	 */
	private void cancelListRows() {
		mAsyncHandler.cancelOperation(NewsQuery._TOKEN);
		if (mNowLoading) {
			mNowLoading = false;
			mLoadPending = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelListRows();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Clip statuses may have changed while paused, so the cache is emptied and the rows are
		// rebound from provider data.
		clippedMap = new HashMap<Integer, Integer>();
		mNewsCursorAdapter.notifyDataSetChanged();

		// Restarts only a query that pause or stop cut short.
		if (mLoadPending) {
			loadListRows();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs with contentUri from the last loadListRows call, after which the merged cursor is
		// closed.
		activity.getContentResolver().cancelSync(contentUri);
		if (mNewsCursor != null && !mNewsCursor.isClosed()) {
			mNewsCursor.close();
		}
	}

	/**
	 * Created with this fragment as its listener, so of all the gesture callbacks only onFling
	 * here ever returns true.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * A horizontal leftward movement longer than NewsDefine.FLING_SIZE over a row toggles that
	 * row's clip, and the fling is consumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean ret = false;

		boolean leftFling = e1.getX() - e2.getX() > NewsDefine.FLING_SIZE ? true : false;
		boolean rightFling = e2.getX() - e1.getX() > NewsDefine.FLING_SIZE ? true : false;

		// Uses the point where the fling ended to choose the row.
		int position = getPositionFromPoint(e2.getX(), e2.getY());

		int listStartsFrom = getListView().getFirstVisiblePosition();

		if (position != ListView.INVALID_POSITION && leftFling) {
			toggleClip(position, listStartsFrom);
			ret = true;
		}

		return ret;
	}

	/**
	 * Flips the visible row's clip button, which reaches OnClipChangedListener, and plays a
	 * slide-out animation on the row item. Nothing happens while the button is hidden behind the
	 * progress bar during a download.
	 */
	public void toggleClip(int position, final int listStartsFrom) {
		// Child views are indexed from the first visible row; for example, position 15 with first
		// visible 12 is child 3.
		View child = getListView().getChildAt(position - listStartsFrom);

		ToggleButton button = (ToggleButton) child
				.findViewById(R.id.clip_button);
		if (button.getVisibility() != View.INVISIBLE) {
			button.setChecked(!button.isChecked());

			View viewItem = child.findViewById(R.id.item);

			Animation animation = AnimationUtils.loadAnimation(activity,
					R.anim.slide_right_out_quart_quart);
			viewItem.startAnimation(animation);
		}
	}

	private int flingedItemPosition = ListView.INVALID_POSITION;

	/**
	 * Returns the adapter position of the visible child whose hit rectangle contains the point, or
	 * INVALID_POSITION if none does. Children are checked from last to first.
	 */
	private int getPositionFromPoint(float x, float y) {
		Rect frame = rect;
		int position = ListView.INVALID_POSITION;
		ListView listView = getListView();
		int itemCount = listView.getChildCount();
		for (int i = itemCount - 1; i >= 0; i--) {
			View item = listView.getChildAt(i);
			item.getHitRect(frame);
			if (frame.contains((int) x, (int) y)) {
				position = listView.getFirstVisiblePosition() + i;
				break;
			}
		}

		return position;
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

	/**
	 * Gives the gesture detector the first chance at each event; unconsumed events go to the
	 * pull-to-refresh handler, so a fling that toggles a clip does not also reach it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (flingedItemPosition != ListView.INVALID_POSITION) {
			flingedItemPosition = ListView.INVALID_POSITION;
		}

		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		return pullToRefreshListView.onTouch(v, event);
	}

}
