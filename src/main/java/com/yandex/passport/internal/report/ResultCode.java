/*
 * Wraps an int as the result_code report parameter, turning it into decimal text once.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра result_code
 */
public final class ResultCode implements ReportParameter {

    private final String name;
    private final String value;

    public ResultCode(int resultCode) {
        name = "result_code";
        // Example: 0 gives "0", and -1 gives "-1".
        value = String.valueOf(resultCode);
    }

    @Override
    public boolean isReportable() {
        // Delegates to ReportParameterHelper, as the other parameters do.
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
