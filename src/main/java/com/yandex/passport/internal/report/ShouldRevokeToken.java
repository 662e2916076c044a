/*
 * Wraps a boolean as the should_revoke_token report parameter, set once and kept final.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра should_revoke_token
 */
public final class ShouldRevokeToken implements ReportParameter {

    private final String name;
    private final String value;

    public ShouldRevokeToken(boolean shouldRevokeToken) {
        name = "should_revoke_token";
        // The value is always "true" or "false", taken from String.valueOf.
        value = String.valueOf(shouldRevokeToken);
    }

    @Override
    public boolean isReportable() {
        // The same helper delegation used by the other parameter classes.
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
