/*
 * Adapts the bridge produced by a FeatureFactory to the Feature2 register and unregister contract,
 * answering both with futures that are already complete.
 */
package com.yandex.quark.webchat

import app.quark.FeatureFactory
import app.quark.FeatureHolder
import com.yandex.quark.utils.onDispose
import com.yandex.quark.utils.successUnit
import feature.FeatureRegistry
import feature.RegistrationError
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

internal class WebChatFeatureImpl(
  webChatFeatureFactory: FeatureFactory
) : WebChatFeature {

  override fun unregister(featureRegistry: FeatureRegistry): Future<*> {
    state.disconnect()
    return CompletableFuture.completedFuture(successUnit())
  }

  /**
   * Registration runs synchronously. A failure is replaced by a FeatureError, and disposing the
   * result disconnects the bridge.
   */
  override fun register(featureRegistry: FeatureRegistry): Future<*> =
    CompletableFuture.completedFuture(
      featureRegistry
        .register(state).mapFailure { RegistrationError.FeatureError("Fail to register WebChatFeature") }
        .onDispose { state.disconnect() }
    )

  /**
   * Fetched once at construction, so state returns the same bridge on every read.
   */
  private val feature = webChatFeatureFactory.getQuarkBridge()

  override val state: FeatureHolder
    get() = feature

}
