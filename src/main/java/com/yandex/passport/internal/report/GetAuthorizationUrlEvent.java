package com.yandex.passport.internal.report;

public final class GetAuthorizationUrlEvent extends DottedKey {
  public static final GetAuthorizationUrlEvent instance = new GetAuthorizationUrlEvent();
  
  public static final class GetAuthorizationUrlErrorEvent extends DottedKey {
    public static final GetAuthorizationUrlErrorEvent instance = new GetAuthorizationUrlErrorEvent();
    
    private GetAuthorizationUrlErrorEvent() {
      super(GetAuthorizationUrlEvent.instance, "error");
    }
  }
  
  public static final class GetAuthorizationUrlStartedEvent extends DottedKey {
    public static final GetAuthorizationUrlStartedEvent instance = new GetAuthorizationUrlStartedEvent();
    
    private GetAuthorizationUrlStartedEvent() {
      super(GetAuthorizationUrlEvent.instance, "started");
    }
  }
  
  public static final class GetAuthorizationUrlSuccessEvent extends DottedKey {
    public static final GetAuthorizationUrlSuccessEvent instance = new GetAuthorizationUrlSuccessEvent();
    
    private GetAuthorizationUrlSuccessEvent() {
      super(GetAuthorizationUrlEvent.instance, "success");
    }
  }
  
  private GetAuthorizationUrlEvent() {
    // A null parent marks the root; the started, success and error keys are all direct children of
    // this instance.
    super(null, "get_authorization_url");
  }
}
