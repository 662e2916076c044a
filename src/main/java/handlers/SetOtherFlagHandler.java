/*
 * Handler that sets the controller's other flag from a SetOtherFlagAction, treating a missing
 * value as true.
 */
package handlers;

import action.Action;

import control.Controller;
import control.ControllerProvider;

import handler.ActionContext;
import handler.ActionHandler;

public final class SetOtherFlagHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public SetOtherFlagHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext context) {
        // Any action other than a SetOtherFlagAction makes this cast throw ClassCastException.
        handle((SetOtherFlagAction) action, context);
    }

    public void handle(SetOtherFlagAction action, ActionContext context) {
        Controller controller = controllerProvider.get();
        Boolean boolValue = action.getValue();
        // An action with no value therefore passes true, not false.
        controller.setOtherFlag(boolValue != null ? boolValue : true);
    }
}
