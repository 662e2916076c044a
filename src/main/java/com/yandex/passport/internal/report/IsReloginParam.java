package com.yandex.passport.internal.report;

/**
 * Boolean parameter "is_relogin", rendered with String.valueOf as "true" or "false".
 */
public final class IsReloginParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public IsReloginParam(final boolean b) {
        this.name = "is_relogin";
        this.value = String.valueOf(b);
    }
    
    /**
     * Reportability comes from the shared helper.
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
