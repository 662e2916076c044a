/*
 * Handler that passes an UpdateStateAction's state and refresh values to the controller unchanged,
 * with no defaults applied.
 */
package handlers;

import action.Action;

import control.ControllerProvider;

import handler.ActionContext;
import handler.ActionHandler;

public final class UpdateStateHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public UpdateStateHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext context) {
        // Any action other than an UpdateStateAction makes this cast throw ClassCastException.
        handle((UpdateStateAction) action, context);
    }

    public void handle(UpdateStateAction action, ActionContext context) {
        controllerProvider.get().updateState(action.getState(), action.getRefresh());
    }
}
