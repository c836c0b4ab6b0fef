package app.articlelist.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests the next page when the user scrolls near the end, up to pageLimit pages.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean firstLoad = true;
    private boolean loading = false;
    private int previousTotal = 0;
    private int currentPage = 1;
    private int pageLimit;
    private int threshold;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this(layoutManager, 10);
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, int pageLimit) {
        this(layoutManager, pageLimit, 1);
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, int pageLimit, int threshold) {
        this.layoutManager = layoutManager;
        this.pageLimit = pageLimit;
        this.threshold = threshold;
    }

    // currentPage is one-indexed, contentOffset is zero-indexed
    public abstract void onLoadMore(int currentPage, int contentOffset);

    /**
     * Runs on every scroll. A load counts as finished only when the item count grows. If a page
     * adds no items, loading stays true and nothing more is requested until reset().
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Example: 20 items gives lastIndex 19. With first visible 8, 10 visible and threshold 1,
        // 19 <= 19 triggers onLoadMore(2, 20).
        int lastIndex = totalItemCount - 1;

        // The first callback takes the current item count as the baseline.
        if (firstLoad) {
            firstLoad = false;
            previousTotal = totalItemCount;
        }

        // If it’s still loading, we check to see if the data set count has
        // changed, if so we conclude it has finished loading
        if (loading && (previousTotal < totalItemCount)) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastIndex <= (firstVisibleItem + visibleItemCount + threshold))) {
            // currentPage advances even past pageLimit, so once the limit is reached, no further
            // loads fire until reset().
            this.currentPage++;
            if (currentPage <= pageLimit) {
                loading = true;
                onLoadMore(currentPage, lastIndex + 1);
            }
        }
    }

    /**
     * After this, the next scroll takes a new baseline and page 2 is the next one requested.
     */
    public void reset() {
        previousTotal = 0;
        currentPage = 1;
        firstLoad = true;
        loading = false;
    }
}
