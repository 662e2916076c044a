package app.analytics15

import app.data.audio.AudioListeningEntity

/** Carries an [AudioListeningEntity] for the analytics mapper. */
public class ListeningParams(
    public val listening: AudioListeningEntity,
)
