package app.recovery.scanstep;

/**
 * Told by ScanTaskWrapper when its watchdog sees no scan data in time, so the scan is restarted.
 */
public interface ScanRestartListener {
    void restartTask();
}
