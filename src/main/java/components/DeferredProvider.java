package components;

import inject.DeferredValue;
import inject.ValueProvider;

/**
 * A provider set once, later; handler is told when it is (CallbackTask kind 4).
 */
public class DeferredProvider<T> {
    public static final ValueProvider NOT_PROVIDED = new ValueProvider() {
        @Override
        public Object get() {
            return null;
        }
    };

    public volatile ValueProvider<T> delegate = NOT_PROVIDED;
    public DeferredValue.Handler<T> handler = new DeferredValue.Handler<T>() {
        @Override
        public void handle(ValueProvider<T> provider) {
        }
    };
}
