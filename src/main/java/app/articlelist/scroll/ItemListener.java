/*
 * Callback receiving a clicked item together with its list position.
 */
package app.articlelist.scroll;

public interface ItemListener<T>  {

    void onItemClick(T item, int position);
}
