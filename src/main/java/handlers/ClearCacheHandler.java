/*
 * Handler that casts the action to HideOverlayAction and asks the controller to hide the overlay
 * with the action's tag.
 */
package handlers;

import action.Action;

import control.ControllerProvider;

import handler.ActionContext;
import handler.ActionHandler;

public final class ClearCacheHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public ClearCacheHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext context) {
        handle((HideOverlayAction) action, context);
    }

    public void handle(HideOverlayAction action, ActionContext context) {
        // The second argument is always false, whatever the action holds.
        controllerProvider.get().hideOverlay(action.getTag(), false);
    }
}
