/*
 * An immutable event with an id, a title and a start and end time. NotificationEventReceiver uses
 * the start time as an alarm time, and Tools uses it to build a calendar entry.
 */
package pl.lorranix.sklep.database.models;

/**
 * An event of the programme; starts and ends are epoch milliseconds.
 */
public class Event {

    /**
     * Narrowed to int when used as an alarm and notification id, so only its low 32 bits tell
     * alarms apart.
     */
    private final long id;
    private final String title;
    private final long starts;
    private final long ends;

    public Event(long id, String title, long starts, long ends) {
        this.id = id;
        this.title = title;
        this.starts = starts;
        this.ends = ends;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getStarts() {
        return starts;
    }

    public long getEnds() {
        return ends;
    }
}
