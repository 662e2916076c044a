/*
 * Wraps a boolean as the show_close_button report parameter, with name and value fixed in the
 * constructor.
 */
package com.yandex.passport.internal.report;

/**
 * Значение параметра show_close_button
 */
public final class ShowCloseButton implements ReportParameter {

    private final String name;
    private final String value;

    public ShowCloseButton(boolean showCloseButton) {
        name = "show_close_button";
        // For example, false becomes "false", and true becomes "true".
        value = String.valueOf(showCloseButton);
    }

    @Override
    public boolean isReportable() {
        // Passes this instance to the shared helper to decide.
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
