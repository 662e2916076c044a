/*
 * Maps PushSubscriptionState and its pending action to and from SerializablePushSubscriptionState,
 * which is stored in Preferences. load reads and converts on each call, save converts and writes;
 * nothing is cached, so the preferences value is the only state. On reading, a missing required
 * field makes checkNotNull throw, and load turns that into a fresh Unsubscribed state.
 */
package com.lanvivan.xiva.push

import app.push3.PushToken
import com.lanvivan.core.model.xiva.PushPlatform
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.model.SerializablePushSubscriptionState
import javax.inject.Inject

/**
 * Keeps the push subscription state across launches, in the preferences' serializable form. With
 * nothing saved (or a saved state that can't be read back) the state is Unsubscribed, nothing
 * pending.
 */
class PushSubscriptionStateStorage @Inject constructor() {

    /** The saved state, read anew on each access. */
    val state: PushSubscriptionState
        get() = load()

    /**
     * A stored value that fails to convert is not cleared; it stays in Preferences until the next
     * save replaces it.
     */
    fun load(): PushSubscriptionState =
        Preferences.pushSubscriptionState?.let { runCatching { it.toState() }.getOrNull() }
            ?: PushSubscriptionState.Unsubscribed()

    fun save(state: PushSubscriptionState) {
        // Replaces the whole stored value; nothing saved before is merged in.
        Preferences.pushSubscriptionState = state.toSerializable()
    }

    private fun SerializablePushSubscriptionState.toState(): PushSubscriptionState = when (type) {
        SerializablePushSubscriptionState.Type.Subscribed -> PushSubscriptionState.Subscribed(
            subscriptionId = checkNotNull(subscriptionId),
            passportUid = puid,
            // The serializable form keeps no auth token.
            authToken = null,
            metricaUuid = checkNotNull(uuid),
            metricaDeviceId = checkNotNull(deviceId),
            pushToken = pushToken(pushTokenPlatform, pushToken),
            pendingAction = pendingAction?.toAction(),
        )
        // An Unsubscribed state keeps only a pending Subscribe: a stored pending Unsubscribe fails
        // the safe cast and becomes null.
        SerializablePushSubscriptionState.Type.Unsubscribed -> PushSubscriptionState.Unsubscribed(
            pendingAction = pendingAction?.toAction() as? PendingAction.Subscribe,
        )
    }

    /**
     * For Subscribe the uuid, device id and push token must be present, while the passport uid may
     * be null; Unsubscribe carries no data.
     */
    private fun SerializablePushSubscriptionState.PendingAction.toAction(): PendingAction = when (type) {
        SerializablePushSubscriptionState.PendingAction.Type.Subscribe -> PendingAction.Subscribe(
            passportUid = puid,
            metricaUuid = checkNotNull(uuid),
            metricaDeviceId = checkNotNull(deviceId),
            pushToken = pushToken(pushTokenPlatform, pushToken),
        )
        SerializablePushSubscriptionState.PendingAction.Type.Unsubscribe -> PendingAction.Unsubscribe
    }

    /**
     * Unsubscribed writes only its type and pending action; the subscription fields are not
     * passed.
     */
    private fun PushSubscriptionState.toSerializable(): SerializablePushSubscriptionState = when (this) {
        is PushSubscriptionState.Subscribed -> SerializablePushSubscriptionState(
            pendingAction = pendingAction?.toSerializable(),
            type = SerializablePushSubscriptionState.Type.Subscribed,
            subscriptionId = subscriptionId,
            puid = passportUid,
            uuid = metricaUuid,
            deviceId = metricaDeviceId,
            pushTokenPlatform = pushToken.platform.value,
            pushToken = pushToken.token,
        )
        is PushSubscriptionState.Unsubscribed -> SerializablePushSubscriptionState(
            pendingAction = pendingAction?.toSerializable(),
            type = SerializablePushSubscriptionState.Type.Unsubscribed,
        )
    }

    private fun PendingAction.toSerializable(): SerializablePushSubscriptionState.PendingAction = when (this) {
        is PendingAction.Subscribe -> SerializablePushSubscriptionState.PendingAction(
            type = SerializablePushSubscriptionState.PendingAction.Type.Subscribe,
            puid = passportUid,
            uuid = metricaUuid,
            deviceId = metricaDeviceId,
            pushTokenPlatform = pushToken.platform.value,
            pushToken = pushToken.token,
        )
        PendingAction.Unsubscribe -> SerializablePushSubscriptionState.PendingAction(
            type = SerializablePushSubscriptionState.PendingAction.Type.Unsubscribe,
        )
    }

    /**
     * The platform is rebuilt by PushPlatform.fromValue from the string saved as platform.value; a
     * null platform or token throws here.
     */
    private fun pushToken(platform: String?, token: String?): PushToken =
        PushToken(PushPlatform.fromValue(checkNotNull(platform)), checkNotNull(token))
}
