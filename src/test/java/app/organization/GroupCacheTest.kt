package app.organization

import com.yandex.messaging.core.net.entities.GroupData
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A group is found by its id within its organization only. */
class GroupCacheTest {
    @Test
    fun findsGroupByIdAndOrganization() {
        val cache = GroupCache()
        val group = GroupData(3L, "Editors", 4L, "Readers Inc", 1L, 12)
        cache.putGroups(listOf(group))

        assertSame(group, cache.getGroup(3L, 4L))
        assertNull(cache.getGroup(3L, 5L))
    }
}
