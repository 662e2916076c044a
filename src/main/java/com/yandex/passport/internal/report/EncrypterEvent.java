package com.yandex.passport.internal.report;

public final class EncrypterEvent extends DottedKey {
  public static final EncrypterEvent instance = new EncrypterEvent();
  
  public static final class EncrypterDecryptFailedEvent extends DottedKey {
    public static final EncrypterDecryptFailedEvent instance = new EncrypterDecryptFailedEvent();
    
    private EncrypterDecryptFailedEvent() {
      super(EncrypterEvent.instance, "decrypt_failed");
    }
  }
  
  public static final class EncrypterEncryptFailedEvent extends DottedKey {
    public static final EncrypterEncryptFailedEvent instance = new EncrypterEncryptFailedEvent();
    
    private EncrypterEncryptFailedEvent() {
      super(EncrypterEvent.instance, "encrypt_failed");
    }
  }
  
  public static final class EncrypterSecretsFailedEvent extends DottedKey {
    public static final EncrypterSecretsFailedEvent instance = new EncrypterSecretsFailedEvent();
    
    private EncrypterSecretsFailedEvent() {
      super(EncrypterEvent.instance, "secrets_failed");
    }
  }
  
  private EncrypterEvent() {
    // A null parent marks this as the root under which the three failure keys hang.
    super(null, "encrypter");
  }
}
