/*
 * Shared front/back listener list for the whole app. Because the list copies on write, listeners
 * can be added or removed while it is being iterated.
 */
package ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台监听
 */
public class ActivityFrontBackMonitor {

    private static final ActivityFrontBackMonitor INSTANCE = new ActivityFrontBackMonitor();

    public final List<FrontBackListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityFrontBackMonitor getInstance() {
        return INSTANCE;
    }

    public interface FrontBackListener {
        void onFrontBackChanged(boolean front);
    }
}
