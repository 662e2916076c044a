package settings;

import java.util.Map;

/**
 * Source of current settings; the map is raw-typed.
 */
public interface SettingsSource
{
  /**
   * Запрашиваат текущие настройки
   **/
  public Map getSettings();
}
