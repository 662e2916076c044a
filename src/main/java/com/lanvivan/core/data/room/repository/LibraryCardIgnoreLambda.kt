/*
 * A library card handler that ignores its input and always returns null.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.remote.model.LibraryCardModel

internal object LibraryCardIgnoreLambda : (LibraryCardModel) -> Void? {
    override fun invoke(model: LibraryCardModel): Void? {
        // do nothing
        return null
    }
}
