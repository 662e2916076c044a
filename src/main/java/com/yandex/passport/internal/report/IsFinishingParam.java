package com.yandex.passport.internal.report;

/**
 * Boolean parameter "is_finishing", sent as "true" or "false".
 */
public final class IsFinishingParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public IsFinishingParam(final boolean b) {
        this.name = "is_finishing";
        this.value = String.valueOf(b);
    }
    
    /**
     * Uses the shared reportability rule, since a boolean always has a value.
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
