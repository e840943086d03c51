/*
 * Shows a pull-to-refresh list of tickets fetched as a JSON array over HTTP, with a navigation
 * drawer and a banner ad. onCreate runs the update check, the terms dialog, setupViews and
 * loadBannerAd in that order. setupViews builds the RecyclerView over the tickets list and posts
 * the first loadTickets call, and each pull-to-refresh clears that list before reloading.
 * loadTickets appends parsed Ticket objects one row at a time and reports empty or failed
 * responses through a single reused Snackbar. The banner path tries the Facebook banner first when
 * AppConfig.showInterstitialAd is set, and its error callback falls back to loadAdmobBanner when
 * AppConfig.bannerEnabled is set.
 */
package top.basket.ball.predictions.trends;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import app.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketsActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both are assigned in setupViews and read by the banner loaders, so loadBannerAd must
     * run after setupViews.
     */
    private View contentView;
    /**
     * Static, so it is shared by every instance of this activity; it holds the application
     * context, and the Facebook AdView is built with it rather than with the activity.
     */
    private static Context appContext;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Passed to TicketAdapter; loadTickets appends to it and the refresh listener clears it, and
     * each change is followed by the matching adapter notification so the list and the view stay
     * in step.
     */
    private List<Ticket> tickets = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A single instance built in setupViews; it must exist before any loadTickets callback runs,
     * because both callbacks change its text, duration and action in place.
     */
    private Snackbar snackbar;

    private AdView facebookBannerAd;
    private LinearLayout facebookBannerContainer;

    private e_2 admobBannerAd;
    private LinearLayout admobBannerContainer;


    /**
     * Loads the stored agreement from SplashScreenActivity.prefs into AppConfig.agreementStatus,
     * and shows the dialog only while that value equals "not agreed". Both the dismiss listener
     * and the button store "agreed", so any way of closing the dialog counts as agreement and it
     * is not shown again on later launches.
     */
    private void showTermsDialog(final TicketsActivity activity) {
        //Check if user has not agreed with app terms, then show agreement dialog
        if (SplashScreenActivity.prefs.contains("app_terms_of_use"))
            AppConfig.agreementStatus = SplashScreenActivity.prefs.getString("app_terms_of_use", null);

        // If the key is absent, AppConfig.agreementStatus keeps its earlier value, which must be
        // non-null here or equals throws a NullPointerException.
        if (AppConfig.agreementStatus.equals("not agreed")) {


            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background means only the layout's own background is drawn, not
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.app_terms_of_use_dialog);
            dialog.show();

            // Covers closing the dialog without the button, such as with the back key or a tap
            // outside it, so the agreement is still saved.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SplashScreenActivity.prefsEditor.putString("app_terms_of_use", "agreed");
                    // commit writes synchronously, so the value is stored before it is read back
                    // into AppConfig.agreementStatus on the next line.
                    SplashScreenActivity.prefsEditor.commit();
                    AppConfig.agreementStatus = SplashScreenActivity.prefs.getString("app_terms_of_use", null);
                }
            });

            Button okButton = (Button) dialog.findViewById(R.id.terms_of_use_dismiss_button);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashScreenActivity.prefsEditor.putString("app_terms_of_use", "agreed");
                    SplashScreenActivity.prefsEditor.commit();
                    AppConfig.agreementStatus = SplashScreenActivity.prefs.getString("app_terms_of_use", null);
                    // Dismissing also fires the OnDismissListener, which stores "agreed" a second
                    // time; writing the same value twice has no further effect.
                    dialog.dismiss();
                }
            });

            TextView termsOfUseLinkTextView = (TextView) dialog.findViewById(R.id.terms_of_use_text_view);
            termsOfUseLinkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The terms link opens AppConfig.privacyPolicyUrlBackup, while the policy link
                    // below opens AppConfig.privacyPolicyUrl, each in whatever app handles
                    // ACTION_VIEW for that URI.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyPolicyUrlBackup));
                    startActivity(browserIntent);
                }
            });

            TextView privatePolicyLinkTextView = (TextView) dialog.findViewById(R.id.private_policy_text_view);
            privatePolicyLinkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyPolicyUrl));
                    startActivity(browserIntent);
                }
            });
        }
    }

    /**
     * showTermsDialog runs before setContentView because the dialog is its own window; everything
     * that looks up views in the layout comes after setupViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GeneralFunctions.checkForUpdates(this);

        showTermsDialog(this);

        setupViews();

        loadBannerAd();

    }

    private void setupViews() {

        setContentView(R.layout.activity_tickets);

        appContext = getApplicationContext();
        contentView = findViewById(android.R.id.content);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Zero elevation removes the shadow under the toolbar.
        getSupportActionBar().setElevation(0.0F);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        /* keep the icons' own colours */
        navigationView.setItemIconTintList(null);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A fixed size tells RecyclerView that item changes do not resize the view itself, so
        // inserts do not force a full layout of the parent.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TicketAdapter(tickets, this);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.recycler_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadTickets only appends, so without this clear a refresh would show every
                // ticket twice; notifyDataSetChanged is needed because the whole list changed at
                // once.
                if (!tickets.isEmpty()) {
                    tickets.clear();
                    adapter.notifyDataSetChanged();
                }
                loadTickets();
            }
        });


        snackbar = Snackbar.make(contentView, "Connection Error!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Action", null);

         /*
        * Showing progress swipeRefreshLayout before making request
        */

        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posting defers the first load until after the layout
                                        // pass, so the setRefreshing(true) call inside loadTickets
                                        // shows the spinner as the existing comment intends.
                                        loadTickets();
                                    }
                                }
        );

    }

    /**
     * Sends one GET to AppConfig.ticketsUrl followed by AppConfig.packageName; Volley delivers the
     * result to the listeners on the main thread, so they may touch views directly. On success
     * each array element becomes a Ticket appended to tickets; on failure the Snackbar gets a
     * Retry action. Each call appends, so callers clear tickets first when they want a fresh list.
     */
    private void loadTickets() {

        swipeRefreshLayout.setRefreshing(true);

        String url = AppConfig.ticketsUrl + AppConfig.packageName;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i(AppConfig.defaultMessage, "TicketsActivity getTickets onResponse: " + response);

                        // The spinner is stopped before parsing, so a JSON failure below still
                        // leaves it off.
                        swipeRefreshLayout.setRefreshing(false);

                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            // An empty array is a valid answer and is shown as a short notice, not
                            // as a connection error.
                            if (jsonArray.length() == 0) {
                                snackbar.setText("No tickes at this hour!");

                                snackbar.setDuration(Snackbar.LENGTH_SHORT);
                                snackbar.show();

                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // With an empty "d" the ticket keeps an empty deadline text. A
                                    // missing "d" key makes getString throw JSONException instead,
                                    // which ends the loop while keeping the tickets added so far.
                                    long deadlineDate = 0;
                                    String deadlineString = "";
                                    if (!jsonObject.getString("d").equals("")) {
                                        deadlineDate = Long.parseLong(jsonObject.getString("d"));
                                        // The value is read as seconds and multiplied by 1000 for
                                        // Date, which counts milliseconds; for example "90"
                                        // becomes 90000 ms.
                                        Date deadlineDateObject = new java.util.Date(deadlineDate * 1000L);
                                        SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd, MMM");
                                        // The fixed GMT-4 zone makes every device show the same
                                        // day for one timestamp, whatever its own zone; "dd, MMM"
                                        // yields a two-digit day, a comma and the short month name
                                        // in the default locale.
                                        sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT-4"));
                                        deadlineString = sdf.format(deadlineDateObject);
                                    }

                                    long creationDate = 0;
                                    String creationDateString = "";
                                    // Same conversion and format as for "d", applied to "ca" for
                                    // the creation text.
                                    if (!jsonObject.getString("ca").equals("")) {
                                        creationDate = Long.parseLong(jsonObject.getString("ca"));
                                        Date creationDateObject = new java.util.Date(creationDate * 1000L);
                                        SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd, MMM");
                                        sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT-4"));
                                        creationDateString = sdf.format(creationDateObject);
                                    }

                                    // The first argument is always 0 and the seventh always "";
                                    // "tt" is read with getInt, so a value that is not numeric
                                    // throws JSONException and the remaining rows are skipped.
                                    Ticket ticket = new top.basket.ball.predictions.trends.Ticket(0, jsonObject.getString("id"), jsonObject.getString("t"), jsonObject.getInt("tt"),jsonObject.getString("st"), jsonObject.getString("de"), "", jsonObject.getString("ig"), creationDateString, deadlineString);
                                    tickets.add(ticket);
                                    // Notifies a single insert at the new last index, for example
                                    // 2 after the third add, so rows appear as they are parsed.
                                    adapter.notifyItemInserted(tickets.size() - 1);
                                }
                            }

                        } catch (JSONException e) {
                            // Parse errors are only logged; rows added before the failure stay in
                            // the list and no Snackbar is shown.
                            e.printStackTrace();
                            Log.i(AppConfig.defaultMessage, "TicketsActivity getTickets onResponse JSONException: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(AppConfig.defaultMessage, "TicketsActivity getTickets onErrorResponse: " + error);

                        swipeRefreshLayout.setRefreshing(false);

                        // The text is set again because an earlier empty result may have replaced
                        // it.
                        snackbar.setText("Connection Error!");

                        snackbar.setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retry does not clear tickets, unlike pull-to-refresh; the posted
                                // runnable calls loadTickets, which already turns the spinner on,
                                // and then turns it on again.
                                swipeRefreshLayout.post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                loadTickets();
                                                swipeRefreshLayout.setRefreshing(true);
                                            }
                                        });
                            }
                        });

                        snackbar.show();

                    }
                });
        Volley.newRequestQueue(getApplicationContext()).add(request);

    }

    private void loadBannerAd() {

        chooseBannerAd();
    }

    /**
     * At most one banner path starts here: the Facebook banner when AppConfig.showInterstitialAd
     * is set, else loadAdmobBanner when AppConfig.bannerEnabled is set, else none.
     */
    private void chooseBannerAd() {

        if (AppConfig.showInterstitialAd)
            loadFacebookBanner();

        else {

            if (AppConfig.bannerEnabled) {
                loadAdmobBanner();
            }
        }


    }


    private void loadFacebookBanner() {

        // This goes through contentView, so setupViews must already have run.
        facebookBannerContainer = (LinearLayout) contentView.findViewById(R.id.facebookBannerAdContainerLinearLayout);

        facebookBannerAd = new AdView(appContext, AppConfig.facebookPlacementIdOne, AdSize.BANNER_HEIGHT_50);

        facebookBannerAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.i(AppConfig.defaultMessage, "TicketsActivity prepareFacebookBannerAds Facebook Banner AdAd Loaded");
                // The view joins the layout only once it has loaded, so a failed load leaves the
                // container empty.
                facebookBannerContainer.addView(facebookBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i(AppConfig.defaultMessage, "TicketsActivity prepareFacebookBannerAds Facebook Banner Ad" + adError.getErrorMessage());

                // The failed view is released before the fallback; if AppConfig.bannerEnabled is
                // off, no banner is shown at all.
                facebookBannerAd.destroy();

                if (AppConfig.bannerEnabled)
                    loadAdmobBanner();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        facebookBannerAd.loadAd();

    }

    /**
     * Reached from chooseBannerAd or from the Facebook error callback, and like loadFacebookBanner
     * it finds its container through contentView. admobBannerAd is added to the container before
     * the request is made, and the listener, which only logs, is set after admobBannerAd.a has
     * been called.
     */
    private void loadAdmobBanner() {

        admobBannerContainer = (LinearLayout) contentView.findViewById(R.id.admobBannerAdContainerLinearLayout);

        admobBannerAd = new e_2(this);
        admobBannerAd.setAdSize(d_2.g);
        admobBannerAd.setAdUnitId(AppConfig.adUnitIdPrimary);
        admobBannerContainer.addView(admobBannerAd);

        c_2 adRequest = new c_2.a_2()
                .a();


        // Start loading the ad.
        admobBannerAd.a(adRequest);

        admobBannerAd.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void b() {
                Log.i(AppConfig.defaultMessage, "TicketsActivity LoadADMOBBanner onAdLoaded");
            }

            @Override
            public void a(int errorCode) {
                Log.i(AppConfig.defaultMessage, "\"TicketsActivity LoadADMOBBanner onAdFailedToLoad");

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tickets, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * The null check covers runs where the Facebook banner was never created, such as when
     * AppConfig.showInterstitialAd is off.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (facebookBannerAd != null)
            facebookBannerAd.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each known item starts an external intent and unknown ids start nothing; after any item the
     * drawer closes and true marks the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.telegram_channel_drawer_menu_item) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.telegramUrl));
            startActivity(browserIntent);

        } else if (id == R.id.share_app_drawer_menu_item) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download the Official CourtVision App: " + AppConfig.storeLink);
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        } else if (id == R.id.contact_us_drawer_menu) {
            // ACTION_SENDTO with a mailto URI limits the choice to email apps and fills in
            // AppConfig.supportEmail as the recipient.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig.supportEmail));
            startActivity(emailIntent);
        } else if (id == R.id.private_policy_drawer_menu) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyPolicyUrl));
            startActivity(browserIntent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only when the drawer is already closed does the
        // activity handle back the default way.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

}
