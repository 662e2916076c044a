/*
 * Drives InitUuidMigration against an in-memory Target whose rows map each uuid to its init uuid.
 * Target logs the migration calls it receives, and links collects what is written through the
 * resource DAO. The journal proxy answers findByIds itself and sends every other call to a proxy
 * that throws, as does the download-task DAO. The tests cover a clean move, a stop at a blocked
 * move, and a conflict where the in-progress card is kept.
 */
package app.sync6

import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.local.entity.table.ResourceLink
import com.lanvivan.core.data.sync.InitUuidResourceType
import downloader.dao.DownloaderTaskDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quote.dao.InitUuidMigrationDao
import quote.dao.ResourceDao
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class InitUuidMigrationTest {

    private data class Item(override val uuid: String, override val initUuid: String?) : InitUuidItem
    /**
     * isInProgress is what the third test uses to decide which card of a conflict survives.
     */
    private data class Card(
        override val uuid: String,
        override val initUuid: String,
        override val isInProgress: Boolean,
        override val card: CardOfConflict? = null,
    ) : BookCard

    /** A resource type whose rows live in a map of uuid to init uuid. */
    private class Target(
        val rows: MutableMap<String, String?>,
        val conflicts: List<Card> = emptyList(),
    ) : InitUuidMigrationTarget {
        /**
         * Migration calls in order, written as dependents, update or delete followed by the uuid.
         */
        val log = mutableListOf<String>()
        override val uuidResourceType = InitUuidResourceType.Audio
        override val resource = Resource.Audiobook
        override val downloadTaskType = DownloadTaskType.Audiobooks
        /**
         * Moves the row to initUuid and returns 1, or returns 0 unchanged when a row already sits
         * at initUuid or remove(currentUuid) gives null. With a→A and A→A, moving a returns 0 and
         * both rows stay; a present key whose init uuid is null also returns 0, but its row is
         * removed.
         */
        override fun compareUuids(currentUuid: String, initUuid: String): Int {
            if (rows.containsKey(initUuid)) return 0
            rows[initUuid] = rows.remove(currentUuid) ?: return 0
            return 1
        }
        override fun getResourceUuidsMap(): Map<String, List<File>> = emptyMap()
        override fun updateUuid(migration: Migration) { log += "dependents ${migration.uuid}" }
        override fun getBooksByUuids(uuids: List<String>): List<BookCard> = conflicts.filter { it.initUuid in uuids }
        /**
         * A row is pending when its init uuid is set and differs from its uuid; a moved row ends
         * up as A→A and drops out.
         */
        override fun getUnsyncedUuids(): List<InitUuidItem> =
            rows.filter { (uuid, init) -> init != null && init != uuid }.map { Item(it.key, it.value) }
        override fun getAllUuids(): List<ConflictUuid> =
            conflicts.filter { rows.containsKey(it.uuid) }.groupBy { it.initUuid }.filter { it.value.size > 1 }
                .map { ConflictUuid(it.key, it.value.size) }
        /**
         * Clearing the init uuid to null also takes the row out of getUnsyncedUuids.
         */
        override fun migrateAndUpdate(migration: Migration) { log += "update ${migration.uuid}"; rows[migration.uuid] = null }
        override fun migrateAndDelete(migration: Migration) { log += "delete ${migration.uuid}"; rows.remove(migration.uuid) }
    }

    private val links = mutableListOf<ResourceLink>()
    private val resourceDao = object : ResourceDao {
        override fun deleteByResource(resource: Resource) = Unit
        override fun getUuid(initUuid: String): String? = null
        override fun delete(uuid: String) = Unit
        // Every link written is kept in links, which getByResource returns; the other methods
        // ignore their input.
        override fun insertAll(vararg links: ResourceLink) { this@InitUuidMigrationTest.links += links }
        override fun getByResource(resource: Resource): List<ResourceLink> = links
    }

    /**
     * A proxy for T whose every method throws, naming the method.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} not expected") } as T

    private fun journalDao(): InitUuidMigrationDao {
        val journal = unused<InitUuidMigrationDao>()
        // findByIds answers with the ids 0 to n-1, one per id asked; every other call is forwarded
        // to the throwing proxy.
        return Proxy.newProxyInstance(InitUuidMigrationDao::class.java.classLoader, arrayOf(InitUuidMigrationDao::class.java)) { _, m, args ->
            if (m.name == "findByIds") (args[0] as List<*>).indices.map { it.toLong() } else m.invoke(journal, *(args ?: emptyArray()))
        } as InitUuidMigrationDao
    }

    /**
     * The analytics factory creates a new analytics object for each resource type it is asked for.
     */
    private fun migration(target: Target) = InitUuidMigration(
        journalDao(), resourceDao, unused<DownloaderTaskDao>(),
        object : InitUuidMigrationAnalytics2.Factory {
            override fun create(resourceType: InitUuidResourceType) = InitUuidMigrationAnalytics2(resourceType)
        },
        target,
    )

    @Before
    fun setUp() {
        initAnalytics(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun movesEachItemToItsInitUuidAndLinksTheOldUuid() {
        // Two rows, each waiting to move to its capitalized init uuid.
        val target = Target(mutableMapOf("a" to "A", "b" to "B"))

        assertTrue(migration(target).migrate())

        // Both rows now sit under their init uuids, their dependents were updated under the old
        // uuids, and each old uuid was linked to its init uuid.
        assertEquals(mapOf("A" to "A", "B" to "B"), target.rows)
        assertEquals(listOf("dependents a", "dependents b"), target.log)
        assertEquals(listOf("a" to "A", "b" to "B"), links.map { it.uuid to it.initUuid })
    }

    @Test
    fun stopsAtTheFirstItemThatCannotMoveAndWritesNoLinks() {
        // "a" cannot take "A": a row already stands under it.
        val target = Target(mutableMapOf("a" to "A", "A" to "A", "c" to "C"))

        // compareUuids returns 0 for a, so migrate returns false, and c is left unmoved although
        // its target is free.
        assertFalse(migration(target).migrate())

        assertEquals(setOf("a", "A", "c"), target.rows.keys)
        assertTrue(links.isEmpty())
    }

    @Test
    fun keepsTheActiveCardOfAConflictAndDeletesTheOthers() {
        // x and y both claim init uuid I, and only y is in progress.
        val target = Target(
            mutableMapOf("x" to "I", "y" to "I"),
            conflicts = listOf(Card("x", "I", isInProgress = false), Card("y", "I", isInProgress = true)),
        )

        assertTrue(migration(target).migrate())

        // The cards that lose are deleted before the kept one moves.
        assertEquals(listOf("delete x", "update y"), target.log.take(2))
        // Only the kept card y is linked to I; the deleted x gets no link.
        assertEquals(listOf("y" to "I"), links.map { it.uuid to it.initUuid })
    }
}
