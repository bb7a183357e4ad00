/*
 * Each TaskHolder owns an AdSourceRegistry built with the argument 1.
 */
package ads;

public class TaskHolder {
    public volatile static TaskHolder instance;

    public final AdSourceRegistry registry = new AdSourceRegistry(1);
}
