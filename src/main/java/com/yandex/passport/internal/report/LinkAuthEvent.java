package com.yandex.passport.internal.report;

public final class LinkAuthEvent extends DottedKey {
  public static final LinkAuthEvent instance = new LinkAuthEvent();
  
  public static final class LinkAuthQrLinkErrorEvent extends DottedKey {
    public static final LinkAuthQrLinkErrorEvent instance = new LinkAuthQrLinkErrorEvent();
    
    private LinkAuthQrLinkErrorEvent() {
      // Class names and segments do not match word for word; the key is built from the string
      // passed here, not from the class name.
      super(LinkAuthEvent.instance, "on_get_qr_link_error");
    }
  }
  
  public static final class LinkAuthSaveErrorEvent extends DottedKey {
    public static final LinkAuthSaveErrorEvent instance = new LinkAuthSaveErrorEvent();
    
    private LinkAuthSaveErrorEvent() {
      super(LinkAuthEvent.instance, "on_save_error");
    }
  }
  
  public static final class LinkAuthTrackErrorEvent extends DottedKey {
    public static final LinkAuthTrackErrorEvent instance = new LinkAuthTrackErrorEvent();
    
    private LinkAuthTrackErrorEvent() {
      super(LinkAuthEvent.instance, "on_get_track_error");
    }
  }
  
  public static final class LinkAuthTrackSuccessEvent extends DottedKey {
    public static final LinkAuthTrackSuccessEvent instance = new LinkAuthTrackSuccessEvent();
    
    private LinkAuthTrackSuccessEvent() {
      super(LinkAuthEvent.instance, "on_get_track_success");
    }
  }
  
  private LinkAuthEvent() {
    super(null, "link_auth");
  }
}
