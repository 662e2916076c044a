/*
 * Maps any library card model to null, discarding its content.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.remote.model.LibraryCardModel

internal object DiscardLibraryCardLambda : (LibraryCardModel) -> Void? {

    override fun invoke(model: LibraryCardModel): Void? = null
}
