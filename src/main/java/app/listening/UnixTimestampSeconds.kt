package app.listening

/** A moment as whole seconds since the epoch, as the listening progress stores it. */
typealias UnixTimestampSeconds = Long

/** The uuid of the audio document a track-based progress belongs to. */
typealias DocumentUuid = String
