package com.yandex.passport.internal.report;

/**
 * Root key "dependencies_info". Its only child is the success event.
 */
public final class DependenciesInfoEvent extends DottedKey {
  public static final DependenciesInfoEvent instance = new DependenciesInfoEvent();
  
  /**
   * Accessing the outer instance initializes the parent before this child is built.
   */
  public static final class DependenciesInfoSuccessEvent extends DottedKey {
    public static final DependenciesInfoSuccessEvent instance = new DependenciesInfoSuccessEvent();
    
    private DependenciesInfoSuccessEvent() {
      super(DependenciesInfoEvent.instance, "success");
    }
  }
  
  private DependenciesInfoEvent() {
    super(null, "dependencies_info");
  }
}
