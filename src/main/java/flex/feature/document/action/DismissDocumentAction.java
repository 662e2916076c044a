package flex.feature.document.action;

import event.DocumentEvent;
import handler.ActionContext;
import handler.ActionHandler;
import model.Action2;

/**
 * Handler that emits a document-closed event whatever the incoming action holds.
 */
public final class DismissDocumentAction implements ActionHandler {

	public static final DismissDocumentAction INSTANCE = new DismissDocumentAction();

	private DismissDocumentAction() {}

	@Override
	public void onRetry(Action2 action, ActionContext context) {
		// Cast assumes retries carry a ReloadAction; any other action type throws
		// ClassCastException.
		execute((ReloadAction) action, context);
	}

	/**
	 * The action is never read; only the context's event channel is used.
	 */
	public void execute(ReloadAction ignored, ActionContext context) {
		// Kotlin default-argument constructor: mask 1 leaves the first argument at its default
		context.getEvents().send(
				new DocumentEvent.DocumentClosed(false, 1, null)
		);
	}

}
