package events;

/**
 * An event handed to the handlers subscribed to it.
 */
public class PublishedEvent {
}
