/*
 * Wraps an int as the size report parameter, kept as its decimal string.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра size
 */
public final class Size2 implements ReportParameter {

    private final String name;
    private final String value;

    public Size2(int size) {
        name = "size";
        // Example: 0 gives "0", and a negative size keeps its minus sign.
        value = String.valueOf(size);
    }

    @Override
    public boolean isReportable() {
        // Delegates to ReportParameterHelper with this instance.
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
