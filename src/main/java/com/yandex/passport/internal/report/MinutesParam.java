/*
 * Report parameter named minutes whose value is the decimal text of an int.
 */
package com.yandex.passport.internal.report;

public final class MinutesParam implements ReportParameter {
    private final String name;
    private final String value;

    public MinutesParam(int value) {
        this.name = "minutes";
        // Converted once at construction: 15 becomes 15 and -2 becomes -2 as strings, so the value
        // is never null.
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
