/*
 * Holds two static helpers for the tickets screen. rewardUnlockTime reads or writes the reward
 * unlock timestamp, which is kept as a decimal string under one SharedPreferences key, and returns
 * the value in force. The ticket adapter calls it with the current time once a reward arrives and
 * stores the result in AppConfig.lastAdTime. checkForUpdates sends one GET request through Volley
 * to the version URL plus the package name and parses the JSON reply. When the reply asks for it
 * and its version differs from AppConfig.versionName, it shows a notice dialog on the given
 * activity, and the dialog's button opens the reply's link.
 */
package top.basket.ball.predictions.trends;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class GeneralFunctions {

    /**
     * Zero acts as the read signal. Passing 0 returns the stored timestamp, or 0 when nothing is
     * stored. Any other value is written and returned unchanged. For example, a call with 0 after
     * an earlier store of 1000 returns 1000. A stored value that is not a decimal long makes
     * Long.parseLong throw NumberFormatException.
     */
    public static long rewardUnlockTime(SharedPreferences prefs, SharedPreferences.Editor prefsEditor, long resetTime){

        // load the stored time when none is given, else store the given one
        if(resetTime==0){
            if(prefs.contains("reward_video_unlock_time")){
                resetTime = Long.parseLong(prefs.getString("reward_video_unlock_time", null));
            }
        }else {
            prefsEditor.putString("reward_video_unlock_time", String.valueOf(resetTime));
            // commit writes synchronously, so the value is saved before the method returns. The
            // time is saved as a string, which is why the read path parses it.
            prefsEditor.commit();
        }

        return resetTime;
    }

    /**
     * The response and error listeners run after the request completes, not during this call, and
     * each call builds a new request queue. The activity serves as the dialog's context and is
     * used to start the link intents.
     */
    public static void checkForUpdates(final TicketsActivity context){
        StringRequest stringRequest;

        // simple string request
        stringRequest = new StringRequest(Request.Method.GET,
                AppConfig.versionUrl+ AppConfig.packageName,
                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {
                        Log.i(AppConfig.defaultMessage, "GeneralFunctions CheckForUpdates onResponse: " + response);
                        try {
                            // getString throws JSONException when any of the six keys is missing,
                            // so a reply that lacks one shows no dialog and only reaches the catch
                            // below.
                            JSONObject jsonObj = new JSONObject(response);
                            String sendMessage = jsonObj.getString("s");
                            String newVersion = jsonObj.getString("v");
                            String infoTitle = jsonObj.getString("t");
                            String infoContent = jsonObj.getString("d");
                            String ctaLink = jsonObj.getString("l");
                            String btnText = jsonObj.getString("a");

                            // An empty link falls back to the store link, so the dialog button
                            // always has a target.
                            if(ctaLink.isEmpty()){
                                ctaLink = AppConfig.storeLink;
                            }

                            // Only an "s" value of exactly "1" can show the dialog; "0" and any
                            // other value do nothing. Even then, the dialog appears only when the
                            // reply's version string differs from AppConfig.versionName. This is a
                            // plain string comparison, so any difference counts, older or newer.
                            if(!sendMessage.equals("0")){
                                if(sendMessage.equals("1")){
                                    if(!AppConfig.versionName.equals(newVersion)){
                                        final Intent i = new Intent(Intent.ACTION_VIEW);
                                        final Dialog dialog = new Dialog(context);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        // The content view is set before the findViewById calls
                                        // that follow, which search it for their views.
                                        dialog.setContentView(R.layout.notice_dialog);

                                        // Tapping the notice text opens a fixed page, independent
                                        // of the link in the reply.
                                        TextView showNotice = (TextView) dialog.findViewById(R.id.noticeInfoTextView);
                                        showNotice.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                i.setData(Uri.parse("https://tips-app.example/terms-of-service/"));
                                                context.startActivity(i);
                                            }
                                        });

                                        ImageButton switchBtn = (ImageButton) dialog.findViewById(R.id.close_dialogue_image_button);
                                        switchBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });

                                        TextView infoTitleText = (TextView) dialog.findViewById(R.id.notice_dialog_title_text_view);
                                        ImageView bannerImageView = (ImageView) dialog.findViewById(R.id.notice_dialog_image_view);
                                        TextView infoContentText = (TextView) dialog.findViewById(R.id.notice_dialog_description_test_view);
                                        Button infoBtn = (Button) dialog.findViewById(R.id.notice_dialog_button);
                                        // ctaLink is reassigned above, so it is copied into a
                                        // final local that the anonymous listener can capture.
                                        final String linkUrl = ctaLink;
                                        infoBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setData(Uri.parse(linkUrl));
                                                context.startActivity(i);
                                                dialog.dismiss();
                                            }
                                        });

                                        infoTitleText.setText(infoTitle);
                                        infoContentText.setText(infoContent);
                                        infoBtn.setText(btnText);

                                        dialog.show();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON is only logged, and the caller gets no signal.
                            Log.i(AppConfig.defaultMessage, "GeneralFuntions CheckForUpdates JSONException: "+e);
                        }
                    }
                },new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; no dialog or retry follows.
                Log.i(AppConfig.defaultMessage, "GeneralFunctions CheckForUpdates onErrorResponse: "+error);
            }
        });
        // add the request object to the queue to be executed
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
