/*
 * Immutable snapshot of a text selection: two optional endpoints, two handle flags, cfi, position,
 * content, highlight and rects. Every change goes through copy, which update and swapEndpoints
 * build on, so each edit returns a new instance. A selection counts as active only when both
 * endpoints are non-null. EMPTY has neither endpoint, empty strings and no rects.
 */
package app.selection

import app.marker3.Marker
import selection.SelectionPoint

class SelectionState2(
	val startPoint: SelectionPoint?,
	val endPoint: SelectionPoint?,
	val startHandleActive: Boolean,
	val endHandleActive: Boolean,
	val cfi: String,
	val position: Int?,
	val content: String,
	val highlight: Marker?,
	val rects: List<Any>
) {

	fun swapEndpoints(): SelectionState2 {
		// Swapping needs both endpoints, so on an inactive selection require throws
		// IllegalArgumentException.
		require(isActive) { "swapPaws() when selection is inactive" }
		return copy(
			startPoint = endPoint,
			endPoint = startPoint
		)
	}

	fun update(
		startPointActive: Boolean? = null,
		endPointActive: Boolean? = null,
		startHandleActive: Boolean? = null,
		endHandleActive: Boolean? = null,
		highlight: Marker? = null
	): SelectionState2 {

		// A null argument keeps the current value, so update can never clear a highlight. The
		// isActive copy is applied only to endpoints that exist. For example, startPointActive =
		// true with a null startPoint leaves startPoint null.
		return copy(
			startPoint = startPointActive?.let { startPoint?.copy(isActive = it) } ?: startPoint,
			endPoint = endPointActive?.let { endPoint?.copy(isActive = it) } ?: endPoint,
			startHandleActive = startHandleActive ?: this.startHandleActive,
			endHandleActive = endHandleActive ?: this.endHandleActive,
			highlight = highlight ?: this.highlight
		)
	}

	/**
	 * Written by hand to mirror a data class copy, with each parameter defaulting to the current
	 * field.
	 */
	fun copy(
		startPoint: SelectionPoint? = this.startPoint,
		endPoint: SelectionPoint? = this.endPoint,
		startHandleActive: Boolean = this.startHandleActive,
		endHandleActive: Boolean = this.endHandleActive,
		cfi: String = this.cfi,
		position: Int? = this.position,
		content: String = this.content,
		highlight: Marker? = this.highlight,
		rects: List<Any> = this.rects
	) = SelectionState2(
		startPoint = startPoint,
		endPoint = endPoint,
		startHandleActive = startHandleActive,
		endHandleActive = endHandleActive,
		cfi = cfi,
		position = position,
		content = content,
		highlight = highlight,
		rects = rects
	)

	/**
	 * Depends on the endpoints alone; the handle flags do not affect it.
	 */
	val isActive: Boolean
		get() = startPoint != null && endPoint != null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SelectionState2) return false

		if (startPoint != other.startPoint) return false
		if (endPoint != other.endPoint) return false
		if (startHandleActive != other.startHandleActive) return false
		if (endHandleActive != other.endHandleActive) return false
		if (cfi != other.cfi) return false
		if (position != other.position) return false
		if (content != other.content) return false
		if (highlight != other.highlight) return false
		if (rects != other.rects) return false
		return true
	}

	override fun hashCode(): Int {
		var result = startPoint?.hashCode() ?: 0
		result = 31 * result + (endPoint?.hashCode() ?: 0)
		result = 31 * result + startHandleActive.hashCode()
		result = 31 * result + endHandleActive.hashCode()
		result = 31 * result + cfi.hashCode()
		// A null position hashes as 0, the same as position 0.
		result = 31 * result + (position ?: 0)
		result = 31 * result + content.hashCode()
		result = 31 * result + (highlight?.hashCode() ?: 0)
		result = 31 * result + rects.hashCode()
		return result
	}

	/**
	 * Only the endpoints are printed; the other fields are left out.
	 */
	override fun toString(): String {
		return "SelectionState(startPoint=$startPoint, endPoint=$endPoint)"
	}

	companion object {

		val EMPTY = SelectionState2(
			startPoint = null, endPoint = null,
			startHandleActive = false, endHandleActive = false,
			cfi = "", content = "", position = null,
			highlight = null, rects = emptyList()
		)
	}
}
