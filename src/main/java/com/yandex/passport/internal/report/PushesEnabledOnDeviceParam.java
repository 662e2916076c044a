/*
 * Report parameter named pushes_enabled_on_device that carries a boolean as text.
 */
package com.yandex.passport.internal.report;

public final class PushesEnabledOnDeviceParam implements ReportParameter {
    private final String name;
    private final String value;

    public PushesEnabledOnDeviceParam(boolean enabled) {
        this.name = "pushes_enabled_on_device";
        // String.valueOf yields exactly true or false, so the value is never null or empty.
        this.value = String.valueOf(enabled);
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
