/*
 * Models a push subscription as a data class whose type defaults to Unsubscribed and puid to -1,
 * plus an optional PendingAction holding a Subscribe or Unsubscribe type and its own copies of the
 * id and token fields. PendingAction is a plain class, so it hand-writes equals, hashCode and
 * toString, and the outer data class's generated equality and hash depend on them when comparing
 * pendingAction.
 */
package com.lanvivan.core.model.xiva

import androidx.annotation.Keep

@Keep
public data class SerializablePushSubscriptionState(
    val pendingAction: PendingAction?,
    val type: Type = Type.Unsubscribed,
    val subscriptionId: String? = null,
    val puid: Long = -1,
    val uuid: String? = null,
    val deviceId: String? = null,
    val pushTokenPlatform: String? = null,
    val pushToken: String? = null,
) {
    public enum class Type {
        Subscribed,
        Unsubscribed,
    }

    public class PendingAction(
        public val actionType: Type,
        public val puid: Long = -1,
        public val uuid: String? = null,
        public val deviceId: String? = null,
        public val pushTokenPlatform: String? = null,
        public val pushToken: String? = null,
    ) {
        public enum class Type {
            Subscribe,
            Unsubscribe,
        }

        /**
         * Compares every property in declaration order and returns false at the first mismatch;
         * two null strings count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingAction) return false

            if (actionType != other.actionType) return false
            if (puid != other.puid) return false
            if (uuid != other.uuid) return false
            if (deviceId != other.deviceId) return false
            if (pushTokenPlatform != other.pushTokenPlatform) return false
            if (pushToken != other.pushToken) return false

            return true
        }

        /**
         * Folds each property in with the multiplier 31, mapping null strings to 0, so objects
         * equal under equals share a hash.
         */
        override fun hashCode(): Int {
            var result = actionType.hashCode()
            result = 31 * result + puid.hashCode()
            result = 31 * result + (uuid?.hashCode() ?: 0)
            result = 31 * result + (deviceId?.hashCode() ?: 0)
            result = 31 * result + (pushTokenPlatform?.hashCode() ?: 0)
            result = 31 * result + (pushToken?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PendingAction(type=" + actionType + ", puid=" + puid + ", uuid=" + uuid + ", deviceId=" + deviceId +
                ", pushTokenPlatform=" + pushTokenPlatform + ", pushToken=" + pushToken + ")"
        }
    }
}
