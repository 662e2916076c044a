/*
 * Checks against a fresh in-memory Room database that a comicbook inserted through insertIfAbsent
 * can be looked up by its comic card uuid.
 */
package quote.dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.database.LanvivanRoomDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComicbookDaoImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the test call the DAO directly on the test thread. JUnit builds
     * a new instance for each test, so each test gets its own empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.progressDao()

    @After
    fun close() = db.close()

    @Test
    fun aComicbookAddedIfAbsentIsFoundByItsComicCard() {
        dao.insertIfAbsent(ComicbookEntity(uuid = "comic-1", title = "Comic", comicCardUuid = "card-1"))

        // The lookup is given the card uuid, not the comic's uuid, and must return the comic row.
        assertEquals("comic-1", dao.getByInitUuid("card-1")?.uuid)
    }
}
