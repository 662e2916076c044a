/*
 * Handler that sets the controller's flag from a SetFlagAction, treating a missing value as true.
 */
package handlers;

import action.Action;

import control.Controller;
import control.ControllerProvider;

import handler.ActionContext;
import handler.ActionHandler;

public final class SetFlagHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public SetFlagHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext context) {
        // Any action other than a SetFlagAction makes this cast throw ClassCastException.
        handle((SetFlagAction) action, context);
    }

    public void handle(SetFlagAction action, ActionContext context) {
        Controller controller = controllerProvider.get();
        Boolean boolValue = action.getValue();
        // An action with no value therefore passes true, not false.
        controller.setFlag(boolValue != null ? boolValue : true);
    }
}
