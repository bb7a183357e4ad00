/*
 * Carries an AdSourceRegistry marked 3. Its static instance field is volatile, so every thread
 * sees the latest value without locking.
 */
package ads;

public class AdSourceHolder {
    public volatile static AdSourceHolder instance;

    public final AdSourceRegistry registry = new AdSourceRegistry(3);
}
