package com.yandex.quark.audio.data

enum class AudioFormat {
    /**
     * Audio stream without header, use internal codec with output sample rate
     */
    NoHeaderOpus,
    /**
     * Uncompressed samples, unlike the Opus variants.
     */
    Pcm,

    /**
     * No codec
     */
    Raw,

    /**
     * With header, opus codec
     */
    Opus,

    /**
     * Audio stream without header, use internal codec with output sample rate, and size of stream in
     * bytes as 16 bit head package
     */
    NoHeaderOpusByteSize,

    /**
     * Unknown format id
     */
    Unknown
}
