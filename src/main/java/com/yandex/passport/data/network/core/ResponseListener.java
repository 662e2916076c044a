/*
 * Callback for a completed network response with its OkHttp request, and for data events.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.network.NetworkResult;

public interface ResponseListener {
  void onResponse(final NetworkResult response, final okhttp3.Request request);

  void onEvent(final Object dataAction, final DataEvents dataEvents);
}
