package pl.lorranix.sklep.database.models;

/**
 * A notification sent by the server, to be shown at date (epoch milliseconds).
 */
public class Notification {

    private final int id;
    private final String title;
    private final String content;
    private final long date;

    public Notification(int id, String title, String content, long date) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }
}
