package co.jp.torterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorterixTest{
	private static final String STORE = "https://play.google.com/store/apps/details?id=co.jp.torterix";

	/**
	 * Checking the launch intent's target first makes a manifest with another launcher fail here,
	 * and setup() then takes the activity through create, start and resume.
	 */
	private torterix start(){
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("co.jp.torterix");
		assertEquals(torterix.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(torterix.class, launch).setup().get();
	}

	/**
	 * The promo overlay is the third child of the content frame, after the game view and the
	 * banner, so this depends on the order the views were added.
	 */
	private static View promo(torterix activity){
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(2);
	}

	/**
	 * Returns the newest message under the tag; with no entries for that tag, get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	private static String lastLog(String tag){
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchBuildsGameBannerAndPromo(){
		torterix activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNull(activity.getActionBar());
		AdView banner = (AdView) content.getChildAt(1);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// The stub banner measures zero until loadAd runs, so this height proves the ad was
		// requested: at density 1 it is 50 pixels.
		assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
		WebView promo = (WebView) promo(activity);
		assertEquals("http://promo.example/androidindex.html", shadowOf(promo).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, promo.getVisibility());
		assertEquals("hello", lastLog("ScoreCenter"));
	}

	@Test
	public void interstitialShowsOncePerLoad(){
		start();
		torterix.showInterAD();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		torterix.ShowOsusume(3);
		// The stub clears its loaded flag on show, so a second call while the ad is up leaves the
		// same dialog as the latest.
		assertSame(ad, ShadowDialog.getLatestDialog());
		ad.dismiss();
		// Dialog posts its dismiss callback to the main looper, so idling it delivers onAdClosed
		// before the next request.
		shadowOf(Looper.getMainLooper()).idle();
		torterix.ShowOsusume(3);
		assertNotSame(ad, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void scoreBoardListsBestScore(){
		start();
		torterix.score(1200);
		torterix.score(800);
		torterix.ScoreBoard();
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		String text = ((TextView) board.findViewById(android.R.id.message)).getText().toString();
		// The stub keeps only the higher score per board, so 800 leaves 1200 in place, and each
		// line ends with a newline.
		assertEquals("co.jp.torterix_scoreboard1: 1200\n", text);
	}

	@Test
	public void promoOverlayShowsAndHides(){
		torterix activity = start();
		torterix.initialAD();
		assertEquals(View.VISIBLE, promo(activity).getVisibility());
		torterix.destroyInitialAD();
		assertEquals(View.INVISIBLE, promo(activity).getVisibility());
		torterix.More();
		assertEquals(View.VISIBLE, promo(activity).getVisibility());
	}

	@Test
	public void shareSendsStoreLink(){
		torterix activity = start();
		torterix.ShowScial();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
	}

	private static void click(AlertDialog dialog, int button){
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog review(AlertDialog before){
		torterix.Review();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when Review showed no new dialog, judged by the latest dialog still being
		// the one passed in.
		return dialog == before ? null : dialog;
	}

	@Test
	public void reviewAsksUntilOkOrNever(){
		torterix activity = start();
		AlertDialog dialog = review(null);
		// Neutral defers, so the next Review asks again; negative declines until the preferences
		// are cleared.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		dialog = review(dialog);
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertNull(review(dialog));
		assertNull(review(dialog));
		// Clearing the default preferences makes Review ask again, so the declined choice is kept
		// there.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
		dialog = review(dialog);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNull(review(dialog));
	}

	@Test
	public void analyticsLogsScreenAndEvent(){
		start();
		torterix.CCGATrackerSendView("Title");
		assertTrue(lastLog("GoogleAnalytics").contains("screen=Title"));
		torterix.sendEvent("game", "tap", "coin", 5);
		// The hit map keeps insertion order, so its text ends with the fields in the order they
		// were set.
		assertTrue(lastLog("GoogleAnalytics").endsWith("{type=event, category=game, action=tap, label=coin, value=5}"));
	}
}
