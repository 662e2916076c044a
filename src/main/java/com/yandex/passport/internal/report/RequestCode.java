/*
 * Wraps an int as the request_code report parameter, stored as its decimal text.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра request_code
 */
public final class RequestCode implements ReportParameter {

    private final String name;
    private final String value;

    public RequestCode(int requestCode) {
        name = "request_code";
        // Example: 42 becomes "42", and -1 becomes "-1".
        value = String.valueOf(requestCode);
    }

    @Override
    public boolean isReportable() {
        // Uses the shared helper with this instance.
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
