/*
 * Shows a list of Tip objects as tip_list_item rows, one row per list entry. onCreateViewHolder
 * and onBindViewHolder hand off to the public inflateTipHolder and bindTip. These build a
 * TipViewHolder and fill its four text views from the tip at that position.
 */
package top.basket.ball.predictions.trends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {

    private List<Tip> tips;
    private Context context;

    public TipAdapter(List<Tip> tips, Context context){
        this.tips = tips;
        this.context = context;
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateTipHolder(viewGroup, i);
    }

    /**
     * The view type argument is ignored, so every row uses the same layout.
     */
    public TipViewHolder inflateTipHolder(ViewGroup viewGroup, int i){
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tip_list_item, viewGroup, false);
        return new TipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TipViewHolder viewHolder, final int i) {
        bindTip(viewHolder, i);
    }

    public void bindTip(TipViewHolder tipViewHolder, final int i){
        Tip tip = tips.get(i);
        // Team names are upper-cased using the default locale, and a null team name throws
        // NullPointerException here.
        tipViewHolder.teamAText.setText(tip.getTeamA().toUpperCase());
        tipViewHolder.teamBText.setText(tip.getTeamB().toUpperCase());
        // The prediction gets a "Pred: " prefix and the league is wrapped in parentheses; a league
        // X shows as (X).
        tipViewHolder.predictionText.setText("Pred: "+tip.getPrediction());
        tipViewHolder.leagueText.setText("("+tip.getLeague()+")");
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {

        public TextView teamAText;
        public TextView teamBText;
        public TextView predictionText;
        public TextView leagueText;

        public TipViewHolder(View itemView) {
            super(itemView);

            teamAText = (TextView)itemView.findViewById(R.id.team_a_text_view);
            teamBText = (TextView)itemView.findViewById(R.id.team_b_text_view);
            predictionText = (TextView)itemView.findViewById(R.id.prediction_text_view);
            leagueText = (TextView)itemView.findViewById(R.id.league_text_view);
        }
    }
}
