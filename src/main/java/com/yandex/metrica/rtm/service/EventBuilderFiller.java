/*
 * Fills an rtm event report from JSON. createBuilder picks an int, float or string event builder
 * from eventValueType and parses eventValue to match. The custom-field step sets the loggedIn flag
 * when it is present.
 */
package com.yandex.metrica.rtm.service;

import rtmlib.ReportBuilder;
import rtmlib.Rtm;

import rtmevents.EventBuilder;

import org.json.JSONObject;

public class EventBuilderFiller extends BuilderFiller {

    private static final String DEFAULT_EVENT_VALUE_TYPE = "STRING";
    private static final String TAG = "[EventBuilderFiller]";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_EVENT_VALUE_TYPE = "eventValueType";
    private static final String KEY_EVENT_VALUE = "eventValue";
    private static final String EVENT_VALUE_TYPE_INT = "INT";
    private static final String EVENT_VALUE_TYPE_FLOAT = "FLOAT";
    private static final String EVENT_VALUE_TYPE_STRING = "STRING";

    private final String name;

    public EventBuilderFiller(JSONObject json, String name) {
        super(json);
        this.name = name;
    }

    @Override
    protected void fillCustomFields(ReportBuilder builder) {
        fillCustomFields((EventBuilder) builder);
    }

    @Override
    public EventBuilder createBuilder(Rtm rtm) {
        // A missing type means STRING, and any unknown type also falls through to the string
        // builder; for example, "DOUBLE" gives a string event.
        String type = json.optString(KEY_EVENT_VALUE_TYPE, DEFAULT_EVENT_VALUE_TYPE);
        String value = json.optString(KEY_EVENT_VALUE, null);
        switch (type) {
            case EVENT_VALUE_TYPE_INT:
                return rtm.intEventBuilder(name, parseInt(value));
            case EVENT_VALUE_TYPE_FLOAT:
                return rtm.floatEventBuilder(name, parseFloat(value));
            case EVENT_VALUE_TYPE_STRING:
            default:
                return rtm.stringEventBuilder(name, value);
        }
    }

    protected void fillCustomFields(EventBuilder builder) {
        // Checked with has, so loggedIn is only set when the key exists and the builder keeps its
        // own default otherwise.
        if (json.has(KEY_LOGGED_IN)) {
            builder.setLoggedIn(json.optBoolean(KEY_LOGGED_IN));
        }
    }

    private float parseFloat(String value) {
        // A missing or unparsable value becomes 0; for example, "1.5e" and null both yield 0f.
        float floatValue = 0;
        if (value != null) {
            try {
                floatValue = Float.parseFloat(value);
            } catch (Throwable ignored) {
            }
        }
        return floatValue;
    }

    private int parseInt(String value) {
        // Ints use the same fallback: "12" gives 12, while "12.0" or a value beyond int range
        // fails to parse and gives 0.
        int intValue = 0;
        if (value != null) {
            try {
                intValue = Integer.parseInt(value);
            } catch (Throwable ignored) {
            }
        }
        return intValue;
    }

    String getName() {
        return name;
    }

}
