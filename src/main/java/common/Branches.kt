package common

import java.io.File

/** Marks a branch the code never takes; reaching it is a fault of the program. */
fun unexpectedBranch(): Nothing = util.unreachable()

/** The size of the file, or of all files under a folder, in bytes. */
fun File.sizeInBytes(): Long =
    if (isDirectory) walkTopDown().filter { it.isFile }.sumOf { it.length() } else length()
