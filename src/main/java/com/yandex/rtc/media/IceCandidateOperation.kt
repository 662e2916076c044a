/*
 * Names the two operations, add or remove, applied to an ICE candidate.
 */
package com.yandex.rtc.media

enum class IceCandidateOperation {
    Add,
    Remove
}
