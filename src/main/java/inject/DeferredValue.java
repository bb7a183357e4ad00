package inject;

/**
 * A value that may be provided later.
 */
public interface DeferredValue<T> {

    /**
     * Told once the provider of the value is set.
     */
    interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }
}
