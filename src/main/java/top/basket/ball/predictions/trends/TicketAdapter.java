/*
 * Fills a RecyclerView with Ticket rows and decides what happens when a row or its button is
 * tapped. A VIP ticket opens TipsActivity directly while AppConfig.lastAdTime is less than 23
 * hours old. Otherwise it shows an unlock dialog that leads into the rewarded video flow, and that
 * flow's reward callback refreshes the time. Other tickets pass through a counter kept on
 * SplashScreenActivity, and every retryCount-th tap goes through the interstitial path before the
 * tips open. The ad objects, counters and preferences are all statics on SplashScreenActivity,
 * shared with the rest of the app.
 */
package top.basket.ball.predictions.trends;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppConfig;

import com.google.android.gms.ads.c_2;

import java.util.List;

class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Ticket> tickets;
    /**
     * Row types are compared with Ticket.getViewType, which getItemViewType also returns, so an
     * item row always arrives in onBindViewHolder with a TicketViewHolder.
     */
    private final int viewTypeItem=0, viewTypeHeader=1, viewTypeFooter=2;
    private Context context;
    public TicketAdapter(List<Ticket> tickets, Context context){
        this.tickets = tickets;
        this.context = context;
    }

    /**
     * The button and the image both start the rewarded video flow and dismiss the dialog; the close
     * button only dismisses it.
     */
    private void showUnlockDialog(final View anchorView, final Ticket ticket){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.unlock_vip_dialog);
        // The content view is already set when the dialog is shown, so the findViewById calls
        // below find its buttons and image.
        dialog.show();

        Button buttonRewardVideo = (Button) dialog.findViewById(R.id.show_reward_video_button);
        buttonRewardVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prepareAdmobRewardVideoAds(anchorView, ticket);
                dialog.dismiss();
            }
        });

        ImageButton switchBtn = (ImageButton) dialog.findViewById(R.id.close_dialogue_image_button);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView dialogueImageView = (ImageView) dialog.findViewById(R.id.dialogue_image_view);
        dialogueImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prepareAdmobRewardVideoAds(anchorView, ticket);
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts each non-VIP open in the static requestCount, which the whole app shares. With
     * retryCount 3, taps 3, 6 and 9 take the ad branch and the rest open the tips directly; a
     * retryCount of 0 would make the modulo throw ArithmeticException. In the ad branch
     * admobEnabled is checked first, then rewardEnabled; with neither set, the tips open directly.
     */
    private void showInterstitialThenOpenTips(Ticket ticket){
        SplashScreenActivity.requestCount++;
        if(SplashScreenActivity.requestCount % SplashScreenActivity.retryCount == 0){
            Log.i(AppConfig.defaultMessage, "Show Interstitial");
            if(AppConfig.admobEnabled){
                openTipsOrShowAd(ticket);
            }else if(AppConfig.rewardEnabled){
                showAdThenOpenTips(ticket);
            }else{
                openTipsActivity(ticket);
            }
        }else{
            openTipsActivity(ticket);
        }
    }

    /**
     * Registers a new listener on the shared rewardedAd object, then passes that object the
     * tertiary ad unit id and a new request. The one-element array lets the anonymous listener
     * change the rewarded flag, since captured locals must be effectively final.
     */
    private void prepareAdmobRewardVideoAds(final View view, final Ticket ticket){
        Snackbar.make(view, "Connection Error!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Action", null);
        final boolean []rewarded = {false};
        // admob rewarded video
        final c_2 adRequest = new c_2.a_2()
                .a();
        SplashScreenActivity.rewardedAd.a(new com.google.android.gms.ads.reward.c() {
            public void a(){
                Log.i(AppConfig.defaultMessage,
                        "TicketAdapter PrepareAdmobRewardVideoAds RewardedVideo Loaded");
                // The no-argument a() on the shared object is called only from this callback,
                // right after the loaded message is logged.
                SplashScreenActivity.rewardedAd.a();
            }
            public void a(int error){
                Log.i(AppConfig.defaultMessage,
                        "TicketAdapter PrepareAdmobRewardVideoAds RewardedVideo Error" + error);
                // On error the flag is cleared and the tips open anyway. lastAdTime is left
                // unchanged, so the ticket is still locked on the next tap.
                rewarded[0] = false;
                openTipsActivity(ticket);
            }
            public void a(com.google.android.gms.ads.reward.a_2 reward){
                Log.i(AppConfig.defaultMessage,
                        "TicketAdapter PrepareAdmobRewardVideoAds RewardedVideo Reward");
                // Save and keep the lastAdTime
                AppConfig.lastAdTime = GeneralFunctions.rewardUnlockTime(SplashScreenActivity.prefs,
                        SplashScreenActivity.prefsEditor, System.currentTimeMillis());
            }
            public void b(){
                Log.i(AppConfig.defaultMessage, "onRewardedVideoOpened");
            }
            public void c(){
                Log.i(AppConfig.defaultMessage, "onRewardedVideoStarted");
            }
            public void d(){
                Log.i(AppConfig.defaultMessage,
                        "TicketAdapter PrepareAdmobRewardVideoAds RewardedVideo closed");
                // The tips open here only if f() has already set the flag; if f() never ran,
                // nothing opens.
                if(rewarded[0]){
                    openTipsActivity(ticket);
                }
            }
            public void e( ) { }
            public void f(){
                rewarded[0] = true;
            }
        });
        SplashScreenActivity.rewardedAd.a(AppConfig.adUnitIdTertiary, adRequest);
    }

    /**
     * The title and id extras carry the ticket to TipsActivity. Every open path in this adapter
     * ends in this method.
     */
    private void openTipsActivity(Ticket ticket){
        // intent to open result activity
        Intent intent = new Intent(context, TipsActivity.class);
        intent.putExtra("title", ticket.getTitle());
        intent.putExtra("id", ticket.getId());
        context.startActivity(intent);
    }

    private void openTipsOrShowAd (Ticket ticket){
        // When facebookInterstitial reports a loaded ad, the tips open directly with no ad shown;
        // otherwise the admob path is tried.
        if(SplashScreenActivity.facebookInterstitial.isAdLoaded()){
            openTipsActivity(ticket);
        }else{
            showAdThenOpenTips(ticket);
        }
    }

    private void showAdThenOpenTips(final Ticket ticket){
        // When admobInterstitial.a() returns false, the tips open at once. When it returns true,
        // b() is called, a listener whose c() opens the tips is set, and
        // prepareAdmobInterstitialAd is called, so in that case the tips open only through c().
        if(SplashScreenActivity.admobInterstitial.a()){
            SplashScreenActivity.admobInterstitial.b();

            SplashScreenActivity.admobInterstitial.a(new com.google.android.gms.ads.a_2(){
                @Override
                public void c() {
                    Log.i(AppConfig.defaultMessage, "i onAdClosed");
                    openTipsActivity(ticket);
                }
            });

            SplashScreenActivity.prepareAdmobInterstitialAd();
        }else{
            openTipsActivity(ticket);
        }
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        if(viewType == viewTypeItem){
            itemView =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ticket_list_item, viewGroup, false);
            return new TicketViewHolder(itemView);
        }else{
            return null;
        }

    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final Ticket ticket = tickets.get(i);
        // Only item rows are bound. The cast below holds because getItemViewType and
        // onCreateViewHolder use the same view type value.
        if(ticket.getViewType()==viewTypeItem){
            final TicketViewHolder ticketHolder = (TicketViewHolder) viewHolder;
            ticketHolder.titleText.setText(ticket.getTitle());
            ticketHolder.dateText.setText(ticket.getDate());
            ticketHolder.sportTypeText.setText(ticket.getSportType());
            // An empty description hides the text view. The else branch makes it visible again
            // because a recycled holder may still be GONE from an earlier row.
            if(ticket.getDescription().equals("")){
                ticketHolder.descriptionText.setVisibility(View.GONE);
            }else{
                ticketHolder.descriptionText.setVisibility(View.VISIBLE);
                ticketHolder.descriptionText.setText(ticket.getDescription());
            }
            ticketHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // VIP tips stay unlocked for 23 hours after a rewarded video
                    if(ticket.getType()==AppConfig.vipTicketType){
                        // 23*60*60*1000 is 82,800,000 ms, which fits in an int before the
                        // comparison with the long difference. A lastAdTime of 0 means no reward
                        // is recorded, so the ticket stays locked. For example, a reward 10 hours
                        // ago gives 36,000,000 ms, which is under the limit, so the tips open.
                        if(System.currentTimeMillis()-AppConfig.lastAdTime < 23*60*60*1000
                                && AppConfig.lastAdTime!=0){
                            openTipsActivity(ticket);
                        }else{
                            showUnlockDialog(view, ticket);
                        }
                    }else {
                        showInterstitialThenOpenTips(ticket);
                    }
                }
            });

            // The label is chosen at bind time, so it can still read VIP TIPS after the 23 hours
            // have passed. The click handlers repeat the check with the current time, so an
            // expired unlock still leads to the dialog.
            if(ticket.getType()==AppConfig.vipTicketType){
                if(System.currentTimeMillis()-AppConfig.lastAdTime < 23*60*60*1000
                        && AppConfig.lastAdTime!=0){
                    ticketHolder.showTipsButton.setText("VIP TIPS");
                }else{
                    ticketHolder.showTipsButton.setText("VIP LOCKED");
                }
                ticketHolder.showTipsButton.setBackgroundResource(R.drawable.show_tips_button_shape_vip);
            }else{
                ticketHolder.showTipsButton.setText("SHOW TIPS");
                ticketHolder.showTipsButton.setBackgroundResource(R.drawable.show_tips_button_shape);
            }
            // Runs the same check as the row click, so the button and the row behave alike.
            ticketHolder.showTipsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ticket.getType()==AppConfig.vipTicketType){
                        if(System.currentTimeMillis()-AppConfig.lastAdTime < 23*60*60*1000
                                && AppConfig.lastAdTime!=0){
                            openTipsActivity(ticket);
                        }else{
                            showUnlockDialog(view, ticket);
                        }
                    }else {
                        showInterstitialThenOpenTips(ticket);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each ticket's own view type decides which holder onCreateViewHolder builds for its
        // position.
        return tickets.get(position).getViewType();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleText;
        public TextView dateText;
        public TextView sportTypeText;
        public Button showTipsButton;
        public TextView descriptionText;
        public TicketViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_layout_view);
            titleText = (TextView)itemView.findViewById(R.id.title_text_view);
            dateText = (TextView)itemView.findViewById(R.id.date_text_view);
            sportTypeText = (TextView)itemView.findViewById(R.id.sport_type_text_view);
            showTipsButton = (Button) itemView.findViewById(R.id.show_tips_button);
            descriptionText = (TextView)itemView.findViewById(R.id.description_text_view);
        }
    }
}
