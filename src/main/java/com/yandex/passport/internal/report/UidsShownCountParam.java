/*
 * Report parameter named uids_shown_count whose value is the decimal text of an int count.
 */
package com.yandex.passport.internal.report;

public final class UidsShownCountParam implements ReportParameter {
    private final String name;
    private final String value;

    public UidsShownCountParam(int value) {
        this.name = "uids_shown_count";
        // Converted once at construction: 3 becomes 3 and 0 becomes 0 as strings, so the value is
        // never null.
        this.value = String.valueOf(value);
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getName() {
        return this.name;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getValue() {
        return this.value;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isReportable() {
        // The shared helper decides reportability, not this class.
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }
}
