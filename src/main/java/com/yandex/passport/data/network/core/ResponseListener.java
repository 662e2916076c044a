package com.yandex.passport.data.network.core;

import com.yandex.passport.common.network.NetworkResult;

/**
 * Callback for completed network results and for data events.
 */
public interface ResponseListener {
  void onResponse(final NetworkResult response, final okhttp3.z_2 request);

  void onEvent(final Object dataAction, final DataEvents dataEvents);
}
