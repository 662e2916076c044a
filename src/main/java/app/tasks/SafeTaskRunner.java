package app.tasks;

import app.parsing.AbstractActionParser;

import json2.Json2;
import json2.JsonElement;

/**
 * Parses through execute() and routes every failure to onError() instead of propagating it.
 */
public abstract class SafeTaskRunner extends AbstractActionParser {

    /**
     * Final, so subclasses cannot bypass the error routing.
     */
    @Override
    protected final Object parse(Json2 json, JsonElement element) {
        try {
            return execute(json, element);
        } catch (Throwable error) {
            return onError(json, element, error);
        }
    }

    protected abstract Object execute(Json2 json, JsonElement element);

    protected abstract Object onError(Json2 json, JsonElement element, Throwable error);
}
