package com.yandex.passport.internal.report;

public final class ExitScreenEvent extends DottedKey {
  public static final ExitScreenEvent instance = new ExitScreenEvent();
  
  public static final class ExitScreenContinueClickEvent extends DottedKey {
    public static final ExitScreenContinueClickEvent instance = new ExitScreenContinueClickEvent();
    
    private ExitScreenContinueClickEvent() {
      super(ExitScreenEvent.instance, "continue_click");
    }
  }
  
  public static final class ExitScreenDeleteAccountClickEvent extends DottedKey {
    public static final ExitScreenDeleteAccountClickEvent instance = new ExitScreenDeleteAccountClickEvent();
    
    private ExitScreenDeleteAccountClickEvent() {
      super(ExitScreenEvent.instance, "delete_account_click");
    }
  }
  
  public static final class ExitScreenShowEvent extends DottedKey {
    public static final ExitScreenShowEvent instance = new ExitScreenShowEvent();
    
    private ExitScreenShowEvent() {
      super(ExitScreenEvent.instance, "show");
    }
  }
  
  private ExitScreenEvent() {
    // Passing null marks the root; the three nested keys read this instance as their parent.
    super(null, "exit_screen");
  }
}
