package app.ui.event;

/**
 * A view whose user actions reach its presenter as a stream of events.
 */
public interface ViewEventSource {

    /**
     * One user action on the view.
     */
    interface Event {
    }
}
