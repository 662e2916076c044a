/*
 * Handler that passes a SetDocumentModeAction's query and document to setDocumentMode, defaulting
 * animated to true and forced to false when unset.
 */
package handlers;

import action.Action;

import control.Controller;
import control.ControllerProvider;

import query.DocumentQuery;

import flex.core.model.Document;

import handler.ActionContext;
import handler.ActionHandler;

public final class SetDocumentModeHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public SetDocumentModeHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext actionContext) {
        // Any action other than a SetDocumentModeAction makes this cast throw ClassCastException.
        handle((SetDocumentModeAction) action, actionContext);
    }

    public void handle(SetDocumentModeAction action, ActionContext actionContext) {
        Controller controller = controllerProvider.get();
        DocumentQuery query = action.getQuery();
        Document document = action.getDocument();
        Boolean boolValue = action.getAnimated();
        boolean animated = boolValue != null ? boolValue : true;
        Boolean boolValue2 = action.getForced();
        // For example, an action with animated null and forced true calls setDocumentMode(query,
        // document, true, true).
        controller.setDocumentMode(query, document, animated, boolValue2 != null ? boolValue2 : false);
    }
}
