package callbacks;

public interface ScheduleCallback {
    /**
     * Null when the event was scheduled, else the failure.
     */
    void onScheduled(Exception error);
}
