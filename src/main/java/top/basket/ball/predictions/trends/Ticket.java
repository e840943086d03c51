/*
 * Holds one ticket's values for the list as read-only fields. The constructor stores seven of its
 * ten arguments and the getters return them unchanged.
 */
package top.basket.ball.predictions.trends;

/**
 * One ticket of the list. date is the formatted deadline ("d"); extraInfo, ig and creationDate are
 * handed in but not shown.
 */
class Ticket {
    private int viewType;
    private String id;
    private String title;
    private int type;
    private String sportType;
    private String description;
    private String date;

    /**
     * Arguments are stored as given, with no checks, so a null string passes straight through to
     * its getter.
     */
    public Ticket(int viewType, String id, String title, int type, String sportType, String description,
                  String extraInfo, String ig, String creationDate, String date) {
        this.viewType = viewType;
        this.id = id;
        this.title = title;
        this.type = type;
        this.sportType = sportType;
        this.description = description;
        // date is taken from the last argument, not from creationDate just before it; both are
        // Strings, so a call that swaps them still compiles.
        this.date = date;
    }

    public int getViewType() {
        return viewType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getSportType() {
        return sportType;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
