package unnamed;

/**
 * Source of SettingsParams.
 */
public interface SettingsProvider {
    SettingsParams getSettings();
}
