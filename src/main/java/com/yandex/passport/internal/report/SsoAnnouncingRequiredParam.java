package com.yandex.passport.internal.report;

/**
 * Boolean parameter "sso_announcing_required", sent as "true" or "false".
 */
public final class SsoAnnouncingRequiredParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public SsoAnnouncingRequiredParam(final boolean b) {
        this.name = "sso_announcing_required";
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
