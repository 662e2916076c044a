/*
 * Wraps a long as a report parameter with a fixed name and a decimal string value, both computed
 * once and kept final.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра exit_timestamp_epoch_ms
 */
public final class ExitTimestamp implements ReportParameter {

    private final String name;
    private final String value;

    public ExitTimestamp(long exitTimestamp) {
        name = "exit_timestamp_epoch_ms";
        // Example: an argument of 1700 gives "1700", and a negative argument keeps its minus sign.
        value = String.valueOf(exitTimestamp);
    }

    @Override
    public boolean isReportable() {
        // Defers the decision to the shared helper, passing this instance.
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
