package app.version;

/**
 * What the running build is: its flavor and version, and whether debug features, logging and test
 * hooks are on.
 */
public interface AppBuildConfig {

    boolean isTestEnabled();

    String getVersionName();

    boolean isLoggingEnabled();

    boolean isDebugEnabled();

    String getFlavor();

    default boolean isDebug() {
        return isDebugEnabled();
    }

    default boolean isDebugBuild() {
        return isDebugEnabled();
    }

    /** Whether the tablet layout is forced on a phone; no build forces it. */
    default boolean isTabletUiForced() {
        return false;
    }
}
