/*
 * Exception without a message, for a file that cannot be processed.
 */
package com.lanvivan.core.data.utils

class UnprocessableFileException: RuntimeException()
