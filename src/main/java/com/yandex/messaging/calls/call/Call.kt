/*
 * Defines the contract for a call: its direction, lifecycle status, local and remote media
 * sources, and controls to accept, hang up and mute. It also defines Details, a snapshot compared
 * by value.
 */
package com.yandex.messaging.calls.call

import com.yandex.messaging.internal.authorized.calls.CallInfo
import callinfo.CallMediaState
import callstate.CallStateSource
import app.video.ViewAttachable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams
import java.util.Date

interface Call {

    enum class Direction {
        INCOMING,
        OUTGOING
    }

    /**
     * Declaration order fixes ordinal(), so ordinal comparisons run from NEW through ENDED.
     */
    enum class Status {
        NEW,
        DIALING,
        RINGING,
        ACCEPTING,
        CONNECTING,
        CONNECTED,
        ENDED
    }

    val statistics: ViewAttachable
    val details: Details
    val callInfo: CallInfo
    val remoteMedia: CallStateSource
    val localMedia: CallStateSource
    val mediaState: CallMediaState

    fun addListener2(listener: CallListener)
    fun removeListener2(listener: CallListener)
    fun accept2()
    fun hangUp()
    fun setMuted(isMuted: Boolean)

    /**
     * Value snapshot of a call. Equality and hashing cover all six fields, including the private
     * params, so two snapshots that differ only in params are unequal.
     */
    class Details(
        val guid: String,
        val chatRequest: ChatRequest,
        val direction: Direction,
        val startDatetime: Date?,
        val status: Status,
        private val params: CallParams,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Details) {
                return false
            }
            if (guid != other.guid) {
                return false
            }
            if (chatRequest != other.chatRequest) {
                return false
            }
            if (direction != other.direction) {
                return false
            }
            if (startDatetime != other.startDatetime) {
                return false
            }
            if (status != other.status) {
                return false
            }
            // Final field check; reaching it means the other five fields already matched.
            return if (params != other.params) {
                false
            } else {
                true
            }
        }

        // Hashes the same fields in the same order as equals, so equal objects get equal hashes.
        // With field hashes g, c, d, t, s, p it yields ((((g*31+c)*31+d)*31+t)*31+s)*31+p, and Int
        // overflow wraps silently.
        override fun hashCode(): Int {
            var result = guid.hashCode()
            result =
                (((((((result * 31) + chatRequest.hashCode()) * 31) + direction.hashCode()) * 31)
                        + if (startDatetime != null) {
                    startDatetime.hashCode()
                } else {
                    // A null start time contributes 0, so Details without a start date still hash
                    // consistently.
                    0
                }) * 31) + status.hashCode()
            result *= 31
            return result + params.hashCode()
        }

        override fun toString(): String {
            // Includes params even though the field is private, so the printed form shows every
            // field that equals compares.
            return "Details(guid=" + guid + ", chatRequest=" + chatRequest + ", direction=" + direction + ", startDatetime=" + startDatetime + ", status=" + status + ", params=" + params + ")"
        }
    }
}
