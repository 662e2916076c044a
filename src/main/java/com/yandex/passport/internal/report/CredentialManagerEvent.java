package com.yandex.passport.internal.report;

public final class CredentialManagerEvent extends DottedKey {
  public static final CredentialManagerEvent instance = new CredentialManagerEvent();
  
  public static final class CredentialManagerFailedEvent extends DottedKey {
    public static final CredentialManagerFailedEvent instance = new CredentialManagerFailedEvent();
    
    private CredentialManagerFailedEvent() {
      super(CredentialManagerEvent.instance, "failed");
    }
  }
  
  public static final class CredentialManagerSuccessEvent extends DottedKey {
    public static final CredentialManagerSuccessEvent instance = new CredentialManagerSuccessEvent();
    
    public static final class CredentialManagerSuccessRequestEvent extends DottedKey {
      public static final CredentialManagerSuccessRequestEvent instance = new CredentialManagerSuccessRequestEvent();
      
      private CredentialManagerSuccessRequestEvent() {
        // The parent is the success node rather than the root, so this key sits two levels down.
        super(CredentialManagerEvent.CredentialManagerSuccessEvent.instance, "request");
      }
    }
    
    public static final class CredentialManagerSuccessSaveEvent extends DottedKey {
      public static final CredentialManagerSuccessSaveEvent instance = new CredentialManagerSuccessSaveEvent();
      
      private CredentialManagerSuccessSaveEvent() {
        // Same parent as the request key, which makes the two keys siblings.
        super(CredentialManagerEvent.CredentialManagerSuccessEvent.instance, "save");
      }
    }
    
    private CredentialManagerSuccessEvent() {
      super(CredentialManagerEvent.instance, "success");
    }
  }
  
  private CredentialManagerEvent() {
    super(null, "credential_manager");
  }
}
