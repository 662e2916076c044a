/*
 * Runtime error naming the audiobook UUID that is not ready yet.
 */
package app.nullsafety

class AudiobookNotReadyException(audiobookUuid: String) :
    RuntimeException("Audiobook $audiobookUuid is not ready for audio2.")
