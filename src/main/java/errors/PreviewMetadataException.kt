package errors

/** The metadata of a content's preview came where the full content was expected, or the reverse. */
class PreviewMetadataException(message: String) : IllegalStateException(message)
