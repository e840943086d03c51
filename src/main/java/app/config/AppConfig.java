/*
 * Keeps app-wide settings in mutable static fields: app identity, server endpoint strings, ad ids
 * and ad on/off flags that any code can read or reassign. The endpoint URLs are built once, when
 * the class initializes, from activeBaseUrl. loadAppInfo needs a Context and fills packageName,
 * versionName and storeLink, which hold their defaults until it runs. switchToTestAds and
 * prefixVideoIds rewrite the ad id fields in place, so their effects last for the life of the
 * process and every reader sees them.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppConfig {


    public static String defaultMessage = "Message";


    public static String versionName = "0.1";

    public static String packageName = "";
    public static String extraInfo = "";
    public static String agreementStatus = "not agreed";



    //networking config
    static String baseUrl = "http://api.developer.example/1.1/public/";
    static String devBaseUrl = "http://192.168.0.102/platinum/Betting/BetsCpanel/1.1/BetsApi/public/";

    /**
     * Read only while the three URL fields below are initialized; assigning it later does not
     * change ticketsUrl, tipsUrl or versionUrl.
     */
    static String activeBaseUrl = baseUrl;  //changeable to dev server url

    /**
     * Each endpoint is the base followed by a path segment ending in a slash, so paths can be
     * appended directly.
     */
    public static String ticketsUrl = activeBaseUrl + "tickets/";
    public static String tipsUrl = activeBaseUrl + "tips/";
    public static String versionUrl = activeBaseUrl + "version/";

    /**************************
     * Ads config data
     */

    public static int launchCount = 0;
    public static int adInterval = 10;

    public static String preferencesUrl = "http://api.developer.example/1.1/public/preferences/index.php?q=";
    public static String storeLink = "";

    public static String privacyPolicyUrl = "http://developer.example/private%20policies/privacy_policytop.basket.ball.predictions.trends.html";
    public static String privacyPolicyUrlBackup = "http://developer.example/private%20policies/privacy_policytop.basket.ball.predictions.trends.html";
    public static String telegramUrl = "https://t.me/example_channel";
    public static String supportEmail = "support@developer.example";

    public static boolean useTestAds = false;
    public static boolean useVideoTestAds = false;

    public static String adAppId = "YOUR_ADMOB_APP_ID";
    public static String adUnitIdPrimary = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String adUnitIdSecondary = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String adUnitIdTertiary = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String adUnitIdQuaternary = "YOUR_ADMOB_AD_UNIT_ID_4";

    static String testAdAppId = "ca-app-pub-3940256099942544~3347511713";
    static String testAdUnitIdPrimary = "ca-app-pub-3940256099942544/6300978111";
    public static String testAdUnitIdSecondary = "ca-app-pub-3940256099942544/1033173712";
    public static String testAdUnitIdTertiary = "ca-app-pub-3940256099942544/5224354917";
    public static String testAdUnitIdQuaternary = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Replaces the five live ad ids with the test values; the previous ids are not kept, so this
     * cannot be undone from here.
     */
    public static void switchToTestAds(){
        adAppId = testAdAppId;
        adUnitIdPrimary = testAdUnitIdPrimary;
        adUnitIdSecondary = testAdUnitIdSecondary;
        adUnitIdTertiary = testAdUnitIdTertiary;
        adUnitIdQuaternary = testAdUnitIdQuaternary;
    }

    public static boolean admobEnabled = true;
    public static boolean adsEnabled = true;
    public static boolean bannerEnabled = true;
    public static boolean admobMediumAdEnabled = true;
    public static boolean rewardEnabled = true;
    public static boolean rewardedVideoEnabled = true;
    public static long lastAdTime = 0;


    /************************
     * facebook ads config
     */
    public static String facebookPlacementIdOne = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookPlacementIdTwo = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookPlacementIdThree = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    public static boolean showBannerAd = true;
    public static boolean showInterstitialAd = true;
    public static boolean showFacebookInterstitialAd = true;
    public static boolean showInterstitialOnExit = true;
    public static boolean showNativeAd = true;
    public static boolean showRewardAd =true;
    public static boolean showVideoAd = true;


    public static int vipTicketType = 2;


    /**
     * Must run with a valid Context before packageName or storeLink are read, since both start
     * empty.
     */
    public static void loadAppInfo(Context context){
        packageName = context.getPackageName();
        // If the package lookup fails, the stack trace is printed and versionName keeps its
        // earlier value, "0.1" by default.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Built after the try block, so it is set even when the version lookup failed.
        storeLink = "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * Prepends a fixed tag and "#" to each of the three placement ids. A second call adds the tag
     * again, giving "TAG#TAG#id", so it should run at most once.
     */
    public  static void prefixVideoIds(){
        facebookPlacementIdOne = "VID_HD_16_9_46S_APP_INSTALL#" + facebookPlacementIdOne;
        facebookPlacementIdTwo = "VID_HD_16_9_46S_APP_INSTALL#" + facebookPlacementIdTwo;
        facebookPlacementIdThree = "VID_HD_16_9_46S_APP_INSTALL#" + facebookPlacementIdThree;
    }
}
