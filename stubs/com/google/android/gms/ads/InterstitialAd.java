// Stand-in for the ad service's full-screen ad: a loaded ad shows as a solid full-screen dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd{
	private final Context context;
	private AdListener listener = new AdListener(){};
	private boolean loaded;

	public InterstitialAd(Context context){
		this.context = context;
	}

	public void setAdUnitId(String adUnitId){
	}

	public void setAdListener(AdListener listener){
		this.listener = listener;
	}

	/**
	 * loadAd reports onAdLoaded at once, while the real SDK fetches the ad over the network and
	 * calls back later.
	 */
	public void loadAd(AdRequest request){
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded(){
		return loaded;
	}

	public void show(){
		if(!loaded){
			return;
		}
		loaded = false;
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View placeholder = new View(context);
		placeholder.setBackgroundColor(Color.rgb(0, 120, 255));
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			public void onDismiss(DialogInterface d){
				listener.onAdClosed();
			}
		});
		dialog.show();
		listener.onAdOpened();
	}
}
