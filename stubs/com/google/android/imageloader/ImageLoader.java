// Stand-in for libs-for-android's com.google.android.imageloader.ImageLoader (never published): records the URL
// bound to each view; no image is fetched, so no callback is made.
package com.google.android.imageloader;

import android.os.Handler;
import android.widget.ImageView;

import java.net.ContentHandler;
import java.net.URLStreamHandlerFactory;
import java.util.WeakHashMap;

public class ImageLoader {
    public final WeakHashMap<ImageView, String> bound = new WeakHashMap<>();

    public interface Callback {
        void onImageLoaded(ImageView view, String url);

        void onImageError(ImageView view, String url, Throwable error);
    }

    public ImageLoader() {
    }

    public ImageLoader(int taskLimit, URLStreamHandlerFactory streamFactory, ContentHandler bitmapHandler,
                       ContentHandler prefetchHandler, long cacheSize, Handler handler) {
    }

    public void bind(ImageView view, String url, Callback callback) {
        bound.put(view, url);
    }
}
