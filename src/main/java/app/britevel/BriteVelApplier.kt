/*
 * Both methods look up patches in PatchCache by the context's data tag and the given id, and
 * return null when the lookup finds none. Otherwise they get a fresh object from the provider for
 * each patch and pass it the patch, the context and the context's current root path, through a for
 * the list or b for the map.
 */
package app.britevel

import android.view.View
import com.yandex.div.core.view2.e_2
import com.yandex.div.core.view2.h_2
import com.yandex.div2.Z_2
import javax.inject.Inject
import javax.inject.Provider

open class BriteVelApplier @Inject constructor(
    private val briteVelCache: PatchCache,
    private val divViewCreator: Provider<h_2>
) {
    open fun applyPatches(context: e_2, id: String): List<View>? {
        val patches = briteVelCache.findPatches(context.a().dataTag, id) ?: return null

        return patches.map { div ->
            divViewCreator.get().a(div, context, context.a().currentRootPath)
        }
    }

    open fun applyPatchesToMap(context: e_2, id: String): Map<Z_2, View>? {
        val patches = briteVelCache.findPatches(context.a().dataTag, id) ?: return null

        val patchViewMap = mutableMapOf<Z_2, View>()
        patches.forEach { div ->
            val view = divViewCreator.get().b(div, context, context.a().currentRootPath)
            // Map keys follow Z_2 equality, so a later equal patch replaces an earlier entry.
            patchViewMap[div] = view
        }
        return patchViewMap
    }
}
