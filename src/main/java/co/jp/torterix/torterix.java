/*
 * Hosts a Cocos2d-x game whose native library loads when the class loads, and layers a bottom
 * banner ad, an interstitial ad, a hidden full-screen web view and a score service over the game's
 * GL view. The static methods are bridges for game code: most post their work to the UI thread
 * through the stored activity in me, because they may be called from the game's own thread. All of
 * them read state that onCreate sets up (me, interstitial, webview2, scoreCenter setup), so
 * onCreate must run before any bridge is called. Analytics hits go through one tracker that is
 * created lazily and shared.
 */
package co.jp.torterix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.maru.scorecenter.ScoreCenter;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class torterix extends Cocos2dxActivity{
	private static AdView adView;
   
	/**
	 * A loaded interstitial can be shown only once, so the close listener below requests a new one
	 * after each show.
	 */
	private static InterstitialAd interstitial;
    /*　広告ユニットID バナー形式用 */
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    /*　広告ユニットID フルスクリーン形式用 */
    private static final String AD_UNIT_ID2 = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /*　幅 WRAP_CONTENT*/
    private static final int WC = FrameLayout.LayoutParams.WRAP_CONTENT;
    /*　幅・高さ WRAP_CONTENT*/
    private static final FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC,WC);
	
    /*　現在のアクティビティ */
    static Cocos2dxActivity me = null;
    private static WebView webview;
    /**
     * Full-screen web panel, shown by initialAD and More and hidden by destroyInitialAD; it is
     * never removed, only toggled.
     */
    private static WebView webview2;
    /**
     * Created on first use by getTracker and reused for every later screen and event hit.
     */
    static Tracker mTracker;
	private static Tracker mGaTracker;
	private static GoogleAnalytics mGaInstance;
    static{
        // Runs once, when the class loads and before any instance exists, so native game code is
        // available before onCreate.
        System.loadLibrary("cocos2dcpp");
    }
    /*　スコアセンター */
    static ScoreCenter scoreCenter = ScoreCenter.getInstance();
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Stored before any ad or view setup, because every static bridge posts through me; a
		// later onCreate replaces it with the newest instance.
		me = this;
		
	/* バナー広告 */
	adView = new AdView(me);
    adView.setAdSize(AdSize.BANNER);
        
    adView.setAdUnitId(AD_UNIT_ID);

	FrameLayout.LayoutParams adParams = 
		new FrameLayout.LayoutParams(WC, WC);
	// Pins the banner to the bottom centre of the screen, over the game view.
	adParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;		

    /* 画面サイズ取得 */
    WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
    Display disp = wm.getDefaultDisplay();
    // The display size read here later sizes the web panel to cover the whole screen.
    int width = disp.getWidth();
    int height = disp.getHeight();

    // Added on top of the GL view that super.onCreate installed, so the banner draws above the
    // game.
    me.addContentView(adView,adParams);
    adView.loadAd(new AdRequest.Builder().build());
        
    /* インタースティシャル広告*/
    interstitial = new InterstitialAd(this);
	interstitial.setAdUnitId(AD_UNIT_ID2);
	AdRequest adRequest = new AdRequest.Builder().build();
	interstitial.loadAd(adRequest);

	// Only onAdClosed does work; the other callbacks are left empty.
	interstitial.setAdListener(new AdListener(){
		/* 広告を受け取り */
		@Override
		public void onAdLoaded(){
		}

		/* ロード失敗 */
		@Override
		public void onAdFailedToLoad(int errorCode){
		}

		/* ユーザーが広告をタップ */
		@Override
		public void onAdOpened(){
		}

		/* アプリから離れる */
		@Override
		public void onAdLeftApplication(){
		}

		/* ユーザーがゲームに戻る */
		@Override
		public void onAdClosed(){
			// Requests a fresh ad right after a close, so isLoaded can be true again by the next
			// show call.
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	});

	/* スコアーボード */
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1){
        scoreCenter.initialize(getApplicationContext());
        scoreCenter.hello();	
	}
       
	/* クロスプロモーション */ 
	FrameLayout.LayoutParams adParams3 = 
		new FrameLayout.LayoutParams(width,height);
	adParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	webview2 = new WebView(this);
	webview2.setWebViewClient(new WebViewClient());
	webview2.loadUrl("http://promo.example/androidindex.html");
    // addContentView on the next line passes adParams3, which replaces these layout params.
    webview2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    addContentView(webview2, adParams3);
    // Starts hidden but keeps loading in the background, so the page is ready when it is first
    // shown.
    webview2.setVisibility(View.INVISIBLE);
    }
    
	/**
	 * If no interstitial has finished loading, nothing is shown and the request is dropped, not
	 * queued.
	 */
	public static void showInterAD(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				if(interstitial.isLoaded()){
					interstitial.show();
				}
			}
		});
	}
	

	public static void ScoreBoard(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				scoreCenter.show();	
			}	
		});
	}	


	public static void initialAD(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				webview2.setVisibility(View.VISIBLE);
			}
		});
	}

	public static void destroyInitialAD(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				webview2.setVisibility(View.INVISIBLE);
			}
		});
	}

	public static void tobatsusu(int tobatsusu){
    	me.runOnUiThread(new Runnable(){
			public void run(){
			}
    	});
    }
	
	public static void combo(int combo){
		me.runOnUiThread(new Runnable(){
			public void run(){
			}
		});
	}

	public static void score(int score){  
		me.runOnUiThread(new Runnable(){
			public void run(){
				// The score goes to the service as a decimal string under a fixed board ID; for
				// example 1250 is sent as "1250".
				scoreCenter.postScore("co.jp.torterix_scoreboard1", String.valueOf(score));
			}    
		});
    }

	/**
	 * Shows the interstitial exactly as showInterAD does.
	 */
	public static void ShowOsusume(int random){
		me.runOnUiThread(new Runnable(){
			public void run(){
				if(interstitial.isLoaded()){
					interstitial.show();
				}
			}
		});
	}

	public static void EndGameAd(){
		me.runOnUiThread(new Runnable(){
			public void run(){
			}	
		});
	}

	public static void DestroyAd(){
		me.runOnUiThread(new Runnable(){
			public void run(){
			}
		});
	}

	/**
	 * Opens the system share chooser with a plain-text message that holds the game title and store
	 * link.
	 */
	public static void ShowScial(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, "アンドロイドアプリゲーム「お金が大好き」https://play.google.com/store/apps/details?id=co.jp.torterix");
				me.startActivity(intent);
			}
		});
	}

	public static void Review(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				final SharedPreferences sharedPreferences = 
					PreferenceManager.getDefaultSharedPreferences(me);
				// A stored value of 0, which is also the default when the key is unset, means the
				// prompt should show; OK and never-show both write 1, while the later button
				// writes nothing, so the prompt returns on the next call.
				int alertview = sharedPreferences.getInt("UPDATE_TIME", 0);
				if(alertview==0){
					AlertDialog.Builder	alertDialog = new AlertDialog.Builder(me);
					alertDialog.setTitle("レビューご協力お願いします");
					alertDialog.setMessage("お時間がありましたらレビューのご協力をして頂けるとうれしいです！");
					alertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog,int which){
								Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=co.jp.torterix");
								Intent i = new Intent(Intent.ACTION_VIEW,uri);
								// The store page opens before the flag is written; commit writes
								// the preference synchronously.
								me.startActivity(i);
								Editor e = sharedPreferences.edit();
								e.putInt("UPDATE_TIME", 1);
								e.commit();
							}
						});
					alertDialog.setNeutralButton("後日",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog,int which){ /* ignored */ }
						});
					alertDialog.setNegativeButton("二度と表示させない",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog,int which){
								Editor e = sharedPreferences.edit();
								e.putInt("UPDATE_TIME", 1);
								e.commit();
							}
						});
					alertDialog.show();
				}
			}
		});
	}
    
	/**
	 * Shows the same web panel as initialAD.
	 */
	public static void More(){
		me.runOnUiThread(new Runnable(){
			public void run(){
				webview2.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The screen name stays set on the shared tracker, so later event hits also carry it.
	 */
	public static void sendScreen(final String screenName) {
		Tracker t = getTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.AppViewBuilder().build());
	}

  	/**
  	 * Synchronized so that two concurrent first calls create only one tracker; needs me to be set,
  	 * so it works only after onCreate.
  	 */
  	static synchronized Tracker getTracker(){
      	if(mTracker == null){
      		GoogleAnalytics analytics = GoogleAnalytics.getInstance(me);
          	mTracker = analytics.newTracker("YOUR_TRACKING_ID");
     	}
      	return mTracker;
  	}
   
  	public static void CCGATrackerSendView(String screenName){
		sendScreen(screenName);
	}

  	public static void sendEvent(String category, String action, String label, int value){
		getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
	}
 
    public Cocos2dxGLSurfaceView onCreateView(){
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests a 5-6-5 RGB surface with no alpha channel, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
        return glSurfaceView;
    }
}
