/*
 * Report parameter that pairs the fixed name notification_message with a caller-supplied message
 * string.
 */
package com.yandex.passport.internal.report;

public final class NotificationMessageParam implements ReportParameter {
    private final String name;
    private final String value;

    public NotificationMessageParam(String value) {
        this.name = "notification_message";
        // A null message becomes the empty string, unlike EventNameParam, which stores the text
        // null. getValue therefore never returns null.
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
        // The shared helper decides reportability.
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }
}
