package app.analytics15

import app.listening.ListeningProgress

/** Carries a [ListeningProgress] for the analytics mapper. */
public class ListeningUpdateHolder(
    public val listeningUpdate: ListeningProgress,
)
