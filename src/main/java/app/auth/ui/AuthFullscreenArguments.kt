/*
 * Carries the fullscreen authorization screen's navigation arguments: the navigation source, the
 * messaging action to run once signed in, and whether a phone number is required. They round-trip
 * through a Bundle via toBundle and the Bundle constructor, and compare by value.
 */
package app.auth.ui

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.toBundle

class AuthFullscreenArguments(
	override val source: NavigationSource,
	val pendingAction: MessagingAction,
	val phoneRequired: Boolean = true
) : ArgumentsBase() {

	override val key =
		"Messaging.Arguments.Key.Fullscreen"

	/**
	 * Rebuilds from a Bundle written by toBundle. A missing action falls back to OpenChatList, and
	 * a missing "phone_required" reads as true, matching the primary default.
	 */
	constructor(bundle: Bundle) : this(
		ArgumentsBase.readSource(bundle),
		MessagingAction.fromBundle(bundle) ?: MessagingAction.OpenChatList,
		bundle.getBoolean(
			"phone_required",
			true
		)
	)

	fun toBundle(): Bundle = createBundle().apply {
		putAll(pendingAction.toBundle())
		// This key must match the one read in the Bundle constructor, or the flag would silently
		// revert to true.
		putBoolean("phone_required", phoneRequired)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AuthFullscreenArguments) return false

		if (source != other.source) return false
		if (pendingAction != other.pendingAction) return false
		if (phoneRequired != other.phoneRequired) return false

		return true
	}

	override fun hashCode(): Int {
		var result = source.hashCode()
		result = 31 * result + pendingAction.hashCode()
		result = 31 * result + phoneRequired.hashCode()
		return result
	}

	override fun toString(): String {
		return "AuthFullscreenArguments(source=$source, " +
				"pendingAction=$pendingAction, phoneRequired=$phoneRequired)"
	}

	internal companion object
}
