package jp.co.brimeren.woman.topics.util;

import android.content.Context;

import java.io.File;

/**
 * The image cache: the files the image loader keeps in the app's cache directory.
 */
public class ImageLoader {

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void clearCache() {
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
