/*
 * Wraps an int count as a report parameter named "count", so 3 gives the value "3"; whether it is
 * reportable is left to ReportParameterHelper.
 */
package com.yandex.passport.internal.report;

public final class CountParam2 implements ReportParameter {
    private final String name;
    private final String value;

    public CountParam2(int count) {
        this.name = "count";
        this.value = String.valueOf(count);
    }

    @Override public boolean isReportable() {
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getValue() {
        return value;
    }
}
