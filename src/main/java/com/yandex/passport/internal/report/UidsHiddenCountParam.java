/*
 * Wraps an int count as the report parameter "uids_hidden_count", so 0 gives "0"; no range check
 * is made, and reportability is left to ReportParameterHelper.
 */
package com.yandex.passport.internal.report;

public final class UidsHiddenCountParam implements ReportParameter {
    private final String name;
    private final String value;

    public UidsHiddenCountParam(int count) {
        this.name = "uids_hidden_count";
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
