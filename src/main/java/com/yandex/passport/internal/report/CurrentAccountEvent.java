package com.yandex.passport.internal.report;

/**
 * Root key "current_account". Its only child here is the dropped event.
 */
public final class CurrentAccountEvent extends DottedKey {
  public static final CurrentAccountEvent instance = new CurrentAccountEvent();
  
  /**
   * Accessing the outer instance initializes the parent before this constructor runs.
   */
  public static final class CurrentAccountDroppedEvent extends DottedKey {
    public static final CurrentAccountDroppedEvent instance = new CurrentAccountDroppedEvent();
    
    private CurrentAccountDroppedEvent() {
      super(CurrentAccountEvent.instance, "dropped");
    }
  }
  
  private CurrentAccountEvent() {
    super(null, "current_account");
  }
}
