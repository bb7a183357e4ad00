package transport;

/**
 * Where an event goes: the name of the backend that sends it.
 */
public interface EventDestination {
    String getBackendName();
}
