package homewatcher;

/**
 * Told by HomeWatcher which system key closed the app's dialogs.
 */
public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
