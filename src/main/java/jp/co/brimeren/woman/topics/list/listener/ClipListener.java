package jp.co.brimeren.woman.topics.list.listener;

/**
 * Told when the user clips or unclips an item.
 */
public interface ClipListener<T> {

    void onClipped(T item);

    void onUnclipped(T item);
}
