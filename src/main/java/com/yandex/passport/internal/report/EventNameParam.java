/*
 * Report parameter that pairs the fixed name event_name with a caller-supplied string.
 */
package com.yandex.passport.internal.report;

public final class EventNameParam implements ReportParameter {
    private final String name;
    private final String value;

    public EventNameParam(String value) {
        this.name = "event_name";
        // A null argument is stored as the four-letter text null, so getValue never returns null.
        if (value == null) {
            value = "null";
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
