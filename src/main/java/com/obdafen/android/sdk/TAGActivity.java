/*
 * Base activity that gives subclasses a portrait, title-less window in RGBA_8888 format with
 * dithering and the soft keyboard kept hidden. It finishes itself when a CLOSE_ALL broadcast
 * arrives.
 */
package com.obdafen.android.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class TAGActivity extends Activity {
	
	private final class KillReceiver   extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			TAGActivity.this.finish();
		}
	}

	private KillReceiver mKillReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Each instance registers its own receiver, so one CLOSE_ALL broadcast finishes every open
	    // instance. onDestroy must unregister it.
	    mKillReceiver = new KillReceiver ();
	    IntentFilter filter=new IntentFilter();
	    filter.addAction("CLOSE_ALL");
	    registerReceiver(mKillReceiver, filter);
	    
	    getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The title must be removed before any content view is set, so subclasses should call
		// setContentView only after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	    
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    unregisterReceiver(mKillReceiver);
	}
}
