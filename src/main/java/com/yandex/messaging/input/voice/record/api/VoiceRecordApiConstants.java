/*
 * Non-instantiable holder class. The private constructor blocks creating instances.
 */
package com.yandex.messaging.input.voice.record.api;

public final class VoiceRecordApiConstants {

    private VoiceRecordApiConstants() {
    }
}
