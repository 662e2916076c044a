/*
 * Wraps a boolean as a report parameter named force_update, whose value string is set once and
 * never changes.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра force_update
 */
public final class ForceUpdate implements ReportParameter {

    private final String name;
    private final String value;

    public ForceUpdate(boolean forceUpdate) {
        name = "force_update";
        // For example, true becomes "true", and false becomes "false".
        value = String.valueOf(forceUpdate);
    }

    @Override
    public boolean isReportable() {
        // The same delegation to the shared helper used by the other parameters.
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
