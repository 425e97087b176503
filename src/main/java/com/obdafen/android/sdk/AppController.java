/*
 * Keeps one shared instance that lazily builds a Volley request queue and an image loader over it,
 * and tags queued requests so cancelPendingRequests can later drop them by tag.
 * getInstance(Context) must run first, because the queue is built from the context it stores.
 */
package com.obdafen.android.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Singleton holding the Volley request queue and image loader
 *
 */

class AppController {

	private static final String TAG = AppController.class.getSimpleName();
	private static Context _context;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private static AppController mInstance = null;

	protected static synchronized AppController getInstance(Context context) {
		// Every call replaces the stored context, even for an existing instance; the queue keeps
		// whichever context was stored when it was first built.
		_context = context;
		if (null == mInstance) {
			mInstance = new AppController();
		}
		return mInstance;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	protected RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(_context);
		}

		return mRequestQueue;
	}

	protected ImageLoader getImageLoader() {
		// Called only to make sure the queue the loader wraps exists.
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	protected <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	protected <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	protected void cancelPendingRequests(Object tag) {
		// With no queue built yet nothing can be pending, so there is nothing to cancel.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
}
