/*
 * Handler that forwards a ForwardAction's query and document to the controller's setDocumentFlag,
 * with animated defaulting to true when unset.
 */
package handlers;

import action.Action;

import control.Controller;
import control.ControllerProvider;

import query.DocumentQuery;

import flex.core.model.Document;

import handler.ActionContext;
import handler.ActionHandler;

public final class SetDocumentFlagHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public SetDocumentFlagHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext actionContext) {
        // Any action other than a ForwardAction makes this cast throw ClassCastException.
        handle((ForwardAction) action, actionContext);
    }

    public void handle(ForwardAction forwardAction, ActionContext actionContext) {
        Controller controller = controllerProvider.get();
        DocumentQuery query = forwardAction.getQuery();
        Document document = forwardAction.getDocument();
        Boolean boolValue = forwardAction.getAnimated();
        // For example, an action whose animated value is null calls setDocumentFlag(query,
        // document, true).
        controller.setDocumentFlag(query, document, boolValue != null ? boolValue : true);
    }
}
