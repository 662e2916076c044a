/*
 * Wraps a boolean as a report parameter named force_native, with a value of "true" or "false"
 * fixed at construction.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра force_native
 */
public final class ForceNative implements ReportParameter {

    private final String name;
    private final String value;

    public ForceNative(boolean forceNative) {
        name = "force_native";
        // Only two values are possible: true gives "true" and false gives "false".
        value = String.valueOf(forceNative);
    }

    @Override
    public boolean isReportable() {
        // Hands the decision to ReportParameterHelper with this instance.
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
