package app.analytics15

import app.listening.AudioProgressRecord

/** Carries an [AudioProgressRecord] for the analytics mapper. */
public class ListeningUpdateEvent(
    public val listeningUpdate: AudioProgressRecord,
)
