/*
 * Builds a horizontally scrolling category bar with a row of title images and a row of circle
 * buttons. It tracks the selected position and reports changes to the host activity through
 * OnCategoryChangeListener. setCategories must be called after the fragment is created and
 * attached, because it uses the inflated root view and the host's theme. It fills drawable maps
 * keyed by category string, then redraws the titles, background and circles. Clicking a title or
 * circle redraws these parts, smooth-scrolls the bar and asks the host to replace the list. The
 * scroll offset is summed from titleWidths, which is filled while the titles are drawn.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsDefine;

import roboguice.fragment.RoboFragment;

/**
 * カテゴリバーフラグメント.
 */
public class CategoryBarFragment extends RoboFragment {

    @Inject
    private LayoutInflater inflater;

    @Inject
    private Resources resource;

    @Inject
    private Activity activity;

    /**
     * Pixel width of each drawn title image, in category order, with 0 for a category that has no
     * image. It is rebuilt on every title redraw and read by the scroll offset loop.
     */
    @Inject
    private ArrayList<Integer> titleWidths;

    @Inject
    private HashMap<String, Drawable> circleImages;

    @Inject
    private HashMap<String, Drawable> categoryBackgrounds;

    @Inject
    private HashMap<String, Drawable> categoryTitles;

    private final Handler handler = new Handler();
    private List<String> categories;
    private HorizontalScrollView scrollView;
    private SmoothScrollRunnable currentSmoothScrollRunnable;

    /**
     * Number of titles left visible before the selected one after scrolling.
     */
    private static final int SMOOTH_SCROLL_MIN_SIZE = 2;

    private static final int DEFAULT_CATEGORY_POSITION = 0;
    /**
     * Index in categories of the selected category; it stays 0 until setCategories or a click
     * changes it.
     */
    private int currentCategoryPosition = DEFAULT_CATEGORY_POSITION;
    private View rootView;
    private OnCategoryChangeListener categoryChangeListener;

    private SharedPreferences pref;
    private String prefKeyTheme;
    private String defaultPrefTheme;
    private String theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once, without a parent, and returned by onCreateView, so the same view is
        // reused every time the view is created.
        rootView = inflater.inflate(R.layout.fragment_category_bar, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnCategoryChangeListener, otherwise attaching fails with a
            // ClassCastException.
            categoryChangeListener = (OnCategoryChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement OnGlobalTabSelectedListener");
        }
    }

    public void setCategories(List<String> categories, String prevCategory) {
        this.categories = categories;

        // 前回選択されていたカテゴリを保持し直す
        for (int i = 0; i < categories.size(); i++) {
            // Only a match moves the position; if prevCategory is null or not in the list, the
            // earlier position is kept.
            if (prevCategory != null && categories.get(i).equals(prevCategory)) {
                currentCategoryPosition = i;
                break;
            }
        }

        // カテゴリタイトル画像等のリソースの登録
        HashMap<Integer, Integer> circles = NewsDefine.CATEGORY_CIRCLE_IMAGE;
        HashMap<Integer, Integer> categoryBg = NewsDefine.CATEGORY_BACKGROUND_IMAGE;
        HashMap<Integer, Integer> titles = NewsDefine.CATEGORY_TITLE_IMAGE_BLACK;
        // The host must be a BaseActivity. Its theme picks the title image set, and black is used
        // for any value other than pink, blue or green.
        String activityTheme = ((BaseActivity) activity).theme;
        if (activityTheme.equals("pink")) {
            titles = NewsDefine.CATEGORY_TITLE_IMAGE_PINK;
        } else if (activityTheme.equals("blue")) {
            titles = NewsDefine.CATEGORY_TITLE_IMAGE_BLUE;
        } else if (activityTheme.equals("green")) {
            titles = NewsDefine.CATEGORY_TITLE_IMAGE_GREEN;
        }

        // 各Iteratorを作成
        Iterator<Integer> circleItr = circles.keySet().iterator();
        Iterator<Integer> bgItr = categoryBg.keySet().iterator();
        Iterator<Integer> titleItr = titles.keySet().iterator();

        // Each output map is keyed by the text of a string resource, so categories are later
        // looked up by their names.
        createHashMapFromIterator(circles, circleImages, circleItr);
        createHashMapFromIterator(categoryBg, categoryBackgrounds, bgItr);
        createHashMapFromIterator(titles, categoryTitles, titleItr);

        // カテゴリタイトルを更新
        updateCategoryTitle(categoryTitles, categories, currentCategoryPosition);

        // 背景画像を更新
        updateCategoryBackground(categoryBackgrounds, categories, currentCategoryPosition);

        // マル画像カテゴリボタンを生成
        addCategoryCircles(circleImages, categories, currentCategoryPosition);
    }


    /**
     * For each string-resource id from the iterator, stores the drawable whose id the input map
     * gives, under that resource's text. An entry with the same text is overwritten.
     */
    private void createHashMapFromIterator(HashMap<Integer, Integer> inputMap,
                                           HashMap<String, Drawable> outputMap,
                                           Iterator<Integer> itr) {
        while (itr.hasNext()) {
            Integer key = itr.next();
            outputMap.put(resource.getString(key), resource.getDrawable(inputMap.get(key)));
        }
    }

    /**
     * カテゴリバーに丸画像を設定する.
     *
     * @param categoryCircleImageMap カテゴリ別丸画像
     * @param categories             全カテゴリ
     * @param currentCategoryPostion 現在選択中のカテゴリのポジション
     */
    private void addCategoryCircles(HashMap<String, Drawable> categoryCircleImageMap,
                                    List<String> categories,
                                    int currentCategoryPostion) {
        // Does nothing when the position is past the end. Circle views are replaced in place at
        // each index, and leftover children are removed, so going from 7 to 5 categories leaves
        // exactly 5 circles.
        if (categories.size() > currentCategoryPostion) {
            LinearLayout circleCategoryArea =
                    (LinearLayout) rootView.findViewById(R.id.category_bar_circle_area);

            int viewIndex = 0;
            for (int i = 0; i < categories.size(); i++) {
                LinearLayout circle = (LinearLayout) activity.getLayoutInflater()
                        .inflate(R.layout.category_bar_circle, null);

                Button btn = (Button) circle.getChildAt(0);
                btn.setBackgroundDrawable(categoryCircleImageMap.get(categories.get(i)));
                btn.setTag(categories.get(i));
                // The selected circle is disabled so it cannot be tapped again.
                if (i == currentCategoryPostion) {
                    btn.setEnabled(false);
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is the category string; onClickCategoryCircle maps it back to a
                        // position.
                        String tag = (String) view.getTag();
                        onClickCategoryCircle(tag);
                    }
                });

                // 既にcircleがcircleArea内に存在すれば、一旦Viewを削除する
                // 次に追加処理を行う
                if (circleCategoryArea.getChildAt(viewIndex) != null) {
                    circleCategoryArea.removeViewAt(viewIndex);
                }

                // カテゴリバーにcategory_bar_circle.xmlを表示
                circleCategoryArea.addView(circle, viewIndex);

                viewIndex++;
            }

            // 今回のカテゴリ数を超える古いcircleを削除する
            while (circleCategoryArea.getChildCount() > viewIndex) {
                circleCategoryArea.removeViewAt(viewIndex);
            }
        }
    }

    /**
     * カテゴリバーの背景画像を更新し、選択中カテゴリまでスクロールする.
     *
     * @param imageMap               カテゴリ別画像のMap
     * @param categories             カテゴリ一覧
     * @param currentCategoryPostion 現在選択中のカテゴリのポジション
     */
    private void updateCategoryBackground(HashMap<String, Drawable> imageMap,
                                          List<String> categories, int currentCategoryPostion) {

        // The theme is read again from preferences here, rather than from the host's field.
        pref = PreferenceManager.getDefaultSharedPreferences(activity);

        prefKeyTheme = getResources().getString(R.string.pref_theme_key);
        defaultPrefTheme = getResources().getString(R.string.pref_theme_default_value);
        theme = pref.getString(prefKeyTheme, defaultPrefTheme);

        // 色決定
        String theme_key;
        if (theme.equals("pink")) {
            theme_key = getResources().getString(R.string.category_key_pink);
        } else if (theme.equals("blue")) {
            theme_key = getResources().getString(R.string.category_key_blue);
        } else if (theme.equals("green")) {
            theme_key = getResources().getString(R.string.category_key_green);
        } else {
            theme_key = getResources().getString(R.string.category_key_black);
        }

        // The background is looked up by the theme's category key, so the bar background follows
        // the color theme.
        Drawable backgroundImage = imageMap.get(theme_key);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.category_container);
        scrollView.setBackgroundDrawable(backgroundImage);

        // スクロール処理
        int x = 0;
        // The offset sums the widths of the titles before (position - 2). For example, position 4
        // with widths 100, 120, … gives x = 220, which leaves titles 2 and 3 visible to the left;
        // positions 0 to 2 give x = 0. This relies on updateCategoryTitle having filled
        // titleWidths first.
        for (int i = 0; i < currentCategoryPostion - SMOOTH_SCROLL_MIN_SIZE; i++) {
            x += titleWidths.get(i);
        }
        smoothScrollTo(x);
    }

    /**
     * カテゴリタイトルバーを更新する.
     *
     * @param imageMap               カテゴリ別画像のMap
     * @param categories             カテゴリ一覧
     * @param currentCategoryPostion 現在選択中のカテゴリのポジション
     */
    private void updateCategoryTitle(HashMap<String, Drawable> imageMap, List<String> categories, int currentCategoryPostion) {

        // An out-of-range position leaves the titles and titleWidths unchanged.
        if (categories.size() > currentCategoryPostion && currentCategoryPostion >= 0) {
            LinearLayout categoryArea = (LinearLayout) rootView.findViewById(R.id.category_area);

            // 既に描画されているカテゴリを一旦削除
            categoryArea.removeAllViews();
            titleWidths.clear();
            // The layout height of the title area, which every title image is scaled to match.
            double h = categoryArea.getLayoutParams().height;

            // 大カテゴリを作成し追加
            for (int i = 0; i < categories.size(); i++) {
                Drawable image = imageMap.get(categories.get(i));
                // A category without a title image still adds width 0, so indexes in titleWidths
                // keep matching category positions.
                if (image == null) {
                    titleWidths.add(0);
                    continue;
                }
                // Width and height are scaled by the same ratio to keep the aspect ratio. For
                // example, an area height of 60 and a 100x30 image give a ratio of 2 and a 200x60
                // view.
                double ratio = h / image.getMinimumHeight();
                int iw = (int) (image.getMinimumWidth() * ratio);
                int ih = (int) (image.getMinimumHeight() * ratio);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iw, ih);
                ImageView imageView = new ImageView(activity);
                imageView.setImageDrawable(image);
                imageView.setLayoutParams(params);
                imageView.setClickable(true);
                // The tag holds the index that the click listener reads back.
                imageView.setTag(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCategoryButtonClicked((Integer) view.getTag());
                    }
                });
                if (i == currentCategoryPostion) {
                    imageView.setSelected(true);
                    imageView.setEnabled(false);
                }
                categoryArea.addView(imageView);
                titleWidths.add(iw);
            }
        }
    }

    /**
     * カテゴリボタンを押下した時の処理.
     *
     * @param newCategoryPosition 選択したカテゴリのポジション
     */
    private void onCategoryButtonClicked(int newCategoryPosition) {

        // カテゴリバーの丸画像を更新
        updateCategoryCircles(categories, newCategoryPosition, currentCategoryPosition);

        // カテゴリタイトルバーを更新
        updateCategoryTitle(categoryTitles, categories, newCategoryPosition);

        // カテゴリ背景画像を更新
        updateCategoryBackground(categoryBackgrounds, categories, newCategoryPosition);

        // 指定カテゴリのリストを表示
        categoryChangeListener.replaceFragment(newCategoryPosition);

        // 現在のカテゴリポジションを更新
        currentCategoryPosition = newCategoryPosition;
    }

    /**
     * カテゴリバーの丸画像を更新する.
     *
     * @param categories             カテゴリ一覧
     * @param newCategoryPostion     新たに選択したカテゴリのポジション
     * @param currentCategoryPostion 現在選択中カテゴリのポジション
     */
    private void updateCategoryCircles(List<String> categories,
                                       int newCategoryPostion,
                                       int currentCategoryPostion) {
        // Both positions must be in range. Buttons are found by their category tag; the new one is
        // disabled and the previous one is re-enabled.
        if (categories.size() > newCategoryPostion && newCategoryPostion >= 0 &&
                categories.size() > currentCategoryPostion && currentCategoryPostion >= 0) {

            String newCategory = categories.get(newCategoryPostion);
            String currentCategory = categories.get(currentCategoryPostion);

            // Buttonのタグがカテゴリ名であるので、タグ指定して選択ボタンを選択(enable:false)状態にする
            Button newCategoryButton = (Button) rootView.findViewById(R.id.category_bar_circle_area).findViewWithTag(newCategory);
            newCategoryButton.setEnabled(false);

            // 前回選択済みボタンを元に戻す
            Button currentCategoryButton = (Button) rootView.findViewById(R.id.category_bar_circle_area).findViewWithTag(currentCategory);
            currentCategoryButton.setEnabled(true);
        }
    }

    /**
     * カテゴリの丸画像を押下した時の処理.
     *
     * @param category 選択したカテゴリ
     */
    private void onClickCategoryCircle(String category) {

        // The old position is saved before the loop overwrites the field, because
        // updateCategoryCircles needs it to re-enable the old circle. If no category matches the
        // tag, the field keeps its value and the same position is redrawn.
        int currentCategoryPosition = this.currentCategoryPosition;

        // 選択したカテゴリのポジションを取得
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).equals(category)) {
                this.currentCategoryPosition = i;
                break;
            }
        }
        if (this.currentCategoryPosition < categories.size() && this.currentCategoryPosition >= 0) {
            // カテゴリバーの丸画像を更新
            updateCategoryCircles(categories, this.currentCategoryPosition, currentCategoryPosition);

            // カテゴリバーを更新
            updateCategoryTitle(categoryTitles, categories, this.currentCategoryPosition);

            // カテゴリ背景画像を更新
            updateCategoryBackground(categoryBackgrounds, categories, this.currentCategoryPosition);

            // 指定カテゴリのリストを表示
            categoryChangeListener.replaceFragment(this.currentCategoryPosition);
        }
    }

    /**
     * カテゴリリスト更新.
     */
    @Override
    public void onResume() {
        // Redraws only when a category other than the first is selected. The circle update
        // disables the current button and enables the one at position 0.
        if (currentCategoryPosition != 0) {
            // カテゴリタイトルバーを更新
            updateCategoryTitle(categoryTitles, categories, currentCategoryPosition);
            // 背景画像を更新
            updateCategoryBackground(categoryBackgrounds, categories, currentCategoryPosition);
            // マル画像カテゴリボタンを更新
            updateCategoryCircles(categories, currentCategoryPosition, 0);
        }
        super.onResume();
    }

    /**
     * Smoothly scroll to the specified horizontal offset.
     *
     * @param position Horizontal offset to scroll to.
     */
    private void smoothScrollTo(int position) {
        // Stopping the previous runnable removes its queued frames, so two animations do not fight
        // over the scroll position.
        if (currentSmoothScrollRunnable != null) {
            currentSmoothScrollRunnable.stop();
        }

        // The animation starts from the current scroll, so a new one continues from wherever the
        // last one stopped.
        this.currentSmoothScrollRunnable = new SmoothScrollRunnable(handler, getHeaderScroll(), position);
        handler.post(currentSmoothScrollRunnable);
    }

    /**
     * Get the current horizontal scroll of the category bar.
     *
     * @return Scroll value.
     */
    private int getHeaderScroll() {
        return scrollView.getScrollX();
    }

    /**
     * Scroll to the horizontal offset
     *
     * @param x Offset value
     */
    private void setHeaderScroll(int x) {
        scrollView.scrollTo(x, 0);
    }

    /**
     * スムーズスクロールを処理する.
     *
     */
    private final class SmoothScrollRunnable implements Runnable {

        /**
         * One scroll lasts 300 ms. ANIMATION_FPS is used as the delay in milliseconds between
         * frames.
         */
        static final int ANIMATION_DURATION_MS = 300;
        static final int ANIMATION_FPS = 16;

        private final Interpolator interpolator;
        private final int scrollToX;
        private final int scrollFromX;
        private final Handler handler;

        private boolean continueRunning = true;
        /**
         * -1 means the runnable has not run yet. The first run only records the start time and
         * schedules the next frame.
         */
        private long startTime = -1;
        private int currentX = -1;

        public SmoothScrollRunnable(Handler handler, int fromX, int toX) {
            this.handler = handler;
            this.scrollFromX = fromX;
            this.scrollToX = toX;
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public void run() {

            /**
             * Only set startTime if this is the first time we're starting, else actually calculate the X delta
             */
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

                /**
                 * We do do all calculations in long to reduce software float calculations. We use 1000 as it gives us good accuracy and
                 * small rounding errors
                 */
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / ANIMATION_DURATION_MS;
                // Elapsed time is scaled to 0..1000 and clamped. For example, 150 ms of 300 gives
                // 500, and 450 ms gives 1000, so the last frame lands exactly on the target.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                // deltaY is the offset from the start position. For example, scrolling from 0 to
                // 220 at time 500: the interpolation is 0.5, deltaY = round(-220 × 0.5) = -110,
                // and currentX = 110.
                final int deltaY = Math.round((scrollFromX - scrollToX)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                currentX = scrollFromX - deltaY;
                setHeaderScroll(currentX);
            }

            // If we're not at the target X, keep going...
            if (continueRunning && scrollToX != currentX) {
                // Reposts itself until currentX reaches the target or stop is called.
                handler.postDelayed(this, ANIMATION_FPS);
            }
        }

        /**
         * Clears the queued frames and keeps a frame that is already running from posting again.
         */
        public void stop() {
            this.continueRunning = false;
            this.handler.removeCallbacks(this);
        }
    }

    /**
     * Implemented by the host activity, which receives the new position and shows that category's
     * list.
     */
    public interface OnCategoryChangeListener {
        public void replaceFragment(int position);
    }
}
