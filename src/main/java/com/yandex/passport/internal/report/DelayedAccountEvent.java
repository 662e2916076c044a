package com.yandex.passport.internal.report;

public final class DelayedAccountEvent extends DottedKey {
  public static final DelayedAccountEvent instance = new DelayedAccountEvent();
  
  public static final class DelayedAccountOnSuccessRecoverEvent extends DottedKey {
    public static final DelayedAccountOnSuccessRecoverEvent instance = new DelayedAccountOnSuccessRecoverEvent();
    
    private DelayedAccountOnSuccessRecoverEvent() {
      // The segment is the string passed here, not the class name; changing it changes the key
      // that DottedKey is given for this event.
      super(DelayedAccountEvent.instance, "on_success_recover");
    }
  }
  
  public static final class DelayedAccountOnFailedRestoreAccountsEvent extends DottedKey {
    public static final DelayedAccountOnFailedRestoreAccountsEvent instance = new DelayedAccountOnFailedRestoreAccountsEvent();
    
    private DelayedAccountOnFailedRestoreAccountsEvent() {
      super(DelayedAccountEvent.instance, "on_failed_restore_accounts");
    }
  }
  
  public static final class DelayedAccountOnSaveErrorEvent extends DottedKey {
    public static final DelayedAccountOnSaveErrorEvent instance = new DelayedAccountOnSaveErrorEvent();
    
    private DelayedAccountOnSaveErrorEvent() {
      super(DelayedAccountEvent.instance, "on_save_error");
    }
  }
  
  public static final class DelayedAccountOnSaveSuccessEvent extends DottedKey {
    public static final DelayedAccountOnSaveSuccessEvent instance = new DelayedAccountOnSaveSuccessEvent();
    
    private DelayedAccountOnSaveSuccessEvent() {
      super(DelayedAccountEvent.instance, "on_save_success");
    }
  }
  
  public static final class DelayedAccountOnUpdateErrorEvent extends DottedKey {
    public static final DelayedAccountOnUpdateErrorEvent instance = new DelayedAccountOnUpdateErrorEvent();
    
    private DelayedAccountOnUpdateErrorEvent() {
      super(DelayedAccountEvent.instance, "on_update_error");
    }
  }
  
  private DelayedAccountEvent() {
    // A null parent makes this the top of the tree; the five nested keys each reference this
    // instance, so accessing any of them initializes this class first.
    super(null, "delayed_account");
  }
}
