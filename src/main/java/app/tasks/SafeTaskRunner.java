/*
 * Parser base whose final decodeFrom delegates to execute. Any Throwable from execute, including
 * Errors, is passed to onError, and onError's return value becomes the result instead of the
 * failure propagating.
 */
package app.tasks;

import app.serialization4.AbstractActionParser;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public abstract class SafeTaskRunner extends AbstractActionParser {

    @Override
    protected final Object decodeFrom(Json json, JsonElement element) {
        try {
            return execute(json, element);
        } catch (Throwable error) {
            return onError(json, element, error);
        }
    }

    protected abstract Object execute(Json json, JsonElement element);

    protected abstract Object onError(Json json, JsonElement element, Throwable error);
}
