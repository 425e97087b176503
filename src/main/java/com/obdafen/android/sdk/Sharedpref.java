package com.obdafen.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method opens the same preferences file, named from the "ebs_app_name" string resource plus
 * "String", in private mode 0.
 */
public class Sharedpref {

	/* Store boolean value in SharedPreference file.
	 * @param Context : context             
	 * @param String : key             
	 * @param boolean : value             
	 */
	
	public static void setPrefBoolean(Context context, String key, boolean value) {
		SharedPreferences pref;
		SharedPreferences.Editor edtr;
		// The resource is looked up by name at run time. If it is absent, getIdentifier returns 0
		// and getString throws Resources.NotFoundException.
		pref = context.getSharedPreferences(
				context.getResources().getString(
						context.getResources().getIdentifier("ebs_app_name", "string",
								context.getPackageName())) + "String", Context.MODE_PRIVATE);
		edtr = pref.edit();
		edtr.putBoolean(key, value);
		// commit writes synchronously and its boolean result is ignored.
		edtr.commit();
	}
	
	/*
	 * Return boolean value from SharedPreference file.
	 * @param Context : context 
	 * @param String : key 
	 */ 
	
	public static boolean getPrefBoolean(Context context, String key) {
		SharedPreferences pref;
		pref = context.getSharedPreferences(
				context.getResources().getString(
						context.getResources().getIdentifier("ebs_app_name", "string",
								context.getPackageName())) + "String", Context.MODE_PRIVATE);
		// Returns false for a key that was never stored.
		return pref.getBoolean(key, false);
	}

	/*
	 * Store String value in SharedPreference file.
	 * @param Context : context    
	 * @param String : key             
	 * @param String : value  
	 */
	
	public static void SetPrefString(Context context, String key, String val) {
		SharedPreferences pref;
		SharedPreferences.Editor edtr;
		pref = context.getSharedPreferences(
				context.getResources().getString(
						context.getResources().getIdentifier("ebs_app_name", "string",
								context.getPackageName())) + "String", Context.MODE_PRIVATE);
		edtr = pref.edit();
		edtr.putString(key, val);
		edtr.commit();
	}
	
	/* 
	 * Return String value from SharedPreference file.
	 * @param Context : context      
	 * @param String : key  
	 */
	
	public static String GetPrefString(Context context, String key) {
		SharedPreferences pref;
		pref = context.getSharedPreferences(
				context.getResources().getString(
						context.getResources().getIdentifier("ebs_app_name", "string",
								context.getPackageName())) + "String", Context.MODE_PRIVATE);
		// Returns "" for a key that was never stored.
		return pref.getString(key, "");
	}

}
