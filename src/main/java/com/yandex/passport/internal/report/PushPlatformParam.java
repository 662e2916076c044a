/*
 * Report parameter that pairs the fixed name push_platform with a caller-supplied platform string.
 */
package com.yandex.passport.internal.report;

public final class PushPlatformParam implements ReportParameter {
    private final String name;
    private final String value;

    public PushPlatformParam(String value) {
        this.name = "push_platform";
        // A null platform is stored as the empty string, so getValue never returns null.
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
