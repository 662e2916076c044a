package quark.callbacks;

import events.DataEvent;

public interface OnDataCallback {

  public void onData(DataEvent data);
}
