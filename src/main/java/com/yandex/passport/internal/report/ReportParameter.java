package com.yandex.passport.internal.report;

public interface ReportParameter {
    String getName();

    String getValue();

    boolean isReportable();

    /**
     * Holds the shared default that every parameter class here delegates to.
     */
    public static abstract class ReportParameterHelper {
        // Every parameter is reportable by default.
        public static boolean isReportable(ReportParameter reportParameter) {
            return true;
        }
    }
}
