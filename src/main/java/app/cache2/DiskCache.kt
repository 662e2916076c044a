/*
 * Stores Java-serialized objects in a DiskLruCache, keyed by an MD5 hex string of each key's
 * toString. Each entry holds one value at index 0. put serializes in memory, then writes through
 * an editor that is committed on success and aborted on any exception, and get reads the snapshot
 * back with ObjectInputStream. The cache property reopens the underlying cache after it has been
 * closed, so after clear the next call starts from an empty directory.
 */
package app.cache2

import com.lanvivan.common.logger.Logger
import com.jakewharton.disklrucache.DiskLruCache
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class DiskCache(
        private val appVersion: Int,
        private val fileDirectory: File,
        private val maxSize: Long) {
    @Throws(IOException::class, ClassNotFoundException::class, NoSuchAlgorithmException::class)
    operator fun get(key: Any?): Any? {
        val keyHash = KeyHasher.hash(key)
        // A null key hashes to null, so get rejects it here, while put and remove pass the null
        // hash on to the library.
        if (keyHash.isNullOrEmpty()) throw IllegalArgumentException("key is null")
        val o = readValue(keyHash)
        return if (o != null) o else null
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readValue(keyHash: String): Any? {
        val cache = cache
        if (cache == null) {
            return null
        }
        // A missing key gives null, and use closes the snapshot after the object is read.
        val snapshot: DiskLruCache.Snapshot = cache.get(keyHash) ?: return null
        snapshot.use { snap ->
            snap.getInputStream(0).use { `is` -> ObjectInputStream(`is`).use { ois -> return ois.readObject() } }
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun put(key: Any?, value: Any?) {
        val cache = cache
        if (cache == null) {
            return
        }
        // edit returns null while another edit of the same entry is open, and in that case the
        // value is dropped without an error.
        val editor = cache.edit(KeyHasher.hash(key))
        if (editor == null) {
            return
        }
        try {
            // Aborting discards the partial write, and the exception is then rethrown to the
            // caller.
            writeValue(editor, value)
        } catch (e: Exception) {
            editor.abort()
            throw e
        }
        editor.commit()
    }

    @Throws(IOException::class)
    private fun writeValue(editor: DiskLruCache.Editor, value: Any?) {
        ByteArrayOutputStream().use { bos ->
            ObjectOutputStream(bos).use { oos ->
                oos.writeObject(value)
            }
            // The object is fully serialized before the entry stream opens, so a writeObject
            // failure leaves nothing written to disk.
            editor.newOutputStream(0).use { os -> os.write(bos.toByteArray()) }
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun remove(key: Any?) {
        val cache = cache
        if (cache == null) return
        cache.remove(KeyHasher.hash(key))
    }

    /** Deletes every entry; the cache opens afresh on its next use. */
    @Throws(IOException::class)
    fun clear() {
        // delete closes the cache and removes its directory, and the getter then reopens it.
        cache?.delete()
    }

    // Disk LRU cache
    private var cache: DiskLruCache? = openCache()
        get() {
            // Only a closed, non-null cache is reopened: if the first open failed, the field stays
            // null, and every operation either does nothing or returns null.
            if (field != null && field!!.isClosed) field = openCache()
            return field
        }

    private fun openCache(): DiskLruCache? {
        return try {
            // mkdirs recreates the directory that delete removed.
            if (!fileDirectory.exists()) fileDirectory.mkdirs()
            DiskLruCache.open(fileDirectory, appVersion, 1, maxSize)
        } catch (e: IOException) {
            Logger.e("DiskCache", "open()", e)
            null
        }
    }

    // Key converter

    private companion object KeyHasher {
        @Throws(NoSuchAlgorithmException::class)
        fun hash(`object`: Any?): String? {
            if (`object` == null) return null
            // Keys are hashed from their full string form, so distinct keys get distinct disk
            // entries.
            val keyString: String = `object`.toString()
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(keyString.toByteArray())
            val digest: ByteArray = messageDigest.digest()
            val hexString: java.lang.StringBuilder = java.lang.StringBuilder()
            for (aMessageDigest in digest) {
                // Each byte plus 256 is written in base 16: byte 10 becomes 266, written as 10a,
                // and byte -1 becomes 255, written as ff.
                hexString.append(Integer.toString(aMessageDigest + 256, 16))
                // the substring is not assigned, so every digit stays in the key
                hexString.substring(1)
            }
            return hexString.toString()
        }
    }

}
