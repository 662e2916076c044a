package com.yandex.passport.internal.report;

/**
 * Boolean parameter "success", sent as "true" or "false".
 */
public final class SuccessParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public SuccessParam(final boolean b) {
        this.name = "success";
        this.value = String.valueOf(b);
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
