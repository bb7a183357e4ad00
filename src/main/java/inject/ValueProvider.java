/*
 * Supplies a value on demand through get; DeferredProvider's default returns null.
 */
package inject;

public interface ValueProvider<T> {
    T get();
}
