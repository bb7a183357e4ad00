/*
 * Receives each PublishedEvent through handle; implementations decide what follows.
 */
package events;

public interface CallbackFactory {
    void handle(PublishedEvent event);
}
