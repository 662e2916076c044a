package storage

import java.io.File

/** Whole kilobytes in [bytes]. */
fun bytesToKb(bytes: Long): Long = bytes / 1024

/** The size of the file, or of all files under a folder, in bytes. */
fun calculateSize(file: File): Long =
    if (file.isDirectory) file.walkTopDown().filter { it.isFile }.sumOf { it.length() } else file.length()
