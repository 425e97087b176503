package com.obdafen.android.sdk;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Bitmap cache for Volley's ImageLoader, sized to an eighth of the memory available to the app.
 */
class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	protected LruBitmapCache() {
		// Capacity is in kilobytes. For example, 256 MB of max memory gives 262144 / 8 = 32768 KB.
		super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Counted in the same kilobytes as the capacity. A 100x100 ARGB_8888 bitmap is 400 * 100 /
		// 1024 = 39 KB. Bitmaps under 1 KB count as 0.
		return value.getRowBytes() * value.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
