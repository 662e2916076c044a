package com.yandex.passport.internal.report;

/**
 * Integer parameter "code". The int is stored as decimal text, e.g. -1 becomes "-1".
 */
public final class CodeParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public CodeParam(final int n) {
        this.name = "code";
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
