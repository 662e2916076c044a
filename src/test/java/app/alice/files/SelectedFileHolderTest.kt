/*
 * Checks that one SelectedFileHolder, used as both source and dispatcher, delivers a selected uri
 * to a collector of fileEventsFlow.
 */
package app.alice.files

import android.net.Uri
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectedFileHolderTest {

    @Test
    fun aPickedFileReachesTheSubscriber() = runBlocking {
        val holder = SelectedFileHolder()
        val source: SelectedFilesSource = holder
        val dispatcher: SelectedFilesDispatcher = holder
        // UNDISPATCHED starts collecting before onFileSelected runs, so the event is not emitted
        // while nobody is subscribed.
        val received = async(start = CoroutineStart.UNDISPATCHED) { source.fileEventsFlow.first() }
        val uri = Uri.parse("content://media/external/images/1")

        dispatcher.onFileSelected(uri)

        assertEquals(uri, received.await())
    }
}
