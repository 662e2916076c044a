/*
 * Models the two kinds of debug-panel entries: a general-info field, named by an enum key and
 * holding a string value, and a log record that keeps every field as a string except for its
 * level.
 */
package com.yandex.plus.core.debug.panel.api.data

/**
 * Because the class is sealed, a `when` over its two subclasses can be exhaustive.
 */
public sealed class DebugPanelInfoItem {
    public data class DebugPanelGeneralInfo(public val key: FieldKey, public val value: String) {
        public enum class FieldKey {
            USER_ID, SESSION_ID, DEVICE_ID, DEVICE_MODEL, OS_VERSION, SDK_VERSION, METRICS_UUID,
            ENVIRONMENT, WEB_VIEW_VERSION, USER_AGENT, ERROR_MESSAGE
        }

        /**
         * Set to the constant's name at construction, such as "USER_ID". Because it is declared in
         * the class body, equals, hashCode, copy and toString leave it out.
         */
        public val keyName: String = key.name
    }

    public data class LogDetails(
        public val sessionId: String,
        public val timestamp: String,
        public val tag: String,
        public val level: DebugPanelLogLevel,
        public val rawLevel: String,
        public val message: String,
        public val location: String,
        public val function: String,
        public val thread: String,
        public val threadSequence: String
    ) {
        public enum class DebugPanelLogLevel {
            VERBOSE, DEBUG, INFO, WARN, ERROR, UNSPECIFIED
        }
    }
}
