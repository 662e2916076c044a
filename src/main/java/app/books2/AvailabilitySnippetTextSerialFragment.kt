/*
 * An immutable value that joins a typename, an Availability wrapper and snippet fields;
 * Availability pairs its own typename with an AvailabilityFragment.
 */
package app.books2

data class AvailabilitySnippetTextSerialFragment(
	val __typename: String,
	val availability: Availability,
	val snippetTextSerialFragment: SnippetTextSerialFragment
) {
	data class Availability(
		val __typename: String,
		val availabilityFragment: AvailabilityFragment
	)
}
