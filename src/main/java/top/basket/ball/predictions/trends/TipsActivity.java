/*
 * Shows the tips of one ticket, chosen by the "id" and "title" extras of the launching intent, in
 * a pull-to-refresh list with a medium-size ad. onCreate sets the layout and stores activity,
 * appContext and contentView, then calls setupView, which posts the first loadTips, and then
 * loadAds. loadTips appends Tip rows and builds tipsSummary, which the share menu item sends as
 * plain text. The medium ad is either a Facebook view preloaded in SplashScreenActivity or one
 * built by loadAdmobMediumAd. Leaving by the home button or back removes the Facebook ad from its
 * container and may show the interstitial held by SplashScreenActivity.
 */
package top.basket.ball.predictions.trends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsActivity extends android.support.v7.app.AppCompatActivity {


    /* Activity parameters */
    private Activity activity;
    private static Context appContext;
    private View contentView;
    /**
     * Kept for the share text; getStringExtra gives null when the intent has no "title" extra.
     */
    String title;

    /**
     * Set only by loadFacebookMediumAd; clearMediumAd needs it non-null, which holds whenever
     * AppConfig.showNativeAd was set when loadAds ran and has not changed since.
     */
    LinearLayout mediumAdContainer;

    /* views and adapters */
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;

    /* List of tips we are displaying*/
    private List<Tip> tips = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;
    private Snackbar snackbar;

    private LinearLayout admobBannerContainer;
    private e_2 admobMediumAd;

    /**
     * Empty until the first response arrives, so sharing before that sends only the title and the
     * store link.
     */
    String tipsSummary = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips);

        appContext = getApplicationContext();

        activity = this;

        contentView = findViewById(android.R.id.content);

        title = getIntent().getStringExtra("title");

        String tipsId = getIntent().getStringExtra("id");

        // Runs after setContentView and after contentView is assigned, since setupView looks up
        // views and builds the Snackbar on contentView.
        setupView(title, tipsId, this);

        loadAds();

    }


    /**
     * Setup views for this activity
     */
    private void setupView(String title, final String tipsId, final TipsActivity activity) {

        // getSupportActionBar needs the theme to provide an action bar; the up button it enables
        // arrives as android.R.id.home in onOptionsItemSelected.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setElevation(0.0F);

        /*
         * Getting reference to tips recyclerview and setting it up with adapter
         */
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TipAdapter(tips, this);
        recyclerView.setAdapter(adapter);

        /*
         * setting up swipe refresh layout for using when required by user
         */
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.recycler_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadTips only appends, so the old rows and summary are cleared before reloading.
                if (!tips.isEmpty()) {
                    tips.clear();
                    adapter.notifyDataSetChanged();
                }
                tipsSummary = "";
                loadTips(tipsId);
            }
        });

        /*
        * Snackbar to be popped up whenever a error occur in network calls.
        */
        snackbar = Snackbar.make(contentView, "Connection Error!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Action", null);


     /*
        * Showing progress swipeRefreshLayout before making request
        */

        swipeRefreshLayout.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Posted so that the spinner turned on in loadTips shows
                                        // once the layout is attached.
                                        loadTips(tipsId);
                                    }
                                }
        );

    }


    /**
     * GETs AppConfig.tipsUrl followed by tipsId, and a null tipsId ends the URL with the text
     * "null". On success each element becomes a Tip appended to tips and a text block appended to
     * tipsSummary; an empty array changes nothing and shows no message.
     */
    private void loadTips(final String tipsId) {


        swipeRefreshLayout.setRefreshing(true);

        String tipsURL = AppConfig.tipsUrl + tipsId;

        StringRequest jsnObjct = new StringRequest(Request.Method.GET, tipsURL,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.i(AppConfig.defaultMessage, "TipsActivity getTicketsTips onResponse: " + response);

                        // Stopped before parsing, so a JSON failure does not leave the spinner
                        // running.
                        swipeRefreshLayout.setRefreshing(false);

                        try {

                            JSONArray jsonArray = new JSONArray(response);

                            if (jsonArray.length() == 0) {

                            } else {

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // All four fields are read with getString, so a missing key
                                    // throws JSONException and ends the loop; tips already added
                                    // stay, and the failure is only printed.
                                    Tip tip = new Tip(jsonObject.getString("ta"), jsonObject.getString("tb"), jsonObject.getString("p"), jsonObject.getString("l"));
                                    tips.add(tip);
                                    adapter.notifyItemInserted(tips.size() - 1);

                                    // For example "ta" "A", "tb" "B", "l" "X" and "p" "1" append
                                    // "A v B(X)", a line break, "pred: 1" and another line break.
                                    tipsSummary = tipsSummary + jsonObject.getString("ta") + " v " + jsonObject.getString("tb") + "(" + jsonObject.getString("l") + ")\npred: " + jsonObject.getString("p") + "\n";

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.i(AppConfig.defaultMessage, "TipsActivity getTicketsTips VolleyError: " + error);

                        swipeRefreshLayout.setRefreshing(false);

                        snackbar.setText("Connection Error!");

                        snackbar.setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unlike the first load, Retry calls loadTips directly without
                                // posting; loadTips turns the spinner on itself.
                                loadTips(tipsId);
                            }
                        });

                        snackbar.show();

                    }
                });

        Volley.newRequestQueue(getApplicationContext()).add(jsnObjct);

    }

    private void loadAds() {

        chooseMediumAd();
    }

    /**
     * The Facebook medium ad is used when showNativeAd is set. Otherwise AdMob is used, only when
     * admobMediumAdEnabled is set.
     */
    private void chooseMediumAd() {

        if (AppConfig.showNativeAd)
            loadFacebookMediumAd();
        else if (AppConfig.admobMediumAdEnabled)
            loadAdmobMediumAd();

    }

    private void loadFacebookMediumAd() {

        mediumAdContainer = (LinearLayout) findViewById(R.id.facebook_medium_ad_container_linear_layout);

        // The Facebook ad is a single static view shared across screens. A view can have only one
        // parent: each screen removes it from this container on exit (clearMediumAd), and a screen
        // recreated without that (e.g. on rotation) takes it from the old container here.
        if (SplashScreenActivity.mediumRectangleLoaded) {

            // Adding a view that still has a parent throws IllegalStateException, so it is
            // detached first.
            if (SplashScreenActivity.mediumRectangleAd.getParent() != null)
                ((ViewGroup) SplashScreenActivity.mediumRectangleAd.getParent()).removeView(SplashScreenActivity.mediumRectangleAd);
            mediumAdContainer.addView(SplashScreenActivity.mediumRectangleAd);

        } else {

            /* fall back to Admob when no preloaded Facebook ad is available */
            if (AppConfig.admobMediumAdEnabled)
                loadAdmobMediumAd();

        }
    }

    /**
     * Shows the interstitial only when SplashScreenActivity.requestCount is a multiple of
     * SplashScreenActivity.retryCount and the ad has loaded; with a retryCount of 3, counts 0, 3
     * and 6 qualify. The count is not changed here. After show, the listener is replaced with one
     * that ignores every event, and prepareFacebookInterstitialAds is called to load the next ad.
     */
    private void showInterstitialAd() {


        if (SplashScreenActivity.requestCount % SplashScreenActivity.retryCount == 0) {

            if (SplashScreenActivity.facebookInterstitial.isAdLoaded()) {

                SplashScreenActivity.facebookInterstitial.show();

                // Reset the listener
                SplashScreenActivity.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });


                SplashScreenActivity.prepareFacebookInterstitialAds();
            }
        }
    }

    private void clearMediumAd() {
        // Detaches the shared Facebook view so the next screen can add it.
        mediumAdContainer.removeAllViews();
    }

    /**
     * Runs when AppConfig.showNativeAd is off, or as the fallback when no Facebook ad was
     * preloaded, in either case only if AppConfig.admobMediumAdEnabled is set. admobMediumAd is
     * added to admobBannerContainer before the request is made, and each listener method only
     * logs.
     */
    private void loadAdmobMediumAd() {

        admobBannerContainer = (LinearLayout) contentView.findViewById(R.id.admobBannerAdContainerLinearLayout);

        admobMediumAd = new e_2(this);
        admobMediumAd.setAdSize(d_2.e);
        admobMediumAd.setAdUnitId(AppConfig.adUnitIdQuaternary);
        admobBannerContainer.addView(admobMediumAd);

        c_2 adRequest = new c_2.a_2()
                .a();


        // Start loading the ad.
        admobMediumAd.a(adRequest);

        admobMediumAd.setAdListener(new com.google.android.gms.ads.a_2() {


            @Override
            public void a() {
                Log.i(AppConfig.defaultMessage, "TipsActivity LoadADMOB Medium Rectangle onAdOpened");
            }

            @Override
            public void c() {
                Log.i(AppConfig.defaultMessage, "TipsActivity LoadADMOB Medium Rectangle onAdClosed");
            }

            @Override
            public void b() {
                Log.i(AppConfig.defaultMessage, "TipsActivity LoadADMOB Medium Rectangle onAdLoaded");
            }

            @Override
            public void a(int errorCode) {

                Log.i(AppConfig.defaultMessage, "TipsActivity LoadADMOB Medium Rectangle onAdFailedToLoad errorCode: " + String.valueOf(errorCode));

            }

            @Override
            public void d() {
                Log.i(AppConfig.defaultMessage, "TipsActivity LoadADMOB Medium Rectangle onAdLeftApplication");
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tips, menu);
        // The superclass returns true, so the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_share_ticket:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text is the title, the accumulated tipsSummary and the store link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Ticket: " + title + "\n" + tipsSummary + "\nGet more Free Tickets -> " + AppConfig.storeLink);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case android.R.id.home:
                Log.i(AppConfig.defaultMessage, "TipsActivity onOptionsItemSelected home button pressed");

                if (AppConfig.showNativeAd)
                    clearMediumAd();

                if (AppConfig.showInterstitialOnExit)
                    showInterstitialAd();
                // activity was set to this in onCreate, so this finishes the current screen after
                // the ad steps.
                activity.finish();
                break;
            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, but the method goes on: the ad is still
        // cleared and the interstitial checked, the same steps as the home button.
        super.onBackPressed();

        Log.i(AppConfig.defaultMessage, "TipsActivity onBackPressed");
        if (AppConfig.showNativeAd)
            clearMediumAd();

        if (AppConfig.showInterstitialOnExit)
            showInterstitialAd();

    }
}
