package app.listening

/** Where listening stands in an audiobook: the track, the second in it and when it was heard. */
typealias ListeningPosition = AudioDocumentPosition
