/*
 * Lists audio input channel kinds: an unknown default, raw microphone, speaker and feedback
 * channels, and several VQE variants, all without attached data.
 */
package com.yandex.quark.audio.data

/**
 * Extended audio input channel type.
 */
enum class AudioInputChannelType {
    AUDIO_INPUT_CHANNEL_TYPE_UNKNOWN,

    /**
     * equivalent of [AudioFormat.Raw]
     */
    AUDIO_INPUT_CHANNEL_TYPE_RAW_MIC,
    RAW_MAIN_MIC_SYNC,
    RAW_AUXILIARY_MIC_SYNC,
    RAW_SPEAKER,
    RAW_FEEDBACK_SYNC,
    VQE_OMNI,
    VQE_BEAMFORMING,
    VQE_BACKGROUND_NOISE_REDUCER,
    VQE_OMNI_WITH_GAIN,
    VQE_STATE
}
