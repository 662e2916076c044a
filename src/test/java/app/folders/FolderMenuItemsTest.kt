/*
 * Renders createFolderMenuItems inside a Compose activity and checks which callbacks its entries
 * fire. menuOf captures the list the composable returns and drains the main looper so composition
 * has run. The test then clicks every entry and compares the recorded event names, in order. The
 * main folder gives only configure. An ordinary folder with showCreate true gives edit, configure
 * and delete, and no create event is expected.
 */
package app.folders

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.os.Looper
import com.yx360.design.compose.atoms.DsEditAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FolderMenuItemsTest {

    private fun menuOf(folder: FolderTabsItem, showCreate: Boolean, events: MutableList<String>): List<DsEditAction.ActionEntry> {
        var items: List<DsEditAction.ActionEntry> = emptyList()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            items = createFolderMenuItems(
                folder = folder,
                showCreateItem = showCreate,
                onCreateFolder = { events += "create" },
                onOpenFoldersSettings = { events += "configure" },
                onEditFolder = { events += "edit" },
                onDeleteFolder = { events += "delete" },
            )
        }
        // items is assigned inside the composable, so it can still be the empty list until the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return items
    }

    @Test
    fun mainFolderCannotBeEditedOrDeletedAndOthersEndWithDelete() {
        val events = mutableListOf<String>()
        val main = menuOf(FolderTabsItem.mainFolder, showCreate = false, events)
        main.forEach { it.onClick() }
        assertEquals(listOf("configure"), events)
        events.clear()

        val work = menuOf(FolderTabsItem(id = "7", name = "Work", organizationId = 1L), showCreate = true, events)
        work.forEach { it.onClick() }
        assertEquals(listOf("edit", "configure", "delete"), events)
    }
}
