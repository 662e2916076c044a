package flex.feature.document.action;

import flex.engine.document2.DocumentActionsCallbacksConfig;
import event.DocumentEvent;
import flex.core.model.Document;
import handler.ActionContext;
import handler.ActionHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import model.Action2;
import model.DocumentSettings;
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
	public void onRetry(Action2 action, ActionContext context) {
		// Cast assumes retries carry an UpdateDocumentAction; any other action type throws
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
						DocumentActionsCallbacksConfig.Companion.getAll()
				)
		);
	}

	/**
	 * Returns the document untouched when there is no token; otherwise returns a copy whose shared
	 * part carries settings holding only that token.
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
		// The nulls and 59 follow the Kotlin default-argument call form, so only the shared-part
		// argument replaces the original's value.
		return Document.copyWithDefaults(
				action.getDocument(),
				null,
				null,
				action.getDocument().getShared().withSettings(settings),
				null,
				null,
				null,
				59,
				null
		);
	}

}
