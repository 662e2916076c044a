package com.lanvivan.app.reader

import kotlin.collections.emptyList
import activityresult.ScreenResult

// Reads the list of changes reported by the finished screen; empty when cancelled or missing.
internal object ChangesExtractor : (ScreenResult) -> List<*> {
    override fun invoke(result: ScreenResult): List<*> =
        if (result.isOk()) {
            // A wrong-typed or absent extra yields an empty list instead of throwing.
            result.intent()?.getSerializableExtra("CHANGES") as? List<*> ?: emptyList<Any>()
        } else {
            emptyList<Any>()
        }
}
