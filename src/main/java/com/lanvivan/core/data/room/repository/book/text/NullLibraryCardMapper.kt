package com.lanvivan.core.data.room.repository.book.text

import com.lanvivan.core.data.remote.model.LibraryCardModel

// Ignores the model and always yields null.
internal object NullLibraryCardMapper : Function1<LibraryCardModel, Nothing?> {
	/**
	 * The result type lets it fit where a mapper to a nullable card is expected.
	 */
	override fun invoke(model: LibraryCardModel): Nothing? = null
}
