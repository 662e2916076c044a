package app.bottombuttons;

/**
 * Колбэки действий пользователя на нижней плашке с кнопками.
 *
 * Вход: обработчики кликов по кнопкам и закрытия тултипов.
 * <br/>
 * Примечание: это чистый callback-интерфейс без внутреннего состояния.
 */
public interface BottomButtonsCallbacks {
  /**
   * Each method is invoked once per user action; the interface holds no state, so implementations
   * decide any debouncing.
   */
  void onSyncClick();

  void onRecapClick();

  void onAliceTooltipDismiss();

  void onRecapTooltipDismiss();

  void onAiCometRebrandingDismiss();
}
