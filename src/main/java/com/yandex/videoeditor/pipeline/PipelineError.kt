package com.yandex.videoeditor.pipeline

/**
 * Why a video pipeline stopped: it was interrupted, the output could not be written, or a codec
 * failed.
 */
enum class PipelineError {
    INTERRUPTED,
    WRITE_ERROR,
    CODEC_ERROR,
}
