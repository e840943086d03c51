/*
 * Splash screen that fetches a remote ad configuration, creates the ads that configuration allows,
 * and then opens TicketsActivity. onCreate stores the application context and calls
 * fetchAppPreferences, which sends a Volley GET request. The response may switch ad types off or
 * replace their ids in static AppConfig fields. Both the success and the error listener then call
 * startAdLoading followed by openTicketsAfterDelay, so the ads always read the updated config. The
 * ads are kept in public static fields shared with the rest of the app, and onResume closes the
 * splash once it has handed off.
 */
package top.basket.ball.predictions.trends;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import app.config.AppConfig;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends android.support.v7.app.AppCompatActivity
{
  public static h admobInterstitial;
  static Context appContext;
  /**
   * Reset to false each time the rectangle ad is created and set to true only by its onAdLoaded
   * callback, so it stays false after a load error.
   */
  static boolean mediumRectangleLoaded;
  static SharedPreferences prefs;
  static SharedPreferences.Editor prefsEditor;
  public static com.google.android.gms.ads.reward.b rewardedAd;
  public static int retryCount = 3;
  public static int requestCount = 0;
  public static AdView mediumRectangleAd;
  public static InterstitialAd facebookInterstitial;
  /**
   * Set once the move to TicketsActivity has been scheduled; onResume uses it to close the splash
   * when the user comes back to it.
   */
  boolean splashDone = false;
  
  /**
   * Static and built on appContext, so onCreate must have set appContext first. The placement id
   * is read at call time, so a remote fb_ad_in_va value already applies here. On error the ad is
   * destroyed, but the field still holds the destroyed object.
   */
  public static void prepareFacebookInterstitialAds()
  {
    facebookInterstitial = new InterstitialAd(appContext, AppConfig.facebookPlacementIdThree);
    facebookInterstitial.setAdListener(new InterstitialAdListener()
    {
      public void onAdLoaded(Ad ad)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity PrepareFacebookInterstitialAd onAdLoaded: loaded");
      }
      
      public void onError(Ad ad, AdError adError)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity prepareFacebookInterstitialAds onError: " + adError.getErrorMessage());
        SplashScreenActivity.facebookInterstitial.destroy();
      }
      
      public void onAdClicked(Ad ad) {}
      
      public void onLoggingImpression(Ad ad) {}
      
      public void onInterstitialDisplayed(Ad ad) {}
      
      public void onInterstitialDismissed(Ad ad) {}
    });
    facebookInterstitial.loadAd();
  }
  
  /**
   * Uses appContext and AppConfig.adUnitIdSecondary, which the remote ad_ad_in_va value may have
   * replaced before this runs. The listener callbacks only write to the log.
   */
  public static void prepareAdmobInterstitialAd()
  {
    admobInterstitial = new h(appContext);
    admobInterstitial.a(AppConfig.adUnitIdSecondary);
    admobInterstitial.a(new c_2.a_2().a());
    admobInterstitial.a(new com.google.android.gms.ads.a_2()
    {
      public void a()
      {
        Log.i(AppConfig.defaultMessage, "i onAdOpened");
      }
      
      public void a(int errorCode)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity PrepareADMOBInterstitialAd onAdFailedToLoad");
      }
      
      public void b()
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity PrepareADMOBInterstitialAd onAdLoaded");
      }
      
      public void c()
      {
        Log.i(AppConfig.defaultMessage, "i onAdClosed");
      }
      
      public void d()
      {
        Log.i(AppConfig.defaultMessage, "i onAdLeftApplication");
      }
    });
  }
  
  /**
   * The test-ad switches run before any ad object is created, so every change they make to
   * AppConfig ids is already in place when the prepare methods read them.
   */
  private void startAdLoading()
  {
    if (AppConfig.useTestAds) {
      AppConfig.switchToTestAds();
    }
    if (AppConfig.useVideoTestAds) {
      AppConfig.prefixVideoIds();
    }
    prepareFacebookAds();
    prepareAdmobAds();
  }
  
  private void prepareFacebookAds()
  {
    if (AppConfig.showNativeAd) {
      prepareFacebookMediumRectangleAd();
    }
    if (AppConfig.showFacebookInterstitialAd) {
      prepareFacebookInterstitialAds();
    }
  }
  
  private void prepareFacebookMediumRectangleAd()
  {
    mediumRectangleLoaded = false;
    mediumRectangleAd = new AdView(appContext, AppConfig.facebookPlacementIdTwo, AdSize.RECTANGLE_HEIGHT_250);
    mediumRectangleAd.setAdListener(new AdListener()
    {
      public void onAdLoaded(Ad ad)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity prepareFacebookMediumRectangleAds onAdLoaded: Ad Loaded");
        SplashScreenActivity.mediumRectangleLoaded = true;
      }
      
      public void onError(Ad ad, AdError adError)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity prepareFacebookMediumRectangleAds onError: " + adError.getErrorMessage());
        SplashScreenActivity.mediumRectangleAd.destroy();
      }
      
      public void onAdClicked(Ad ad) {}
      
      public void onLoggingImpression(Ad ad) {}
    });
    mediumRectangleAd.loadAd();
  }
  
  private void prepareAdmobAds()
  {
    if (AppConfig.adsEnabled) {
      prepareAdmobInterstitialAd();
    }
    if (AppConfig.rewardedVideoEnabled) {
      prepareRewardedAd();
    }
  }
  
  /**
   * Passes the activity itself rather than the stored application context.
   */
  private void prepareRewardedAd()
  {
    rewardedAd = i.a(this);
  }
  
  /**
   * The request URL is preferencesUrl with packageName appended directly. Each network follows the
   * same pattern: a master key of "0" turns the whole network off and skips its sub-keys.
   * Otherwise, each sub-key of "0" turns that format off, and a non-empty matching "_va" key
   * replaces its id. For example, fb_ad "1", fb_ad_in "1" and fb_ad_in_va "abc" set
   * facebookPlacementIdThree to "abc".
   */
  private void fetchAppPreferences()
  {
    StringRequest request = new StringRequest(Request.Method.GET, AppConfig.preferencesUrl + AppConfig.packageName, new Response.Listener<String>()
    {
      public void onResponse(String response)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity getAppPreferences onResponse: " + response);
        // Remote flags switch ad networks off or replace their ids
        try
        {
          // getString throws JSONException when a key is missing. That aborts the checks after it,
          // but flags already changed stay changed, and ad loading still proceeds below.
          JSONObject object = new JSONObject(response);
          if (object.getString("fb_ad").equals("0"))
          {
            AppConfig.showBannerAd = false;
            AppConfig.showInterstitialAd = false;
            AppConfig.showFacebookInterstitialAd = false;
            AppConfig.showNativeAd = false;
          }
          else
          {
            if (object.getString("fb_ad_ba").equals("0")) {
              AppConfig.showInterstitialAd = false;
            } else if (!object.getString("fb_ad_ba_va").equals("")) {
              AppConfig.facebookPlacementIdOne = object.getString("fb_ad_ba_va");
            }
            if (object.getString("fb_ad_in").equals("0")) {
              AppConfig.showFacebookInterstitialAd = false;
            } else if (!object.getString("fb_ad_in_va").equals("")) {
              AppConfig.facebookPlacementIdThree = object.getString("fb_ad_in_va");
            }
            if (!object.getString("fb_ad_mr").equals("0"))
            {
              if (!object.getString("fb_ad_mr_va").equals("")) {
                AppConfig.facebookPlacementIdTwo = object.getString("fb_ad_mr_va");
              }
            }
            else
            {
              AppConfig.showNativeAd = false;
            }
          }
          if (object.getString("ad_ad").equals("0"))
          {
            AppConfig.admobEnabled = false;
            AppConfig.bannerEnabled = false;
            AppConfig.adsEnabled = false;
            AppConfig.admobMediumAdEnabled = false;
          }
          else
          {
            // A value of either "0" or "" leaves the existing app id unchanged.
            if (!object.getString("ad_ad_va").equals("0") && !object.getString("ad_ad_va").equals("")) {
              AppConfig.adAppId = object.getString("ad_ad_va");
            }
            if (object.getString("ad_ad_ba").equals("0")) {
              AppConfig.bannerEnabled = false;
            } else if (!object.getString("ad_ad_ba_va").equals("")) {
              AppConfig.adUnitIdPrimary = object.getString("ad_ad_ba_va");
            }
            if (object.getString("ad_ad_in").equals("0")) {
              AppConfig.adsEnabled = false;
            } else if (!object.getString("ad_ad_in_va").equals("")) {
              AppConfig.adUnitIdSecondary = object.getString("ad_ad_in_va");
            }
            if (!object.getString("ad_ad_mr").equals("0"))
            {
              if (!object.getString("ad_ad_mr_va").equals("")) {
                AppConfig.adUnitIdQuaternary = object.getString("ad_ad_mr_va");
              }
            }
            else
            {
              AppConfig.admobMediumAdEnabled = false;
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          Log.i(AppConfig.defaultMessage, "SplashScreenActivity getAppPreferences JSONException: " + e);
        }
        // These calls run after the config changes have been applied, whether parsing succeeded or
        // not, so ads are never requested before the response is handled.
        SplashScreenActivity.this.startAdLoading();
        SplashScreenActivity.this.openTicketsAfterDelay();
      }
    }, new Response.ErrorListener()
    {
      public void onErrorResponse(VolleyError error)
      {
        Log.i(AppConfig.defaultMessage, "SplashScreenActivity getAppPreferences onErrorResponse: " + error);
        // A network failure keeps the default AppConfig values and still moves on, so the splash
        // never waits indefinitely.
        SplashScreenActivity.this.startAdLoading();
        SplashScreenActivity.this.openTicketsAfterDelay();
      }
    });
    // A new request queue is created on every call.
    com.android.volley.toolbox.Volley.newRequestQueue(appContext).add(request);
  }
  
  private void openTicketsAfterDelay()
  {
    // The flag is set before posting so that a resume after TicketsActivity opens finishes this
    // activity instead of showing the splash again.
    this.splashDone = true;
    // Handler() binds to the current thread's looper. This works here because Volley delivers its
    // listener callbacks on the main thread. TicketsActivity starts 3000 ms after the config is
    // handled.
    new Handler().postDelayed(new Runnable()
    {
      public void run()
      {
        Intent localIntent = new Intent(SplashScreenActivity.this.getApplicationContext(), TicketsActivity.class);
        SplashScreenActivity.this.startActivity(localIntent);
      }
    }, 3000L);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);
    // Must run before fetchAppPreferences, because the static ad methods and the request queue all
    // use appContext.
    appContext = getApplicationContext();
    AppConfig.loadAppInfo(appContext);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundDark));
    }
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    prefsEditor = prefs.edit();
    // Restores the last reward time from the default preferences into AppConfig before any ad is
    // prepared, passing 0 as the last argument.
    AppConfig.lastAdTime = GeneralFunctions.rewardUnlockTime(prefs, prefsEditor, 0L);
    fetchAppPreferences();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // The null checks cover ads that were never created, either because their flags were off or
    // because no response arrived before the activity was destroyed.
    if (facebookInterstitial != null) {
      facebookInterstitial.destroy();
    }
    if (mediumRectangleAd != null) {
      mediumRectangleAd.destroy();
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    // On the first resume the flag is still false, so the splash stays. After TicketsActivity has
    // been scheduled, any return to this screen finishes it.
    if (this.splashDone) {
      finish();
    }
  }
}
