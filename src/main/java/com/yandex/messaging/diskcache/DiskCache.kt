package com.yandex.messaging.diskcache

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A bounded cache of files on disk, by key (a name the callers make safe for a file): an entry holds [valueCount]
 * values, each a file, written through an [Editor] and seen by readers once it is committed, and read as a
 * [Snapshot] or as the value's file. A read marks the entry used; once the files pass [maxSize] bytes, the entries
 * used longest ago are dropped. A cache written by another version of the app is emptied when opened.
 */
class DiskCache private constructor(
    private val directory: File,
    private val valueCount: Int,
    private val maxSize: Long,
) {
    private val editing = HashSet<String>()

    /** A new value for each index of the entry; null while another edit of it is open. */
    @Synchronized
    fun edit(key: String): Editor? = if (editing.add(key)) Editor(key) else null

    /** The entry's value file at [index], or null when the entry holds none. */
    @Synchronized
    fun getFile(key: String, index: Int): File? = valueFile(key, index).takeIf { it.isFile }?.also { touch(key) }

    /** The entry's committed values, or null when it holds none. */
    @Synchronized
    fun get(key: String): Snapshot? = if (valueFile(key, 0).isFile) Snapshot(key).also { touch(key) } else null

    private fun valueFile(key: String, index: Int) = File(directory, "$key.$index")

    private fun touch(key: String) {
        val now = System.currentTimeMillis()
        for (index in 0 until valueCount) {
            valueFile(key, index).setLastModified(now)
        }
    }

    /** Drops the entries used longest ago until the values fit in [maxSize]. */
    @Synchronized
    private fun trim() {
        val values = directory.listFiles { file -> file.isFile && !file.name.endsWith(".tmp") && file.name != VERSION }
            .orEmpty().sortedBy { it.lastModified() }
        var size = values.sumOf { it.length() }
        for (file in values) {
            if (size <= maxSize) {
                return
            }
            size -= file.length()
            file.delete()
            val key = file.name.substringBeforeLast('.')
            for (index in 0 until valueCount) {
                val value = valueFile(key, index)
                size -= value.length()
                value.delete()
            }
        }
    }

    inner class Editor internal constructor(private val key: String) {
        private var done = false

        private fun tempFile(index: Int) = File(directory, "$key.$index.tmp")

        @Throws(IOException::class)
        fun newOutputStream(index: Int): OutputStream = FileOutputStream(tempFile(index))

        /** With [success], the values written become the entry's; otherwise they are dropped. */
        @Throws(IOException::class)
        fun commit(success: Boolean) {
            if (done) {
                return
            }
            if (success) {
                for (index in 0 until valueCount) {
                    val temp = tempFile(index)
                    if (temp.isFile && !temp.renameTo(valueFile(key, index))) {
                        throw IOException("can't store $key.$index")
                    }
                }
            }
            finish()
            if (success) {
                trim()
            }
        }

        /** Drops the values written unless they were committed. */
        fun abort() {
            if (!done) {
                finish()
            }
        }

        private fun finish() {
            done = true
            for (index in 0 until valueCount) {
                tempFile(index).delete()
            }
            synchronized(this@DiskCache) { editing.remove(key) }
        }
    }

    inner class Snapshot internal constructor(private val key: String) : Closeable {
        private val streams = ArrayList<InputStream>()

        fun getLength(index: Int): Long = valueFile(key, index).length()

        @Throws(IOException::class)
        fun getInputStream(index: Int): InputStream = FileInputStream(valueFile(key, index)).also { streams += it }

        override fun close() {
            streams.forEach { it.close() }
        }
    }

    companion object {
        private const val VERSION = "version"

        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskCache {
            if (!directory.isDirectory && !directory.mkdirs()) {
                throw IOException("can't make $directory")
            }
            val version = File(directory, VERSION)
            if (!version.isFile || version.readText() != appVersion.toString()) {
                directory.listFiles().orEmpty().forEach { it.delete() }
                version.writeText(appVersion.toString())
            }
            return DiskCache(directory, valueCount, maxSize)
        }
    }
}
