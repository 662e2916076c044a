/*
 * Turns a saved note dialog result into a new Marker and hands it to onSaved; it does not store
 * anything itself.
 */
package com.lanvivan.reader.book

import app.marker3.Marker
import notes.NoteDialog
import java.util.UUID

class SelectionSaveCallback(
	private val markerNumber: Int?,
	private val actions: BookReaderActivity.PelnoVikActions,
	private val onSaved: (Marker) -> Unit,
) : NoteDialog.Callback {
	/**
	 * Each save gets a fresh random UUID and is always created unsynced. It is marked private only
	 * when the book is loaded and private, so a null book gives false.
	 */
	override fun onSave(text: String, translation: String, cfi: String) {
		onSaved(
			Marker(
				UUID.randomUUID().toString(),
				cfi,
				text,
				translation,
				isSynced = false,
				markerNumber = markerNumber,
				isPrivate =
					actions.book.value?.isPrivate == true,
			),
		)
	}
}
