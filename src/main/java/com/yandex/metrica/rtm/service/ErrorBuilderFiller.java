/*
 * Fills an rtm error report from JSON. createBuilder starts an error builder with the message
 * given at construction, and the custom-field step adds the stacktrace, level, silent flag, url
 * and a map of generic variables when they are present.
 */
package com.yandex.metrica.rtm.service;

import com.yandex.browser.rtm.ErrorLevel;
import com.yandex.browser.rtm.Silent;

import java.util.Iterator;

import rtmlib.ReportBuilder;
import rtmlib.Rtm;

import rtmevents.ErrorEventBuilder;

import org.json.JSONObject;

public class ErrorBuilderFiller extends BuilderFiller {

    private static final String KEY_STACKTRACE = "stacktrace";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_SILENT = "silent";
    private static final String KEY_URL = "url";
    private static final String KEY_GENERIC_VARIABLES = "genericVariables";

    private final String message;

    public ErrorBuilderFiller(JSONObject json, String message) {
        super(json);
        this.message = message;
    }

    @Override
    protected void fillCustomFields(ReportBuilder builder) {
        // The generic ReportBuilder is cast to ErrorEventBuilder. This holds as long as the
        // builder came from this class's createBuilder.
        fillCustomFields((ErrorEventBuilder) builder);
    }

    @Override
    public ErrorEventBuilder createBuilder(Rtm rtm) {
        return rtm.errorBuilder(message);
    }

    protected void fillCustomFields(ErrorEventBuilder builder) {
        String stacktrace = json.optString(KEY_STACKTRACE, null);
        if (stacktrace != null) {
            builder.setStacktrace(stacktrace);
        }

        // A missing or unrecognised level gives null, so no level is set. Matching is
        // case-sensitive, so "INFO" is ignored.
        ErrorLevel errorLevel = parseLevel(json.optString(KEY_LEVEL, null));
        if (errorLevel != null) {
            builder.setLevel(errorLevel);
        }

        Silent silent = parseSilent(json);
        if (silent != null) {
            builder.setSilent(silent);
        }

        String url = json.optString(KEY_URL, null);
        if (url != null) {
            builder.setUrl(url);
        }

        JSONObject variables = json.optJSONObject(KEY_GENERIC_VARIABLES);
        if (variables != null) {
            Iterator<String> keys = variables.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key of the nested genericVariables object is copied with its value read as
                // a string; for example, {"tab":3} becomes tab -> "3".
                builder.putGenericVariable(key, variables.optString(key, null));
            }
        }
    }

    private ErrorLevel parseLevel(String levelString) {
        if ("info".equals(levelString)) {
            return ErrorLevel.INFO;
        } else if ("debug".equals(levelString)) {
            return ErrorLevel.DEBUG;
        } else if ("warn".equals(levelString)) {
            return ErrorLevel.WARN;
        } else if ("error".equals(levelString)) {
            return ErrorLevel.ERROR;
        } else if ("fatal".equals(levelString)) {
            return ErrorLevel.FATAL;
        }
        return null;
    }

    private Silent parseSilent(JSONObject json) {
        if (json.has(KEY_SILENT)) {
            // Whether the key is present decides if silent is set at all. A present value that is
            // neither a boolean nor "true" reads as false and gives Silent.FALSE.
            return (json.optBoolean(KEY_SILENT)) ? Silent.TRUE : Silent.FALSE;
        }
        return null;
    }

    String getMessage() {
        return message;
    }
}
