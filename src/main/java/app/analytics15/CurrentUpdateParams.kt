package app.analytics15

import app.data.audio.AudioProgressEntity

/**
 * Bundled arguments for a progress-update payload: the current
 * progress record, if any, and the candidate update.
 */
public class CurrentUpdateParams(
    public val current: AudioProgressEntity?,
    public val update: AudioProgressEntity,
)
