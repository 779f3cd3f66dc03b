// Stand-in for the ad service's banner: once loaded it shows a solid placeholder of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View{
	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context){
		super(context);
	}

	public void setAdSize(AdSize adSize){
		this.adSize = adSize;
	}

	/**
	 * Ignored here; the library needs a unit ID set before loadAd.
	 */
	public void setAdUnitId(String adUnitId){
	}

	public void loadAd(AdRequest request){
		loaded = true;
		setBackgroundColor(Color.rgb(255, 160, 0));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		float scale = loaded ? getResources().getDisplayMetrics().density : 0;
		setMeasuredDimension((int) (adSize.width * scale), (int) (adSize.height * scale));
	}
}
