package flex.feature.document.action;

import flex.engine.document2.DocumentActionsCallbacksConfig;
import event.DocumentEvent;
import flex.core.model.Document;
import handler.ActionContext;
import handler.ActionHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import action.Action;
import document.DocumentSettings;
import app.auth.token.SessionToken;

/**
 * Handler that republishes the action's document, attaching the session token to its settings when
 * one is registered.
 */
public final class LoadDocumentAction
		implements ActionHandler {

	public static final LoadDocumentAction INSTANCE = new LoadDocumentAction();

	private LoadDocumentAction() {}

	@Override
	public void perform(Action action, ActionContext context) {
		// Registered for UpdateDocumentAction only; any other action type throws
		// ClassCastException.
		execute((UpdateDocumentAction) action, context);
	}

	public void execute(
			UpdateDocumentAction action,
			ActionContext context
	) {
		// The registry may have no SessionToken, so null is handled on the next line instead of
		// being dereferenced.
		SessionToken token = (SessionToken) context.getComponents().getRegistry()
				.resolve(Reflection.getOrCreateKotlinClass(SessionToken.class));
		String rawToken = token == null ? null : token.getValue();

		context.getEvents().send(
				new DocumentEvent.DocumentLoaded(
						documentForToken(action, rawToken),
						DocumentActionsCallbacksConfig.Companion.getALL()
				)
		);
	}

	/**
	 * Returns the document untouched when there is no token; otherwise returns a copy whose shared
	 * settings carry that token in place of any earlier one.
	 */
	private Document documentForToken(
			UpdateDocumentAction action,
			String token
	) {
		if (token == null) {
			return action.getDocument();
		}
		DocumentSettings settings = DocumentSettings.Companion.of(
				CollectionsKt.listOf(new SessionToken(token))
		);
		// Only the shared part changes; every other part of the document is kept.
		Document document = action.getDocument();
		return document.copy(
				document.getContent(),
				document.getScaffold(),
				document.getShared().withSettings(settings),
				document.getActions(),
				document.getContext(),
				document.getTransitionSettings()
		);
	}

}
