/*
 * Appends its one event to the scheduler's eventStore list for its destination, so each
 * destination's list keeps events in the order the tasks ran.
 */
package scheduling;

import java.util.ArrayList;
import java.util.List;

import transport.EventDestination;
import transport.EventRecord;

/**
 * Stores an event in its scheduler's store under its destination.
 */
public final class PersistEventTask implements Runnable {
    public final EventScheduler scheduler;
    public final EventDestination destination;
    public final EventRecord event;

    public PersistEventTask(EventScheduler scheduler, EventDestination destination, EventRecord event) {
        this.scheduler = scheduler;
        this.destination = destination;
        this.event = event;
    }

    @Override
    public void run() {
        List<EventRecord> events = scheduler.eventStore.get(destination);
        // The first event for a destination creates its list and puts it in the map; later events
        // reuse that list.
        if (events == null) {
            events = new ArrayList<>();
            scheduler.eventStore.put(destination, events);
        }
        events.add(event);
    }
}
