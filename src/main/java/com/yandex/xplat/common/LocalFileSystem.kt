/*
 * Gives an Android app blocking access to files on disk through an asynchronous API. Each public
 * operation submits its matching internal method through submitInvocation, passing the shared
 * executor and limiter, and hands back a Deferred. The internal methods do the java.io work and
 * catch their own throwables. They report problems as a FileItemError inside ExpressionWrapper, so
 * callers see a failed result rather than an exception. Paths are passed to File exactly as given
 * and are not joined to the root path.
 */
package com.yandex.xplat.common

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets

class LocalFileSystem(context: Context) : FileSystem, PathProvider {
    /**
     * Absolute path of the app-private files directory, which getRootPath returns.
     */
    private val filesDir = context.filesDir.absolutePath
    private val cacheDir = context.cacheDir.absolutePath
    /**
     * The executor and limiter are shared by every public operation and are always passed together
     * to submitInvocation.
     */
    private val executor = DelegatingExecutorService.create("FileSystemExecutor")
    private val limiter = DelegatingExecutorService.DefaultExecutorService()

    /**
     * Returns null when the parent is an existing directory or was just created. It returns
     * unexpected when the parent is a non-directory or mkdirs fails, and missing when the parent
     * is absent and createParents is false.
     */
    private fun prepareParentDirectory(path: String, createParents: Boolean): WrappedRuntimeException? {
        val parentFile = File(path).parentFile
        try {
            if (parentFile.exists()) {
                if (!parentFile.isDirectory) {
                    return FileItemError.unexpected(parentFile.absolutePath)
                }
            } else {
                if (createParents) {
                    if (!parentFile.mkdirs()) return FileItemError.unexpected(parentFile.absolutePath)
                } else {
                    return FileItemError.missing(parentFile.absolutePath)
                }
            }
        } catch (e: Throwable) {
            return FileItemError.exception(parentFile.absolutePath, e)
        }
        return null
    }

    /**
     * Any throwable counts as false, so exists never produces an error result.
     */
    private fun pathExists(path: String): Boolean {
        return try {
            val file = File(path)
            file.exists()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Any existing entry, whether a file or a directory, gives alreadyExists. Without
     * createParents, mkdir fails when the parent is missing, and that failure is reported as
     * unexpected.
     */
    private fun createDirectoryInternal(path: String, parameters: CreateDirectoryParams): ExpressionWrapper<Unit> {
        val file = File(path)
        try {
            if (file.exists()) {
                return ExpressionWrapper(null, FileItemError.alreadyExists(path))
            } else {
                if (if (parameters.createParents) file.mkdirs() else file.mkdir()) {
                    return ExpressionWrapper(Unit, null)
                } else {
                    return ExpressionWrapper(null, FileItemError.unexpected(path))
                }
            }
        } catch (e: Throwable) {
            return ExpressionWrapper(null, FileItemError.exception(path, e))
        }
    }

    /**
     * The steps run in order: check the source, clear the destination, prepare the destination's
     * parent, then rename. A missing source therefore leaves the destination untouched.
     */
    private fun moveInternal(path: String, destination: String, parameters: MoveParams): ExpressionWrapper<Unit> {
        val file = File(path)
        val destinationFile = File(destination)
        try {
            if (!file.exists()) {
                return ExpressionWrapper(null, FileItemError.missing(path))
            }
            if (destinationFile.exists()) {
                if (parameters.overwrite) {
                    // File.delete fails on a non-empty directory, so overwriting such a
                    // destination gives unexpected.
                    if (!destinationFile.delete()) return ExpressionWrapper(null, FileItemError.unexpected(destination))
                } else {
                    return ExpressionWrapper(null, FileItemError.alreadyExists(destination))
                }
            }
            val prepareParentDirectoryError = prepareParentDirectory(destination, parameters.createParents)
            if (prepareParentDirectoryError != null) return ExpressionWrapper(
                null,
                prepareParentDirectoryError
            )

            // If renameTo fails, the code copies and then deletes the source instead. A failure in
            // either step is reported as unexpected against the source path.
            if (!file.renameTo(destinationFile)) {
                if (!file.copyRecursively(destinationFile) || !file.deleteRecursively()) return ExpressionWrapper(
                    null,
                    FileItemError.unexpected(path)
                )
            }
            return ExpressionWrapper(Unit, null)
        } catch (e: Throwable) {
            // On a thrown error the destination is removed as far as possible. Any error from that
            // cleanup is ignored, so the original failure is the one returned.
            try {
                destinationFile.deleteRecursively()
            } catch (eDelete: Throwable) {
                // ignore
            }
            return ExpressionWrapper(null, FileItemError.exception(destination, e))
        }
    }

    private fun readFileInternal(path: String, parameters: ReadParams): ExpressionWrapper<String> {
        val file = File(path)
        val encoding = parameters.encoding
        try {
            if (file.exists()) {
                // A directory gives unreadable and a missing path gives missing, both before any
                // stream is opened.
                if (file.isDirectory) return ExpressionWrapper(null, FileItemError.unreadable(path))
            } else return ExpressionWrapper(null, FileItemError.missing(path))

            var byteStream: InputStream = FileInputStream(file)
            // The offset is skipped before the limit wrapper is applied, so the limit counts bytes
            // from the offset onward.
            parameters.offset?.let { byteStream.skip(it) }

            parameters.limit?.let {
                byteStream = BoundedInputStream(byteStream, it)
            }

            val contents = if (encoding == Encoding.Base64) {
                // Base64 mode returns the raw bytes encoded with NO_WRAP, so the result has no
                // line breaks.
                Base64.encodeToString(byteStream.buffered().use { bufferedInputStream -> bufferedInputStream.readBytes() }, Base64.NO_WRAP)
            } else {
                // Falls back to UTF-8 whenever toCharset yields null.
                val charset = encoding.toCharset() ?: StandardCharsets.UTF_8
                byteStream.bufferedReader(charset).use { reader -> reader.readText() }
            }
            return ExpressionWrapper(contents, null)
        } catch (e: Throwable) {
            return ExpressionWrapper(null, FileItemError.exception(path, e))
        }
    }

    /**
     * An existing file is replaced only when overwrite is set, and an existing directory always
     * gives alreadyExists. The parent directory is not prepared here, so a missing parent surfaces
     * as the caught exception.
     */
    private fun writeFileInternal(path: String, contents: String, parameters: WriteParams): ExpressionWrapper<Unit> {
        val file = File(path)
        val encoding = parameters.encoding
        try {
            if (file.exists()) {
                if (file.isFile) {
                    if (parameters.overwrite) {
                        if (!file.delete()) return ExpressionWrapper(null, FileItemError.unexpected(path))
                    } else {
                        return ExpressionWrapper(null, FileItemError.alreadyExists(path))
                    }
                } else {
                    return ExpressionWrapper(null, FileItemError.alreadyExists(path))
                }
            }
            if (encoding == Encoding.Base64) {
                // Incoming Base64 text is decoded with DEFAULT, which accepts line breaks, and the
                // bytes are written as they are.
                val resultByteArray = Base64.decode(contents, Base64.DEFAULT)
                file.outputStream().buffered().use { it.write(resultByteArray) }
            } else {
                val charset = encoding.toCharset() ?: StandardCharsets.UTF_8
                file.bufferedWriter(charset).use { it.write(contents) }
            }
            return ExpressionWrapper(Unit, null)
        } catch (e: Throwable) {
            return ExpressionWrapper(null, FileItemError.exception(path, e))
        }
    }

    override fun move(
        source: String,
        destination: String,
        parameters: MoveParams
    ): Deferred<ExpressionWrapper<Unit>> {
        // The move runs on the executor, and any failure arrives in the Deferred's wrapper.
        return submitInvocation(executor, limiter) { moveInternal(source, destination, parameters) }
    }

    override fun writeFile(
        path: String,
        contents: String,
        parameters: WriteParams
    ): Deferred<ExpressionWrapper<Unit>> {
        return submitInvocation(executor, limiter) { writeFileInternal(path, contents, parameters) }
    }

    override fun getRootPath(): String {
        // The root is the files directory; the cache directory is never returned.
        return filesDir
    }

    override fun createDirectory(
        path: String,
        parameters: CreateDirectoryParams
    ): Deferred<ExpressionWrapper<Unit>> {
        return submitInvocation(executor, limiter) { createDirectoryInternal(path, parameters) }
    }

    override fun readFile(path: String, parameters: ReadParams): Deferred<ExpressionWrapper<String>> {
        return submitInvocation(executor, limiter) { readFileInternal(path, parameters) }
    }

    override fun exists(path: String): Deferred<ExpressionWrapper<Boolean>> {
        // Always succeeds; any error while checking is folded into false.
        return submitInvocation(executor, limiter) { ExpressionWrapper(pathExists(path), null) }
    }
}
