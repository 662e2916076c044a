/*
 * Wraps a service string as the service report parameter, with a value fixed at construction.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра service
 */
public final class Service2 implements ReportParameter {

    private final String name;
    private final String value;

    public Service2(String service) {
        name = "service";
        // A String argument resolves to String.valueOf(Object), so a null service becomes the text
        // "null" rather than throwing.
        value = String.valueOf(service);
    }

    @Override
    public boolean isReportable() {
        // Delegates to the shared helper with this instance.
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
