package com.obdafen.android.sdk;

import android.content.Context;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the outside fraud-risk device SDK (no registry serves it). It sends nothing: it
 * creates session ids and returns the device record that the real SDK would send, built from the
 * given sid and aid and the device details read from the Context.
 */
class MRMSAndroid {

	private final boolean live;

	MRMSAndroid(boolean live) {
		this.live = live;
	}

	String createSession() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	JSONObject callDeviceAPI(JSONObject params, Context context) throws JSONException {
		JSONObject device = new JSONObject();
		device.put("sid", params.getString("sid"));
		device.put("aid", params.getString("aid"));
		device.put("live", live);
		device.put("package", context.getPackageName());
		device.put("device_id", Utility.getDeviceId(context));
		device.put("model", Utility.getDeviceName(context));
		device.put("os_version", Utility.getOSVersion(context));
		return device;
	}
}
