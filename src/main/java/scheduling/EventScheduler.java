package scheduling;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import backends.EventBackend;
import transport.EventDestination;
import transport.EventRecord;

/**
 * Hands events to the backend registered under their destination's name; RequestTask kind 1 does
 * the scheduling.
 */
public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final Map<String, EventBackend> backendRegistry = new HashMap<>();
    // Stored events per destination, in the order they were persisted.
    public final Map<EventDestination, List<EventRecord>> eventStore = new HashMap<>();
    public final Guard guard = new Guard();

    /**
     * Runs tasks one at a time.
     */
    public static final class Guard {
        public synchronized void runGuarded(Runnable task) {
            task.run();
        }
    }
}
