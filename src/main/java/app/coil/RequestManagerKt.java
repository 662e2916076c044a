/*
 * Keeps one ViewRequestDelegate per View, stored as a view tag under R.id.coil3_request_manager.
 * requestManagerFor first reads the tag without locking and falls back to createRequestManager
 * only when no delegate is found. createRequestManager stores a new delegate as the tag value and
 * also registers it as the view's attach-state listener.
 */
package app.coil;

import android.view.View;

import coil3.core.R;

public abstract class RequestManagerKt {
	public static final ViewRequestDelegate requestManagerFor(final View view) {
		final int coil3_request_manager = R.id.coil3_request_manager;
		final Object tag = view.getTag(coil3_request_manager);
		// A tag holding any other kind of object is treated the same as a missing tag.
		final ViewRequestDelegate viewRequestDelegate = tag instanceof ViewRequestDelegate ? (ViewRequestDelegate) tag : null;
		return (viewRequestDelegate == null) ? createRequestManager(view) : viewRequestDelegate;
	}

	// Re-checks the tag under the view's lock so only one delegate is attached
	private static final ViewRequestDelegate createRequestManager(final View view) {
		synchronized(view) {
			final int coil3_request_manager = R.id.coil3_request_manager;
			final Object tag = view.getTag(coil3_request_manager);
			final ViewRequestDelegate viewRequestDelegate = tag instanceof ViewRequestDelegate ? (ViewRequestDelegate) tag : null;
			ViewRequestDelegate viewRequestDelegate2 = viewRequestDelegate;
			if(viewRequestDelegate == null) {
				viewRequestDelegate2 = new ViewRequestDelegate(view);
				// Registering the delegate as an attach-state listener lets it receive this view's
				// attach and detach events.
				view.addOnAttachStateChangeListener(viewRequestDelegate2);
				view.setTag(coil3_request_manager, viewRequestDelegate2);
			}
			return viewRequestDelegate2;
		}
	}
}
