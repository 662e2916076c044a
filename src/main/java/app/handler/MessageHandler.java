/*
 * Android Handler that passes each delivered message to a callback held only through a
 * WeakReference, so a pending message does not keep the callback reachable.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

  private final WeakReference listenerRef;

  public MessageHandler(Callback2 callback) {
    super();
    listenerRef = new WeakReference<>(callback);
  }

  @Override
  public void handleMessage(Message msg) {
    Callback2 callback = (Callback2) listenerRef.get();
    // Once the callback has been garbage-collected, later messages are dropped silently.
    if(callback == null) {
      return;
    }
    callback.handleMessage(msg);
  }

  public interface Callback2 {
    void handleMessage(Message msg);
  }
}
