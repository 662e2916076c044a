package com.lanvivan.reader.book

/**
 * Thrown by BookReader.requireInstance when no reader is registered for the book uuid.
 */
class InstanceNotFoundException(message: String) : IllegalStateException(message)
