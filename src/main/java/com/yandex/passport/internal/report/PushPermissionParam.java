/*
 * Report parameter named push_permission that carries a boolean as text.
 */
package com.yandex.passport.internal.report;

public final class PushPermissionParam implements ReportParameter {
    private final String name;
    private final String value;

    public PushPermissionParam(boolean value) {
        this.name = "push_permission";
        // String.valueOf turns the flag into exactly true or false, so only those two values reach
        // the report.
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
        // The shared helper decides reportability.
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }
}
