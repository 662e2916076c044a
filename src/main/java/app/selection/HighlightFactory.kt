/*
 * Turns a selection into a new visible marker with a random UUID id, no comment, and the
 * selection's position as its ranges.
 */
package app.selection

import app.marker3.Marker
import java.util.UUID

fun SelectionState2.createHighlight(instantly: Boolean): Marker {
	return Marker(
		id = UUID.randomUUID().toString(),
		cfi = cfi,
		content = content,
		comment = null,
		isHidden = false,
		ranges = position,
		isActive = instantly
	)
}
