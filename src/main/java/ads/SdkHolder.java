/*
 * Carries an AdSourceRegistry marked 2. Its static instance field is volatile, so every thread
 * reads the latest value.
 */
package ads;

public class SdkHolder {
    public volatile static SdkHolder instance;

    public final AdSourceRegistry registry = new AdSourceRegistry(2);
}
