/*
 * Holds at most one polling subscription from the controller: starting replaces it and stopping
 * sets it to null, and both must run on a background thread.
 */
package com.yandex.messaging.internal.authorized.sync

import app.ui.util.CloseableDelegate
import dispatchers.CoroutineDispatchers
import java.io.Closeable
import javax.inject.Inject
import app.messaging.ui.VeltevanController

class VeltevanPollingController @Inject constructor(
  private val veltevanController: VeltevanController,
  private val dispatchers: CoroutineDispatchers
) {
  private var pollingSubscription: Closeable? by CloseableDelegate()

  fun stopPolling() {
    dispatchers.ensureBackground()
    pollingSubscription = null
  }

  fun startPolling() {
    dispatchers.ensureBackground()
    // Calling this twice in a row replaces the held subscription with a newly created one.
    pollingSubscription = veltevanController.subscribe()
  }
}
