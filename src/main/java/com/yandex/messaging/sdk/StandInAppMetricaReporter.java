/*
 * Implements the messenger's AppMetricaReporter with every method body empty, so events,
 * parameters, errors, string properties and session pauses and resumes sent through it are
 * discarded. It keeps no fields, so calls may come in any order and none of them affects a later
 * one.
 */
package com.yandex.messaging.sdk;

import com.yandex.messaging.AppMetricaReporter;

import io.appmetrica.analytics.RtmErrorEvent;

import java.util.Map;

/**
 * Stand-in: the messenger's metrics reporter. The maker's metrics service can't be had here, so every report is
 * dropped; the SDK component hands this out as its AppMetricaReporter.
 */
public final class StandInAppMetricaReporter implements AppMetricaReporter {
    /**
     * The one- to five-parameter event methods ignore every key and value, so null keys or values
     * are accepted and never read.
     */
    @Override
    public void logEventWithFiveParams(String event, String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4, String key5, Object value5) {
    }

    @Override
    public void logEventWithFourParams(String event, String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4) {
    }

    @Override
    public void logEventWithOneParam(String event, String key, Object value) {
    }

    @Override
    public void logEventWithThreeParams(String event, String key1, Object value1, String key2, Object value2, String key3, Object value3) {
    }

    @Override
    public void logEventWithTwoParams(String event, String key1, Object value1, String key2, Object value2) {
    }

    @Override
    public void logStringPair(String first, String second) {
    }

    /**
     * With no session state kept, an unpaired pauseSession or resumeSession changes nothing.
     */
    @Override
    public void pauseSession() {
    }

    @Override
    public void reportError(String message, Throwable error) {
    }

    /**
     * Neither the level nor the params map is read, so a null map passes through.
     */
    @Override
    public void reportErrorWithLevel(String message, RtmErrorEvent.ErrorLevel errorLevel, Map params) {
    }

    @Override
    public void reportEvent(String event) {
    }

    @Override
    public void reportEvent(String event, Map params) {
    }

    @Override
    public void reportThrowable(String message, Throwable error) {
    }

    @Override
    public void resumeSession() {
    }

    @Override
    public void setStringProperty(String key, String value) {
    }
}
