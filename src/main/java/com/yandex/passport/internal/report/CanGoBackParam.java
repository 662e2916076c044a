package com.yandex.passport.internal.report;

/**
 * Boolean parameter "can_go_back", sent as "true" or "false".
 */
public final class CanGoBackParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public CanGoBackParam(final boolean b) {
        this.name = "can_go_back";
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
