package com.yandex.passport.internal.report;

public final class FamilyEvent extends DottedKey {
  public static final FamilyEvent instance = new FamilyEvent();
  
  public static final class FamilyChallengeEvent extends DottedKey {
    public static final FamilyChallengeEvent instance = new FamilyChallengeEvent();
    
    public static final class FamilyChallengeCheckAgainFailedEvent extends DottedKey {
      public static final FamilyChallengeCheckAgainFailedEvent instance = new FamilyChallengeCheckAgainFailedEvent();
      
      private FamilyChallengeCheckAgainFailedEvent() {
        // Every leaf here names the challenge node as its parent, so none of them sits directly
        // under the root.
        super(FamilyEvent.FamilyChallengeEvent.instance, "check_again_failed");
      }
    }
    
    public static final class FamilyChallengeCheckStateEvent extends DottedKey {
      public static final FamilyChallengeCheckStateEvent instance = new FamilyChallengeCheckStateEvent();
      
      private FamilyChallengeCheckStateEvent() {
        super(FamilyEvent.FamilyChallengeEvent.instance, "check_state");
      }
    }
    
    public static final class FamilyChallengeErrorEvent extends DottedKey {
      public static final FamilyChallengeErrorEvent instance = new FamilyChallengeErrorEvent();
      
      private FamilyChallengeErrorEvent() {
        super(FamilyEvent.FamilyChallengeEvent.instance, "error");
      }
    }
    
    public static final class FamilyChallengeShownEvent extends DottedKey {
      public static final FamilyChallengeShownEvent instance = new FamilyChallengeShownEvent();
      
      private FamilyChallengeShownEvent() {
        super(FamilyEvent.FamilyChallengeEvent.instance, "shown");
      }
    }
    
    public static final class FamilyChallengeWebFinishedEvent extends DottedKey {
      public static final FamilyChallengeWebFinishedEvent instance = new FamilyChallengeWebFinishedEvent();
      
      private FamilyChallengeWebFinishedEvent() {
        super(FamilyEvent.FamilyChallengeEvent.instance, "web_finished");
      }
    }
    
    private FamilyChallengeEvent() {
      // The middle node of the tree: its parent is the root, and it is the parent of all five
      // leaves, so its class initializes before any of them is built.
      super(FamilyEvent.instance, "challenge");
    }
  }
  
  private FamilyEvent() {
    super(null, "family");
  }
}
