/*
 * Wraps a session hash string as the session_hash report parameter, replacing null with a text
 * placeholder.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра session_hash
 */
public final class SessionHash implements ReportParameter {

    private final String name;
    private final String value;

    public SessionHash(String sessionHash) {
        name = "session_hash";
        // A null hash is stored as "null", so it cannot be told apart from a hash whose text is
        // "null".
        value = sessionHash == null ? "null" : sessionHash;
    }

    @Override
    public boolean isReportable() {
        // Leaves reportability to ReportParameterHelper.
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
