/*
 * Models a top section with a name, a uuid and one cursor-paged batch of items. Each entry is a
 * TopPage that carries a __typename and optional fragments for an audiobook, comic book, text book
 * and text serial. Every class here compares all its fields and hashes them with the 31-multiplier
 * pattern.
 */
package app.books2

class TopSection(
	val items: TopItems,
	val name: String,
	val uuid: String,
) {
	/**
	 * The page list here is List<TopPage>, so its entries cannot be null.
	 */
	class TopItems(
	val cursor: String,
	val page: List<TopPage>,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TopItems) return false

		if (cursor != other.cursor) return false
		// List equality is order-sensitive, so the same pages in another order compare unequal.
		if (page != other.page) return false

		return true
	}

	override fun hashCode(): Int {
		var result = cursor.hashCode()
		result = 31 * result + page.hashCode()
		return result
	}

	override fun toString(): String {
		return "Items(cursor=$cursor, page=$page)"
	}
}

	/**
	 * The four fragment fields are independently nullable, and nothing here checks them against
	 * __typename.
	 */
	class TopPage(
		val __typename: String,
		val audioBookFragment: AudioBookFragment?,
		val comicBookFragment: ComicBookFragment?,
		val textBookFragment: TextBook?,
		val textSerialFragment: TextSerialFragment?,
	) {

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is TopPage) return false

				if (__typename != other.__typename) return false
				if (audioBookFragment != other.audioBookFragment) return false
				if (comicBookFragment != other.comicBookFragment) return false
				if (textBookFragment != other.textBookFragment) return false
				if (textSerialFragment != other.textSerialFragment) return false

				return true
			}

			override fun hashCode(): Int {
				var result = __typename.hashCode()
				// A null fragment contributes 0. For example, an entry with only a text book set
				// hashes as ((h*31)*31 + t)*31*31, where h is the typename hash and t is the text
				// book's hash.
				result = 31 * result + (audioBookFragment?.hashCode() ?: 0)
				result = 31 * result + (comicBookFragment?.hashCode() ?: 0)
				result = 31 * result + (textBookFragment?.hashCode() ?: 0)
				result = 31 * result + (textSerialFragment?.hashCode() ?: 0)
				return result
			}

			override fun toString(): String {
				return "Page(__typename=$__typename, audioBookFragment=$audioBookFragment, " +
					"comicBookFragment=$comicBookFragment, textBookFragment=$textBookFragment, " +
					"textSerialFragment=$textSerialFragment)"
			}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TopSection) return false

		// Items are compared first, which compares the cursor and then every page.
		if (items != other.items) return false
		if (name != other.name) return false
		if (uuid != other.uuid) return false

		return true
	}

	override fun hashCode(): Int {
		var result = items.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + uuid.hashCode()
		return result
	}

	override fun toString(): String {
		// The printed label is "TopSectionFragment", not the class name.
		return "TopSectionFragment(items=$items, name=$name, uuid=$uuid)"
	}
}
