package flex.feature.document.action;

import event.DocumentEvent;
import handler.ActionContext;
import handler.ActionHandler;
import action.Action;

/**
 * Handler that emits a document-closed event whatever the incoming action holds.
 */
public final class DismissDocumentAction implements ActionHandler {

	public static final DismissDocumentAction INSTANCE = new DismissDocumentAction();

	private DismissDocumentAction() {}

	@Override
	public void perform(Action action, ActionContext context) {
		// Registered for ReloadAction only; any other action type throws ClassCastException.
		execute((ReloadAction) action, context);
	}

	/**
	 * The action is never read; only the context's event channel is used.
	 */
	public void execute(ReloadAction ignored, ActionContext context) {
		// The event keeps its default (animated) close.
		context.getEvents().send(
				new DocumentEvent.DocumentClosed()
		);
	}

}
