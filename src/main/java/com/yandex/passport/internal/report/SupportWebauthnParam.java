package com.yandex.passport.internal.report;

/**
 * Boolean parameter "support_webauthn", sent as "true" or "false".
 */
public final class SupportWebauthnParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public SupportWebauthnParam(final boolean b) {
        this.name = "support_webauthn";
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
