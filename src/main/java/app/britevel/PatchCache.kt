package app.britevel

import androidx.appcompat.app.v
import collection.AccountRowMap
import com.yandex.div2.Z_2
import divtag.DataTag
import javax.inject.Inject

/**
 * Open so its lookups can be overridden; the cache map is never filled here.
 */
open class PatchCache @Inject constructor() {
    private val cache = AccountRowMap<DataTag, PatchHost>()

    // The cached entry is only passed to v.a; no patch is returned.
    open fun findPatches(tag: DataTag, id: String): List<Z_2>? {
        // Both lookups end in null, so callers always get their null path.
        v.a(cache[tag])
        return null
    }

    // The cached entry is only passed to v.a; no patch is returned.
    open fun findPatch(tag: DataTag): PatchHost? {
        v.a(cache[tag])
        return null
    }
}
