/*
 * Checks that TaskStarter.resolveSpace deletes candidate files in the chooser's name order until
 * the requested bytes are freed. It skips any file whose name is a queued download tag. With three
 * 100-byte files and a-queued protected, a request for 150 removes b-old and c-older (200 bytes)
 * and returns true. A further request for 50 then finds nothing deletable and returns false.
 */
package cache.space

import app.download.progress.TaskListener
import app.downloader.task.DownloadTask
import app.downloader2.DownloadObserver
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskStarterTest {

    private val dir: File = Files.createTempDirectory("space").toFile()

    private fun file(name: String, size: Int) = File(dir, name).apply { writeBytes(ByteArray(size)) }

    private fun starter(queued: Set<String>) = TaskStarter(
        "test",
        object : DownloadObserver, TaskListener {
            override fun isTaskQueued(tag: String) = tag in queued
            override fun onTaskFailed(task: DownloadTask, throwable: Throwable) = Unit
            override fun onTasksRemoved(listTask: List<DownloadTask>) = Unit
        },
        object : OutOfSpaceFileChooser {
            // Sorting by name fixes the order in which candidates are tried.
            override val candidateFiles: List<File> get() = dir.listFiles()!!.sortedBy { it.name }
        },
    )

    @Test
    fun freesSpaceSkippingQueuedDownloads() {
        val queued = file("a-queued", 100)
        val old = file("b-old", 100)
        val older = file("c-older", 100)

        assertTrue(starter(setOf("a-queued")).resolveSpace(150))

        assertTrue(queued.exists())
        assertFalse(old.exists())
        assertFalse(older.exists())
        assertFalse(starter(setOf("a-queued")).resolveSpace(50))
        assertEquals(1, dir.listFiles()!!.size)
    }
}
