package top.basket.ball.predictions.trends;

/**
 * One tip of a ticket: the two teams, the prediction and the league.
 */
class Tip {
    private String teamA;
    private String teamB;
    private String prediction;
    private String league;

    public Tip(String teamA, String teamB, String prediction, String league) {
        this.teamA = teamA;
        this.teamB = teamB;
        this.prediction = prediction;
        this.league = league;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getPrediction() {
        return prediction;
    }

    public String getLeague() {
        return league;
    }
}
