package navigation;

/**
 * Opens the messenger's screens; the messenger activity's graph hands it out.
 */
public interface ScreenNavigator {
}
