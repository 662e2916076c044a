/*
 * Action handler that unpacks an ApplyOptionsAction, fills in defaults for options left unset, and
 * forwards everything to the controller's applyOptions.
 */
package handlers;

import action.Action;

import control.Controller;
import control.ControllerProvider;

import query.DocumentQuery;

import app.serialization.JsonConverter;

import flex.core.model.Document;

import kotlinx.serialization.json.JsonObject;

import java.util.Map;

import handler.ActionContext;
import handler.ActionHandler;

public final class ApplyOptionsHandler implements ActionHandler {
    private final ControllerProvider controllerProvider;

    public ApplyOptionsHandler(ControllerProvider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void perform(Action action, ActionContext context) {
        // Throws ClassCastException if the dispatched action is not an ApplyOptionsAction.
        handle((ApplyOptionsAction) action, context);
    }

    public void handle(ApplyOptionsAction action, ActionContext context) {
        JsonObject flags = action.getFlags();
        // Absent flags stay null rather than becoming an empty map.
        Map<String, Object> flagsMap = flags != null ? JsonConverter.convertMap(flags) : null;
        // The controller is fetched from the provider on every call, not cached.
        Controller controller = controllerProvider.get();
        DocumentQuery query = action.getQuery();
        Document document = action.getDocument();
        Boolean boolValue = action.isSilent();
        // Defaults when unset: silent is false, while cached, strict, visible and notify are true.
        // Duration is passed through as is and may be null.
        boolean silent = boolValue != null ? boolValue : false;
        Boolean boolValue2 = action.isCached();
        // The cached flag is held in a variable named empty and passed in that argument position.
        boolean empty = boolValue2 != null ? boolValue2 : true;
        Boolean boolValue3 = action.isStrict();
        boolean strict = boolValue3 != null ? boolValue3 : true;
        Boolean boolValue4 = action.isVisible();
        boolean visible = boolValue4 != null ? boolValue4 : true;
        Float floatValue = action.getDuration();
        Boolean boolValue5 = action.isNotify();
        controller.applyOptions(query, document, silent, empty, strict, visible, floatValue, boolValue5 != null ? boolValue5 : true, flagsMap);
    }
}
