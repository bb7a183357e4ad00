package ads;

public class TaskHolder {
    public volatile static TaskHolder instance;

    /**
     * Each holder builds its own registry when it is constructed.
     */
    public final AdSourceRegistry worker = new AdSourceRegistry(1);
}
