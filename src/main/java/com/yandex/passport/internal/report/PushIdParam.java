/*
 * Report parameter that pairs the fixed name push_id with a caller-supplied identifier string.
 */
package com.yandex.passport.internal.report;

public final class PushIdParam implements ReportParameter {
    private final String name;
    private final String value;

    public PushIdParam(String value) {
        this.name = "push_id";
        // A null id is stored as the empty string, so getValue never returns null.
        if (value == null) {
            value = "";
        }
        this.value = value;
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
