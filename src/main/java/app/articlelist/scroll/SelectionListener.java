/*
 * Pair of callbacks reporting one item added or removed.
 */
package app.articlelist.scroll;

public interface SelectionListener<T> {

    void onItemAdded(T item);

    void onItemRemoved(T item);

}
