/*
 * Hashes a file's bytes with MD5 or SHA-1 into uppercase hex, sums file sizes across directory
 * trees, and converts byte counts to larger units. Both hashes read the file in 1024-byte chunks
 * and share toHex.
 */
package app.util6

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

fun File.md5Hex(): String {
    val buffer = ByteArray(1024)
    val input = FileInputStream(this)
    val md5 = MessageDigest.getInstance("MD5")
    try {
        do {
            val len = input.read(buffer)
            // read may return 0, so only positive counts feed the digest, and the loop ends at -1.
            if (len > 0)
                md5.update(buffer, 0, len)
        } while (len != -1)
    } finally {
        // The stream is closed even when read throws.
        input.close()
    }
    return toHex(md5.digest())
}

fun File.sha1Hex(): String {
    val buffer = ByteArray(1024)
    val input = FileInputStream(this)
    val md5 = MessageDigest.getInstance("SHA-1")
    try {
        do {
            val len = input.read(buffer)
            if (len > 0) md5.update(buffer, 0, len)
        } while (len != -1)
    } finally {
        input.close()
    }
    return toHex(md5.digest())
}

fun File.sizeInBytes(): Long {
    // listFiles gives null for a plain file, so that case falls through to length.
    listFiles()?.let {
        return it.map { if (it.isFile) it.length() else it.sizeInBytes() }.sum()
    }
    return length()
}

fun File.sizeInKilobytes() =
        sizeInBytes().bytesToKilobytes().toInt()

/**
 * Integer division truncates, so 1535 bytes give 1.
 */
fun Long.bytesToKilobytes() =
        this / 1024

fun Long.bytesToMegabytes() =
        this / 1024 / 1024

fun Long.bytesToGigabytesFraction() =
        this / 1024f / 1024f / 1024f

private fun toHex(bs: ByteArray): String {
    val sb = StringBuilder(bs.size * 2)
    for (b in bs) {
        // Masking after the shift undoes sign extension, so byte -1 yields F then F.
        sb.append("0123456789ABCDEF"[b.toInt() shr 4 and 0x0F])
        sb.append("0123456789ABCDEF"[b.toInt() and 0x0F])
    }
    return sb.toString()
}
