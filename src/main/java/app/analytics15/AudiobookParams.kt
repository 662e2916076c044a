package app.analytics15

/**
 * Carries the three identifiers needed to assemble an audiobook
 * analytics payload.
 */
public class AudiobookParams(
    public val audiobookUuid: String,
    public val playlistDocumentUuid: String,
    public val audiobookDocumentUuid: String,
)
