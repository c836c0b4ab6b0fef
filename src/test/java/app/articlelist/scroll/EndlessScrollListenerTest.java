package app.articlelist.scroll;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ten 100px rows fit the 1000px list. */
@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

  /**
   * Each onLoadMore call is recorded as "page@offset"; the offset the listener passes matches the
   * item count at that moment in these tests.
   */
  private final List<String> loads = new ArrayList<>();
  /**
   * The adapter reads this field for its size, so changing it and notifying the adapter grows the
   * list.
   */
  private int count = 20;
  private RecyclerView list;
  private EndlessScrollListener listener;

  /**
   * Builds a 20-row list, attaches a listener that stops at pageLimit, and lays the list out once
   * so that scrollBy has rows to move.
   */
  private void showList(int pageLimit) {
    list = new RecyclerView(RuntimeEnvironment.getApplication());
    LinearLayoutManager layout = new LinearLayoutManager(list.getContext());
    list.setLayoutManager(layout);
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View row = new View(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        return new RecyclerView.ViewHolder(row) { };
      }
      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
      @Override public int getItemCount() { return count; }
    });
    listener = new EndlessScrollListener(layout, pageLimit) {
      @Override public void onLoadMore(int currentPage, int contentOffset) {
        loads.add(currentPage + "@" + contentOffset);
      }
    };
    list.addOnScrollListener(listener);
    layOut();
  }

  /**
   * Measures the list with exact 100 x 1000 specs and lays it out. This is needed after every data
   * change, because the list is not attached to a window and nothing else triggers a layout pass.
   */
  private void layOut() {
    list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 100, 1000);
  }

  /**
   * Adds a page of rows, as a finished load would, and lays the list out again so the new rows
   * exist.
   */
  private void pageArrives(int items) {
    count += items;
    list.getAdapter().notifyDataSetChanged();
    layOut();
  }

  @Test
  public void asksOnceForEachNextPageNearTheEnd() {
    showList(10);
    // 50 px down, the last visible row is still far from row 19, so nothing loads.
    list.scrollBy(0, 50);
    assertEquals(List.of(), loads);
    // 20 rows of 100 px allow 1000 px of scrolling, so this reaches the end and asks for page 2,
    // with the item count 20 as offset.
    list.scrollBy(0, 1000);
    list.scrollBy(0, -10);   // still loading page 2: no second request
    assertEquals(List.of("2@20"), loads);

    pageArrives(10);
    // With 30 rows, the end is now reachable and page 3 is requested at offset 30.
    list.scrollBy(0, 2000);
    assertEquals(List.of("2@20", "3@30"), loads);
  }

  @Test
  public void stopsAtThePageLimitUntilReset() {
    showList(2);
    // With a limit of 2, page 2 is still allowed.
    list.scrollBy(0, 2000);
    pageArrives(10);
    list.scrollBy(0, 2000);  // page 3 is past the limit
    assertEquals(List.of("2@20"), loads);

    // Resets the paging state; the next request near the end is again page 2, now at the current
    // item count 30.
    listener.reset();
    list.scrollBy(0, -10);
    assertEquals(List.of("2@20", "2@30"), loads);
  }
}
