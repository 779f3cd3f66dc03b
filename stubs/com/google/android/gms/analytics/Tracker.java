// Stand-in for the analytics tracker: each hit is one line in the log under the tag GoogleAnalytics.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class Tracker{
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId){
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName){
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit){
		// Only logs here; the library dispatches hits to its collection server.
		Log.i("GoogleAnalytics", "tid=" + trackingId + " screen=" + screenName + " " + hit);
	}
}
