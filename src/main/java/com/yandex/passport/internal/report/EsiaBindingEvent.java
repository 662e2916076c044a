package com.yandex.passport.internal.report;

public final class EsiaBindingEvent extends DottedKey {
  public static final EsiaBindingEvent instance = new EsiaBindingEvent();
  
  public static final class EsiaBindingFinishEvent extends DottedKey {
    public static final EsiaBindingFinishEvent instance = new EsiaBindingFinishEvent();
    
    private EsiaBindingFinishEvent() {
      super(EsiaBindingEvent.instance, "finish");
    }
  }
  
  public static final class EsiaBindingOpenEsiaEvent extends DottedKey {
    public static final EsiaBindingOpenEsiaEvent instance = new EsiaBindingOpenEsiaEvent();
    
    private EsiaBindingOpenEsiaEvent() {
      super(EsiaBindingEvent.instance, "open_esia");
    }
  }
  
  public static final class EsiaBindingRedirectEvent extends DottedKey {
    public static final EsiaBindingRedirectEvent instance = new EsiaBindingRedirectEvent();
    
    public static final class EsiaBindingRedirectCancelledEvent extends DottedKey {
      public static final EsiaBindingRedirectCancelledEvent instance = new EsiaBindingRedirectCancelledEvent();
      
      private EsiaBindingRedirectCancelledEvent() {
        // The parent is the redirect node, so this key and its three siblings sit two levels below
        // the root; reading that parent initializes the redirect class and then the outer class
        // first.
        super(EsiaBindingEvent.EsiaBindingRedirectEvent.instance, "cancelled");
      }
    }
    
    public static final class EsiaBindingRedirectEsiaErrorEvent extends DottedKey {
      public static final EsiaBindingRedirectEsiaErrorEvent instance = new EsiaBindingRedirectEsiaErrorEvent();
      
      private EsiaBindingRedirectEsiaErrorEvent() {
        super(EsiaBindingEvent.EsiaBindingRedirectEvent.instance, "esia_error");
      }
    }
    
    public static final class EsiaBindingRedirectFailedEvent extends DottedKey {
      public static final EsiaBindingRedirectFailedEvent instance = new EsiaBindingRedirectFailedEvent();
      
      private EsiaBindingRedirectFailedEvent() {
        super(EsiaBindingEvent.EsiaBindingRedirectEvent.instance, "failed");
      }
    }
    
    public static final class EsiaBindingRedirectSuccessEvent extends DottedKey {
      public static final EsiaBindingRedirectSuccessEvent instance = new EsiaBindingRedirectSuccessEvent();
      
      private EsiaBindingRedirectSuccessEvent() {
        // This "success" segment repeats the one under the start node, and the two keys differ
        // only in their parent argument.
        super(EsiaBindingEvent.EsiaBindingRedirectEvent.instance, "success");
      }
    }
    
    private EsiaBindingRedirectEvent() {
      super(EsiaBindingEvent.instance, "redirect");
    }
  }
  
  public static final class EsiaBindingSocialEvent extends DottedKey {
    public static final EsiaBindingSocialEvent instance = new EsiaBindingSocialEvent();
    
    public static final class EsiaBindingSocialGetUrlEvent extends DottedKey {
      public static final EsiaBindingSocialGetUrlEvent instance = new EsiaBindingSocialGetUrlEvent();
      
      private EsiaBindingSocialGetUrlEvent() {
        // The only child of the social node, which has no other keys beneath it.
        super(EsiaBindingEvent.EsiaBindingSocialEvent.instance, "get_url");
      }
    }
    
    private EsiaBindingSocialEvent() {
      super(EsiaBindingEvent.instance, "social");
    }
  }
  
  public static final class EsiaBindingStartEvent extends DottedKey {
    public static final EsiaBindingStartEvent instance = new EsiaBindingStartEvent();
    
    public static final class EsiaBindingStartSuccessEvent extends DottedKey {
      public static final EsiaBindingStartSuccessEvent instance = new EsiaBindingStartSuccessEvent();
      
      private EsiaBindingStartSuccessEvent() {
        // The parent is the start node, not the redirect node, even though both nodes have a
        // success child.
        super(EsiaBindingEvent.EsiaBindingStartEvent.instance, "success");
      }
    }
    
    private EsiaBindingStartEvent() {
      super(EsiaBindingEvent.instance, "start");
    }
  }
  
  private EsiaBindingEvent() {
    // Root of the tree: it passes a null parent, and every chain of parents in this file ends at
    // this instance.
    super(null, "esia_binding");
  }
}
