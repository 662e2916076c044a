package com.yandex.messaging.input.voice.waveform

class WaveformBuilder {
    // Number of bytes for each item in the waveform
    enum class Size(val value: Int) {
        /**
         * The value is the byte count per waveform item, so this width stores one byte for each
         * sample.
         */
        SINGLE_BYTE_WIDTH(1),
        DOUBLE_BYTE_WIDTH(2)
    }
}
