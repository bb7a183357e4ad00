package backends;

import transport.EventRecord;

public interface EventBackend {
    /**
     * Returns the event as this backend stores it.
     */
    EventRecord decorate(EventRecord event);
}
