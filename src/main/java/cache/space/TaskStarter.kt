package cache.space

import app.downloader2.DownloadObserver
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import storage.bytesToKb
import storage.calculateSize
import java.io.File

class TaskStarter(
    baseName: String,
    private val monitorState: DownloadObserver,
    private val fileChooser: OutOfSpaceFileChooser
) : OutOfSpaceResolver {

    private val logTag = "$baseName-BaseOutOfSpaceResolver"

    @Synchronized
    override fun resolveSpace(element: Long): Boolean {
        if (element <= 0) {
            throw IllegalArgumentException("requiredSpaceByte [${bytesToKb(element)} byte] must be positive")
        }
        DownloaderLog.logInfo(logTag) { buildStartMessage(element) }

        var remainToResolveAfter = element
        var fileToResolve = getNextFileToResolve()
        while (fileToResolve != null && remainToResolveAfter > 0) {
            // Subtracts the bytes counted before deletion, so the remainder can go negative when a
            // file is larger than what was still needed.
            remainToResolveAfter -= resolveInDataFile(fileToResolve, remainToResolveAfter)
            fileToResolve = getNextFileToResolve()
        }

        DownloaderLog.logInfo(logTag) { buildFinishMessage(element, remainToResolveAfter) }
        // True only once the counted bytes reach the request; false if candidates run out first.
        return remainToResolveAfter <= 0
    }

    // Files whose names belong to queued tasks are skipped.
    private fun getNextFileToResolve(): File? {
        // Re-read on each call, so a deleted file is expected to drop out of the list; the copy
        // keeps removals away from the chooser's own list.
        val candidateFiles = fileChooser.candidateFiles.toMutableList()
        var file: File
        do {
            if (candidateFiles.isEmpty()) {
                return null
            }
            file = candidateFiles.first()
            candidateFiles.remove(file)
        } while (monitorState.isTaskQueued(file.name))

        return file
    }

    // A directory larger than needed is cleared entry by entry; anything else is deleted whole.
    private fun resolveInDataFile(fileToResolve: File, spaceToResolve: Long): Long {
        var resolved = 0L
        val estimatedSize = calculateSize(fileToResolve)
        // A directory that fits inside the remaining need is deleted whole, as are plain files.
        if (estimatedSize > spaceToResolve && fileToResolve.isDirectory) {
            val remainedFiles = fileToResolve.listFiles().toMutableList()
            var nextFile = fileChooser.chooseFile(remainedFiles)
            // Stops only once the total exceeds the need. For example, with 10 bytes needed and
            // children of 6 and 5 bytes, both are deleted and 11 is returned.
            while (nextFile != null && resolved <= spaceToResolve) {
                resolved += calculateSize(nextFile)
                nextFile.deleteRecursively()
                remainedFiles.remove(nextFile)
                nextFile = fileChooser.chooseFile(remainedFiles)
            }
        } else {
            resolved = estimatedSize
            fileToResolve.deleteRecursively()
        }
        DownloaderLog.logDebug(logTag) { buildResolvedMessage(resolved, fileToResolve) }
        return resolved
    }

    companion object {

        private fun buildStartMessage(requireResolve: Long) = buildString {
            append("resolve(): START, require resolve [")
            append(bytesToKb(requireResolve))
            append("] kb")
        }

        private fun buildFinishMessage(requireResolve: Long, remainToResolve: Long) = buildString {
            append("resolve(): FINISH, was resolved [")
            // Can exceed the requested amount when the last deletion overshoots.
            append(bytesToKb(requireResolve - remainToResolve))
            append(" kb]")
        }

        private fun buildResolvedMessage(resolved: Long, fileToResolve: File) = buildString {
            append("resolveInDataFile(): was resolved [")
            append(bytesToKb(resolved))
            append(" kb] in ")
            append(fileToResolve.path)
        }
    }
}
