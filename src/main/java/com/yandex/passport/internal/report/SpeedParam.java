package com.yandex.passport.internal.report;

/**
 * Numeric parameter "speed". The long is converted to decimal text, e.g. 1500 becomes "1500" and a
 * negative value keeps its minus sign.
 */
public final class SpeedParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public SpeedParam(final long n) {
        this.name = "speed";
        this.value = String.valueOf(n);
    }
    
    /**
     * Shared reportability rule.
     */
    @Override
    public boolean isReportable() {
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public String getValue() {
        return this.value;
    }
}
