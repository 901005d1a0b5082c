/*
 * Hosts a Unity player inside a NativeActivity and connects it to ads, Firebase analytics, Play
 * Games calls and a microphone-permission dialog. Unity-facing static methods build a Message with
 * a `what` code and pass it straight to a static Handler built in onCreate. Each handler case then
 * runs its UI work on the main thread, using the current activity's banner, interstitial and
 * rewarded-video objects, so onCreate must have run before any static entry point. Results go back
 * to Unity through UnitySendMessage to the "Receiver" method of "ExternalInterfaceHandler". Static
 * fields such as exit, RemovedAds, toastmessage, editor and gamesClient link the handler, ad
 * listeners, exit dialog and result receivers.
 */
package com.talrono.gp.blockyaircraft;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class BlockyAircraft extends NativeActivity
{

	/**
	 * Builds and shows the permission dialog; its three outcomes go to the nested listener
	 * classes. "permit." requests RECORD_AUDIO. "deny." shows a toast, stops the service if it was
	 * initialized and turns the opt-out option on. Cancelling through back or an outside tap only
	 * shows the toast.
	 */
	private void microphonePermissionRequester(String title, String message, Activity context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title)
				.setMessage(message)
				.setPositiveButton("permit."
						, new MicPermissionRequestListener(this))
				.setNegativeButton("deny.", new MicPermissionDeniedListener(this))
				.setOnCancelListener(new MicPermissionCancelListener(this));

		builder.create().show();
	}

	public void requestMicPermission() {
		// 101 is the request code that the permission-result callback receives to recognise this
		// request.
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
	}

	public void setOptoutOption(boolean isDisable) {
	}

	// Stops the Pellalin service
	private void stopPellalinService() {
	}

	// Runs once the Pellalin service has initialized
	private void startPellalinIdentification() {
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content is added, so this call has to come
		// before super.onCreate and setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unity_game_screen);
		layout = findViewById(R.id.game_view);
		// Releases the window surface that NativeActivity claims, and forces an opaque 32-bit
		// format, so that the UnityPlayer view added below draws into the layout.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		mUnityPlayer.requestFocus();
		// The player's view goes into the game_view frame from unity_game_screen, which also holds
		// the adViewTop banner found below.
		layout.addView(mUnityPlayer.getView());
		// Cached so that onWindowFocusChanged can reapply the immersive flags without looking up
		// the decor view each time.
		mDecorView = getWindow().getDecorView();

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);



		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_interstitial));
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// The exit flag is set only by the SHOW_EXIT case just before it shows the ad.
				// Closing that ad therefore opens the exit dialog instead of preloading the next
				// interstitial.
				if (exit) {
					nativeExitPopup();
				} else if (!RemovedAds) {
					loadInterstitialAd();
				}
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				adsanalyticsEvent("IntShown", null);
			}
		});

		banner = findViewById(R.id.adViewTop);
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Every failed banner load issues a new request at once, with no delay or retry
				// limit.
				banner.loadAd(new AdRequest.Builder().build());
			}
		});




		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		// Preloads a rewarded video so that the first SHOW_VIDEO request can find one already
		// loaded.
		loadRewardedVideoAd();


		// The static fields let PellalinInitReceiver and the static Unity entry points reach this
		// activity's state.
		activity = this;
		// These preferences hold the opt-out keys written by PellalinInitReceiver through the
		// static editor.
		sharedpreferences = getSharedPreferences("PellalinMicStatus", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();

		List<String> additionalSkuList = new ArrayList<String>();
		additionalSkuList.add(REMOVE_ADS_SKU);


		// Static entry points call handleMessage directly on the caller's thread rather than
		// queuing a message. Each case therefore wraps its work in runOnUiThread, which runs at
		// once on the main thread and posts otherwise.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case STOP_PELLALIN:
						runOnUiThread(new Runnable() {
							public void run() {
								stopPellalinService();
							}
						});
						break;
					case SHOW_TOAST:
						runOnUiThread(new Runnable() {
							public void run() {
								// toastmessage is read when the runnable runs, not when the
								// message was built, so a later showToastMsg can replace the text
								// first.
								Toast.makeText(BlockyAircraft.this, toastmessage, Toast.LENGTH_SHORT).show();

							}
						});

						break;
					case SHOW_INTERSTITIAL:
						runOnUiThread(new Runnable() {
							public void run() {
								if (!RemovedAds) {
									adsanalyticsEvent("IntGameReq", null);


									// If no interstitial is ready, none is shown for this request;
									// loading one now serves the next request.
									if (interstitial.isLoaded()) {
										interstitial.show();
									}
									else {
										loadInterstitialAd();
									}
								}
							}
						});
						break;
					case SHOW_EXIT:
						runOnUiThread(new Runnable() {
							public void run() {
								adsanalyticsEvent("IntGameReq", null);

								// Worked case: on the first SHOW_EXIT with an ad loaded, exit
								// becomes true and the ad shows; closing it reaches
								// nativeExitPopup through onAdClosed. With no ad loaded, or with
								// exit already true, the dialog opens directly.
								if (!exit && interstitial.isLoaded()) {
									interstitial.show();
									exit = true;
								}
								else {

									nativeExitPopup();

								}
							}
						});

						break;

					case GOOGLE_LOGIN:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
						break;

					case SHOW_BANNER_TOP:
						runOnUiThread(new Runnable() {
							public void run() {
								// Top and bottom placement differ only in the parent-alignment
								// rule; the banner is always centred horizontally and sized to its
								// content.
								RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
								lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								banner.setLayoutParams(lp);
								banner.setVisibility(View.VISIBLE);
							}
						});
						break;

					case SHOW_BANNER_BOTTOM:
						runOnUiThread(new Runnable() {
							public void run() {
								RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
								lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								banner.setLayoutParams(lp);
								banner.setVisibility(View.VISIBLE);
							}
						});
						break;

					case HIDE_BANNER:
						runOnUiThread(new Runnable() {
							public void run() {
								banner.setVisibility(View.GONE);
							}
						});
						break;

					case SHOW_VIDEO:
						runOnUiThread(new Runnable() {
							public void run() {
								adsanalyticsEvent("RewardedVideoGameReq", null);

								// When a video is loaded it is shown, and the outcome is left to
								// the rewarded-ad callbacks. Otherwise the player gets a toast,
								// Unity is sent "VideoAds_false", and a new load starts.
								if (mRewardedVideoAd.isLoaded()) {
									mRewardedVideoAd.show();
									Log.e("test", "isLoaded");
								} else {
									toastmessage = "No Videos Available..";

									// The single toast field is reused: while it exists only its
									// text is replaced, so repeated requests update one toast
									// instead of queuing several.
									try {
										// throws while no toast has been created yet
										toast.getView().isShown();
										toast.setText(toastmessage);
									} catch (Exception e) {
										toast = Toast.makeText(BlockyAircraft.this, toastmessage, Toast.LENGTH_SHORT);
									}
									toast.show();
									UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver","VideoAds_false");

									Log.e("test", "Video Ad Failed: is not Loaded");

									Log.e("test", "is not Loaded");

									// loadRewardedVideoAd does nothing if a video became loaded in
									// the meantime.
									loadRewardedVideoAd();




								}

							}
						});

						break;


					default:
						break;
				}
			}
		};

		// The immersive flags used by UiChangeListener exist only from KitKat, so older devices
		// keep the default system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			UiChangeListener();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every return to the foreground, so the banner is requested again each time, and
		// the interstitial unless one is loaded or loading.
		if (!RemovedAds) {
			// Runs on every return to the foreground, so a new banner request goes out each time.
			banner.loadAd(new AdRequest.Builder().build());
			loadInterstitialAd();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		// The Unity player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		// Unity is paused after the platform pause and resumed after the platform resume, so it
		// runs only while the activity is in the foreground.
		mUnityPlayer.pause();
	}

	protected void onResume() {

		super.onResume();

		mUnityPlayer.resume();

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Pass any configuration change to the unity player
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);

		// Focus is regained after dialogs, ads and app switches, so immersive fullscreen is
		// reapplied here whenever the window gets focus back.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			mDecorView.setSystemUiVisibility
					(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events carry repeated keys or a character string and bypass onKeyDown
		// and onKeyUp, so they are sent to Unity here. All other key events take the normal path,
		// which reaches the overrides below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key and motion overrides return Unity's handled result, so unhandled events fall back to
		// the platform.
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}


	// *-*-*-*-*-*-* EXIT POPUP *-*-*-*-*-*-*
	public void nativeExitPopup() {


		// Not cancelable, so back or an outside tap cannot dismiss it; only "Yes" (finish) or "No"
		// ends it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(getString(R.string.app_name));

		// set dialog message
		alertDialogBuilder
				.setMessage("Do you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Resetting exit lets the next exit request show an interstitial again
						// before the dialog, and the reload gets that ad ready.
						exit = false;
						dialog.cancel();

						if (!RemovedAds) {
							loadInterstitialAd();
						}


					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();


	}

	private void loadInterstitialAd()
	{
		// Skips the request when an ad is already loading or loaded, so repeated calls from
		// onStart, onAdClosed and the handler never overlap loads. It also skips when no network
		// is reported.
		if ((!interstitial.isLoading() && !interstitial.isLoaded()) && isNetworkAvailable())
		{
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	private void loadRewardedVideoAd() {

		if (!mRewardedVideoAd.isLoaded()) {


			Bundle extras = new Bundle();
			// Passed to the AdMob adapter as network extras for this request only.
			extras.putBoolean("_noRefresh", true);


			AdRequest.Builder builder = new AdRequest.Builder();

			builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

			mRewardedVideoAd.loadAd(getString(R.string.admob_rewarded), builder.build());



		}
	}


	public boolean isNetworkAvailable() {


		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// Only checks whether any active network exists, not whether it is connected, so a listed
		// but disconnected network still counts as available.
		return activeNetwork != null;
	}



	public void UiChangeListener() {
		final View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(
				new View.OnSystemUiVisibilityChangeListener() {
					@TargetApi(Build.VERSION_CODES.KITKAT)
					@Override
					public void onSystemUiVisibilityChange(int flags) {
						// The listener fires when the system bars reappear, for example after a
						// swipe from the edge. Restoring the flags once the fullscreen bit is
						// clear puts the app back into immersive mode.
						if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)

							decorView.setSystemUiVisibility(
									View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
					}
				});
	}

	public static void purchaseItem(String sku, final Activity activity) {
		// Acts only when ads are already removed and the requested SKU is the remove-ads one: it
		// hides the banner, reports "true" to Unity and tells the player. Any other call does
		// nothing.
		if (RemovedAds && sku.equals(REMOVE_ADS_SKU)) {
			hideBanner(true, activity);
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver", "true");
			showToastMsg("You've already purchased this item", activity);
		}
	}

	public static void showToastMsg(String message, final Activity activity) {
		toastmessage = message;
		Message msg = new Message();
		msg.what = SHOW_TOAST;
		// Called directly rather than through sendMessage, so a null handler, meaning onCreate has
		// not yet run, fails here in the caller's thread.
		handler.handleMessage(msg);
	}

	public static void showIntrestitial(int id, final Activity activity) {
		Message msg = new Message();
		msg.what = SHOW_INTERSTITIAL;
		handler.handleMessage(msg);
	}

	public static void showBanner(boolean top, final Activity activity) {
		// With ads removed, a show request hides the banner instead, so Unity can call this
		// without knowing the purchase state.
		if (!RemovedAds) {
			if (top) {
				Message msg = new Message();
				msg.what = SHOW_BANNER_TOP;
				handler.handleMessage(msg);
			}

			else {
				Message msg = new Message();
				msg.what = SHOW_BANNER_BOTTOM;
				handler.handleMessage(msg);
			}
		}

		else {
			Message msg = new Message();
			msg.what = HIDE_BANNER;
			handler.handleMessage(msg);
		}
	}

	/**
	 * The top argument is ignored; there is one banner view, and hiding it does not depend on
	 * position.
	 */
	public static void hideBanner(boolean top, final Activity activity) {
		Message msg = new Message();
		msg.what = HIDE_BANNER;
		handler.handleMessage(msg);
	}

	public static void showVideoAd(final Activity activity) {
		Message msg = new Message();
		msg.what = SHOW_VIDEO;
		handler.handleMessage(msg);
	}

	public static void gameServicesLogin(final Activity activity) {
		Message msg = new Message();

		msg.what = GOOGLE_LOGIN;
		handler.handleMessage(msg);


	}

	public static void gameServicesLogout(final Activity activity) {
		// Sign-out and disconnect run only for a live client, which is then cleared. Unity is told
		// "GoogleSignIn_true" in both cases.
		if (gamesClient != null) {
			Games.signOut(gamesClient);
			gamesClient.disconnect();

			gamesClient = null;
		}

		UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver", "GoogleSignIn_true");

	}

	public static void submitScore(String id, int score, final Activity activity) {
		if (gamesClient != null) {
			Games.Leaderboards.submitScore(gamesClient, id, score);
		} else {
			SharedPreferences preferences = activity.getSharedPreferences("GameServices", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();

			// Offline, only the best score per leaderboard id is kept: with 120 stored, submitting
			// 90 keeps 120, while 150 replaces it. An unseen id starts from 0.
			editor.putInt(id, Math.max(score, preferences.getInt(id, 0)));

			editor.commit();
		}
	}

	public static void unlockAchievement(String id, final Activity activity) {
		if (gamesClient != null) {
			Games.Achievements.unlock(gamesClient, id);
		} else {
			SharedPreferences preferences = activity.getSharedPreferences("GameServices", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();

			// Records the unlocked achievement id in the "GameServices" preferences when there is
			// no client; updateGameServices takes such a preferences object.
			editor.putBoolean(id, true);

			editor.commit();
		}
	}

	public static void showAchievements(final Activity activity) {
		if (gamesClient != null) {
			// 5001 is the request code for the achievements screen; onActivityResult only passes
			// results to the superclass.
			activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gamesClient), 5001);
		} else {
			Message msg = new Message();

			msg.what = GOOGLE_LOGIN;
			handler.handleMessage(msg);
		}
	}

	public static void showLeaderBoards(final Activity activity) {
		// Without a client this falls through to the GOOGLE_LOGIN case; with one, nothing is done.
		if (gamesClient == null) {
			Message msg = new Message();

			msg.what = GOOGLE_LOGIN;
			handler.handleMessage(msg);
		}
	}

	public void adsanalyticsEvent(String log, final Activity activity) {


		Log.e("test", "Firebase Analytics: " + log);

		// Logs the name as a Firebase event with no parameters. It is an instance method because
		// ad callbacks inside the activity call it.
		mFirebaseAnalytics.logEvent(log, null);

	}

	public static void gameanalyticsEvent(String log, final Activity activity) {
		Log.e("test", "Firebase Analytics: " + log);

		// The log must have at least three underscore-separated parts: "Level_Start_3" logs event
		// "Level" with Action "Start" and Label "3". Any further parts are ignored, and with fewer
		// than three, nextToken throws NoSuchElementException.
		StringTokenizer tokenizer = new StringTokenizer (log, "_");


		String category = tokenizer.nextToken();
		String action = tokenizer.nextToken();

		String label = tokenizer.nextToken();

		Bundle param = new Bundle();

		param.putString("Action", action);
		param.putString("Label", label);


		mFirebaseAnalytics.logEvent(category, param);

	}

	public static void analyticsScreen(String screen, final Activity activity) {
	}

	public static void showExitPopUp(final Activity activity) {


		// With ads removed the activity finishes at once, with no interstitial and no confirmation
		// dialog.
		if (!RemovedAds) {
			Message msg = new Message();

			msg.what = SHOW_EXIT;
			handler.handleMessage(msg);
		} else {
			activity.finish();
		}
	}

	public static void initialize(final Activity activity) {
		Message msg = new Message();

		msg.what = INITIALIZE;
		// The handler has no INITIALIZE case, so this message reaches the default branch.
		handler.handleMessage(msg);
	}


	private static void purchaseSuccess() {
		// Sends the same "true" reply that purchaseItem sends for an owned item; purchaseFailure
		// sends "false".
		UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver", "true");
	}

	private static void purchaseFailure() {
		UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver", "false");
	}

	/**
	 * Message codes only need to be distinct from each other, since the handler switches on them.
	 */
	private static final int SHOW_TOAST = 5;
    
        private static final int STOP_PELLALIN = 4;
        
        private static final int SHOW_INTERSTITIAL = 6;

	private static final int SHOW_EXIT = 7;

	private static final int GOOGLE_LOGIN = 8;

	private static final int SHOW_BANNER_TOP = 9;

	private static final int SHOW_BANNER_BOTTOM = 10;

	private static final int HIDE_BANNER = 11;

	private static final int SHOW_VIDEO = 12;

	private static final int RC_INAPP = 20001;

	// SKU that removes ads
	private static final String REMOVE_ADS_SKU = "com.wildrun.removeads";

	// Set once the Pellalin service has initialized
	private static boolean alphonsServiceInitialized = false;

	private static final String API_KEY ="";

	private static final int INITIALIZE = 1;

	private static final int OPTOUT = 2;

	private static final int START_PELLALIN = 3;

	private static Activity activity;
	private static Handler handler;
        private static FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Shared between the SHOW_EXIT case, onAdClosed and the exit dialog's "No" button to mark an
	 * exit in progress.
	 */
	static boolean exit = false;

	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
	private View mDecorView;

	private RewardedVideoAd mRewardedVideoAd;

	SharedPreferences sharedpreferences;
	private FrameLayout layout;
	private ResultReceiver mStatusReceiver = null;
	private ResultReceiver mIdentificationReceiver = null;
	private AdView banner;
	InterstitialAd interstitial;
	static String toastmessage = "";
	Toast toast;

	private static GoogleApiClient gamesClient;

	static final String KEY_OPTOUT_CLICK = "optout_Click";

	static final String KEY_OPTOUT_CLICK_TEMP = "optout_Click_temp";

	boolean pellalinFlag;

	static SharedPreferences.Editor editor;

	/**
	 * Read before every ad action; while it is false, ads load and show.
	 */
	private static boolean RemovedAds;

	static class MicPermissionDeniedListener implements DialogInterface.OnClickListener {
		final BlockyAircraft aircraft;

		MicPermissionDeniedListener(BlockyAircraft aircraft) {
			this.aircraft = aircraft;
		}

		@Override
		public void onClick(DialogInterface dialog, int id) {
			Log.e("callback", "PellalinService cannot be instantiated without microphone permissions!!!");
			Toast.makeText(aircraft, "PellalinService cannot be instantiated without microphone permissions.", Toast.LENGTH_LONG).show();

			// The service is stopped only if the init receiver has reported success; otherwise
			// only the opt-out is set.
			if (BlockyAircraft.alphonsServiceInitialized) {
				aircraft.stopPellalinService();
			}
			aircraft.setOptoutOption(true);
		}
	}

	static class MicPermissionCancelListener implements DialogInterface.OnCancelListener {
		final BlockyAircraft aircraft;

		MicPermissionCancelListener(BlockyAircraft aircraft) {
			this.aircraft = aircraft;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			Log.e("callback", "PellalinService cannot be instantiated without microphone permissions!!!");
			Toast.makeText(aircraft, "PellalinService cannot be instantiated without microphone permissions.", Toast.LENGTH_LONG).show();
		}
	}

	static class MicPermissionRequestListener implements DialogInterface.OnClickListener {
		final BlockyAircraft aircraft;

		MicPermissionRequestListener(BlockyAircraft aircraft) {
			this.aircraft = aircraft;
		}

		@Override
		public void onClick(DialogInterface dialog, int id) {
			aircraft.requestMicPermission();
		}
	}

    private class PellalinInitReceiver extends ResultReceiver {
		final BlockyAircraft aircraft;

		PellalinInitReceiver(BlockyAircraft aircraft, Handler handler) {
			super(handler);
			this.aircraft = aircraft;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			// Result code 0 means success, and any other code is treated as failure. Both paths
			// clear pellalinFlag and then set the opt-out option to match.
			if (resultCode == 0) {
				BlockyAircraft.alphonsServiceInitialized = true;
				Log.e("callback", "PellalinService initialization SUCCESS.");

				aircraft.pellalinFlag = false;
				aircraft.startPellalinIdentification();

				// The _temp key guards a one-time write. Only the first result ever received sets
				// optout_Click, to true on success or false on failure, and later results leave it
				// unchanged.
				if (!aircraft.sharedpreferences.getBoolean(KEY_OPTOUT_CLICK_TEMP, false)) {
					editor.putBoolean(KEY_OPTOUT_CLICK, true);
					editor.putBoolean(KEY_OPTOUT_CLICK_TEMP, true);
					editor.commit();
				}

				aircraft.setOptoutOption(false);
			} else {
				Log.e("callback", "PellalinService initialization failed!!!");

				aircraft.pellalinFlag = false;

				if (!aircraft.sharedpreferences.getBoolean(KEY_OPTOUT_CLICK_TEMP, false)) {
					editor.putBoolean(KEY_OPTOUT_CLICK, false);
					editor.putBoolean(KEY_OPTOUT_CLICK_TEMP, true);
					editor.commit();
				}

				aircraft.setOptoutOption(true);
			}
		}
	}

	private class MediaInfoReceiver extends ResultReceiver {
		final BlockyAircraft aircraft;

		MediaInfoReceiver(BlockyAircraft aircraft, Handler handler) {
			super(handler);
			this.aircraft = aircraft;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			// Only result code 0 is handled. The type key chooses between "commercial" (title,
			// brand) and "livetv" (title, network, channel, episode data) text assembled into buf,
			// and any other type adds nothing.
			if (resultCode == 0) {
				Log.e("callback", "title: " + resultData.getString("title"));
				Log.e("callback", "date: " + resultData.getString("date"));
				Log.e("callback", "time: " + resultData.getString("time"));


				StringBuffer buf = new StringBuffer();

				if (resultData.getString("type").equals("commercial")) {

					buf.append("Title: ");
					buf.append(resultData.getString("title") + "\n");
					Log.e("callback", "brand: " + resultData.getString("brand"));
					buf.append("Brand: ");
					buf.append(resultData.getString("brand") + "\n");

					if (resultData.containsKey("match_offset")) {
						Log.e("callback", "Match-Offset: " + resultData.getLong("match_offset"));
						buf.append("Match-Offset: ");
						buf.append(resultData.getLong("match_offset") + "ms\n");
					}

				} else if (resultData.getString("type").equals("livetv")) {

					buf.append("Title: ");
					buf.append(resultData.getString("title") + "\n");

					if (resultData.containsKey("network")) {
						Log.e("callback", "Network: " + resultData.getString("network"));
						buf.append("Network: ");
						buf.append(resultData.getString("network") + "\n");
					}

					Log.e("callback", "Channel: " + resultData.getString("channel"));
					buf.append("Channel: ");
					buf.append(resultData.getString("channel") + "\n");

					if (resultData.containsKey("tms_info")) {
						Log.e("callback", "tms_info: " + resultData.getString("tms_info"));

						// tms_info is parsed as a JSON string. A JSONException is caught and
						// printed, keeping any lines already added to buf, and processing
						// continues with the offset keys.
						JSONObject jObj = null;
						try {
							jObj = new JSONObject(resultData.getString("tms_info"));

							if (jObj.has("seasonNum")) {
								Log.e("callback", "Season : " + jObj.getInt("seasonNum"));
								buf.append("Season : ");
								buf.append(jObj.getInt("seasonNum") + "\n");
							}

							if (jObj.has("episodeNum")) {
								Log.e("callback", "Episode : " + jObj.getInt("episodeNum"));
								buf.append("Episode : ");
								buf.append(jObj.getInt("episodeNum") + "\n");
							}

							if (jObj.has("episodeTitle")) {
								Log.e("callback", "Episode Title: " + jObj.getString("episodeTitle"));
								buf.append("Episode Title: ");
								buf.append(jObj.getString("episodeTitle") + "\n");
							}



						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					if (resultData.containsKey("match_offset")) {
						Log.e("callback", "Match-Offset: " + resultData.getLong("match_offset"));
						buf.append("Match-Offset: ");
						buf.append(resultData.getLong("match_offset") + "ms\n");
					}

					if (resultData.containsKey("live_feed_offset")) {
						Log.e("callback", "Live-Feed-Offset: " + resultData.getLong("live_feed_offset"));
						buf.append("Live-Feed-Offset: ");
						buf.append(resultData.getLong("live_feed_offset") + "ms\n");
					}
				}
			}
		}
	}

	private void updateGameServices(SharedPreferences prefs) {
	}

}
