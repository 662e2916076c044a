/*
 * Callback that receives the selected server message refs to forward.
 */
package com.yandex.messaging.internal.view.input.selection;

import com.yandex.messaging.internal.ServerMessageRef;

public interface ForwardListener {
  void forward(ServerMessageRef[] selected);
}
