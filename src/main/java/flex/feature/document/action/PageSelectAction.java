/*
 * Turns an OpenDocumentInput action into a PageSelected document event carrying the action's page
 * and location. The single shared INSTANCE holds no state.
 */
package flex.feature.document.action;

import event.DocumentEvent;
import handler.ActionContext;
import handler.ActionHandler;
import action.Action;

public final class PageSelectAction
		implements ActionHandler {

	public static final PageSelectAction INSTANCE = new PageSelectAction();

	private PageSelectAction() {}

	@Override
	public void perform(Action action, ActionContext context) {
		// Registered for OpenDocumentInput only; another action
		// type throws ClassCastException.
		execute((OpenDocumentInput) action, context);
	}

	public void execute(
			OpenDocumentInput action,
			ActionContext context
	) {
		// Sent through the context's event channel, and nothing is returned to the caller.
		context.getEvents().send(new DocumentEvent.PageSelected(
				action.getPage(),
				action.getLocation()
		));
	}

}
