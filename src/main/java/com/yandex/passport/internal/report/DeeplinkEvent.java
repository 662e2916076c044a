package com.yandex.passport.internal.report;

public final class DeeplinkEvent extends DottedKey {
  /**
   * Created eagerly when the class loads; every nested key below reads this field, directly or
   * through the slider node, as its ancestor.
   */
  public static final DeeplinkEvent instance = new DeeplinkEvent();
  
  public static final class DeeplinkAccountSelectionCancelledEvent extends DottedKey {
    public static final DeeplinkAccountSelectionCancelledEvent instance = new DeeplinkAccountSelectionCancelledEvent();
    
    private DeeplinkAccountSelectionCancelledEvent() {
      super(DeeplinkEvent.instance, "account_selection_cancelled");
    }
  }
  
  public static final class DeeplinkAccountSelectionStartedEvent extends DottedKey {
    public static final DeeplinkAccountSelectionStartedEvent instance = new DeeplinkAccountSelectionStartedEvent();
    
    private DeeplinkAccountSelectionStartedEvent() {
      super(DeeplinkEvent.instance, "account_selection_started");
    }
  }
  
  public static final class DeeplinkClosedEvent extends DottedKey {
    public static final DeeplinkClosedEvent instance = new DeeplinkClosedEvent();
    
    private DeeplinkClosedEvent() {
      super(DeeplinkEvent.instance, "closed");
    }
  }
  
  public static final class DeeplinkLaunchBrowserEvent extends DottedKey {
    public static final DeeplinkLaunchBrowserEvent instance = new DeeplinkLaunchBrowserEvent();
    
    private DeeplinkLaunchBrowserEvent() {
      super(DeeplinkEvent.instance, "launch_browser");
    }
  }
  
  public static final class DeeplinkOnCreateEvent extends DottedKey {
    public static final DeeplinkOnCreateEvent instance = new DeeplinkOnCreateEvent();
    
    private DeeplinkOnCreateEvent() {
      super(DeeplinkEvent.instance, "on_create");
    }
  }
  
  public static final class DeeplinkResultEvent extends DottedKey {
    public static final DeeplinkResultEvent instance = new DeeplinkResultEvent();
    
    private DeeplinkResultEvent() {
      super(DeeplinkEvent.instance, "result");
    }
  }
  
  public static final class DeeplinkSliderEvent extends DottedKey {
    public static final DeeplinkSliderEvent instance = new DeeplinkSliderEvent();
    
    public static final class DeeplinkSliderFinishEvent extends DottedKey {
      public static final DeeplinkSliderFinishEvent instance = new DeeplinkSliderFinishEvent();
      
      private DeeplinkSliderFinishEvent() {
        // Reading DeeplinkSliderEvent.instance initializes the slider class, which in turn
        // initializes this outer class, so both ancestors exist before this key is built.
        super(DeeplinkEvent.DeeplinkSliderEvent.instance, "finish");
      }
    }
    
    public static final class DeeplinkSliderOpenEvent extends DottedKey {
      public static final DeeplinkSliderOpenEvent instance = new DeeplinkSliderOpenEvent();
      
      private DeeplinkSliderOpenEvent() {
        super(DeeplinkEvent.DeeplinkSliderEvent.instance, "open");
      }
    }
    
    /**
     * Child of the root and parent of the finish and open keys; apart from the root, it is the
     * only node here with children.
     */
    private DeeplinkSliderEvent() {
      super(DeeplinkEvent.instance, "slider");
    }
  }
  
  public static final class DeeplinkStartLinkHandlingEvent extends DottedKey {
    public static final DeeplinkStartLinkHandlingEvent instance = new DeeplinkStartLinkHandlingEvent();
    
    private DeeplinkStartLinkHandlingEvent() {
      // A direct child of the root, like every nested key except the two under the slider.
      super(DeeplinkEvent.instance, "start_link_handling");
    }
  }
  
  private DeeplinkEvent() {
    super(null, "deeplink");
  }
}
