/*
 * Static helpers that read device and connection state from Android system services and build
 * properties, and that write text to the clipboard. The methods share no state except the log tag.
 * Each one that needs a service fetches it from the given Context on every call, so nothing is
 * cached between calls. Only the two availability checks guard against a null context, and they
 * return false for it.
 */
package com.obdafen.android.sdk;

import android.content.ClipData;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.DateFormat;
import java.util.Calendar;

public class Utility {
	
	private final static String TAG = "Utility"; 
	
    public static boolean isNetworkAvailable(Context context) {
    	
		if(null == context){
			return false;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Any exception from the service lookup is logged and reported as no network, so callers
		// get false rather than an error.
		try {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A non-null NetworkInfo can still be connecting, so isConnected is also required
			// before reporting true.
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
			return false;
		}
		catch (Exception e) {
			Log.e(TAG, "isNetworkAvailable()" + e.getMessage());
			return false;
		}
	}
    
    
    /* This method provides the Android ID of the device */
    
    public static String getDeviceId(Context context){
       	String strDeviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        return strDeviceId;
    }
    

    /** Copy text to clipboard
     * Uses android.content.ClipboardManager when possible (Android v3.0+),
     * and otherwise falls back on android.text.ClipboardManager
     * @param copyString Text to put in clipboard
     */
	@SuppressWarnings("deprecation")
	public	static void copyToClipboard(Context context, String copyString){

		int sdk = android.os.Build.VERSION.SDK_INT;
		// Honeycomb is API level 11; older devices only have the text-only
		// android.text.ClipboardManager, while newer ones take a ClipData.
		if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) { 
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(copyString);
		}
		else
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Copied text", copyString);
			clipboard.setPrimaryClip(clip);
		}
		
	}
	
	/*This module returns mac address of mobile
	 *<uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission> */
	public static String getMacAddress(Context context){
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
		String macAddress = wInfo.getMacAddress();
		// A null address is replaced by a message string, so callers always get non-null text but
		// must not parse it as an address.
		if(null == macAddress){
			macAddress = "Device don't have mac address or wi-fi is disabled";
		}
		return macAddress;
	}
	
	public static int getIPAddress(Context context) {
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    WifiInfo wInfo = wifiManager.getConnectionInfo();
	    // The IPv4 address comes back packed into an int, not as a dotted string.
	    int ipAddress = wInfo.getIpAddress();
		return ipAddress;
	} 
	
	public static String getDeviceName(Context context) {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  // The prefix check is case-sensitive: manufacturer "samsung" with model "SM-G900" gives
		  // "Samsung SM-G900", but model "samsung x" gives "Samsung x".
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else {
		    return capitalize(manufacturer) + " " + model;
		  }
	}
	
	private static String capitalize(String s) {
	  // Null or empty input yields an empty string; only the first character is changed, so "htc
	  // one" becomes "Htc one".
	  if (s == null || s.length() == 0) {
	    return "";
	  }
	  char first = s.charAt(0);
	  if (Character.isUpperCase(first)) {
	    return s;
	  } else {
	    return Character.toUpperCase(first) + s.substring(1);
	  }
	} 
	
	public static String getDateTime(Context context){
		// The current time is formatted with the default locale's date-time style.
		String mydate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
		return mydate;
		
	}

    public static String getOSVersion(Context context){
    	String releaseCode = Build.VERSION.RELEASE;
        return releaseCode;
    }
	
    public static boolean isGPSAvailable(Context context){
    	if(null == context){
			return false;
		}
    	LocationManager mlocManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

    	// This reports only whether the GPS provider is enabled in settings, not whether a
    	// location fix exists.
    	boolean GPSStatus = mlocManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
    	return GPSStatus;
    }

}
