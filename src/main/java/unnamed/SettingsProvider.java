/*
 * Exposes one getter, getSettings, which returns an AppEventParams value.
 */
package unnamed;

public interface SettingsProvider {
    AppEventParams getSettings();
}
