/*
 * Holds an audiobook's optional progress item, which pairs a __typename with a ProgressFragment.
 * Both classes compare by value.
 */
package app.books2

class ProgressAudioBookFragment(
	val progress: ProgressAudioBookItem?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProgressAudioBookFragment) return false

		if (progress != other.progress) return false

		return true
	}

	override fun hashCode(): Int {
		// A null progress hashes to 0, so two fragments without progress are equal and share a
		// hash.
		return progress?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "ProgressAudioBookFragment(progress=$progress)"
	}

	class ProgressAudioBookItem(
		val __typename: String,
		val progressFragment: ProgressFragment,
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ProgressAudioBookItem) return false

			if (__typename != other.__typename) return false
			if (progressFragment != other.progressFragment) return false

			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + progressFragment.hashCode()
			return result
		}

		override fun toString(): String {
			// The printed label is "Progress", not the class name.
			return "Progress(__typename=$__typename, progressFragment=$progressFragment)"
		}
	}
}
