package com.yandex.passport.internal.report;

/**
 * Boolean parameter "xtoken_has_muid", reported as "true" or "false".
 */
public final class XtokenHasMuidParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public XtokenHasMuidParam(final boolean b) {
        this.name = "xtoken_has_muid";
        this.value = String.valueOf(b);
    }
    
    /**
     * The shared rule applies; the value is always set.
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
