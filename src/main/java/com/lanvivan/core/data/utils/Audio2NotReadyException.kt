/*
 * Exception for an audiobook, named by UUID, that is not ready for audio2.
 */
package com.lanvivan.core.data.utils

class Audio2NotReadyException(audiobookUuid: String): RuntimeException("Audiobook $audiobookUuid is not ready for audio2.")
