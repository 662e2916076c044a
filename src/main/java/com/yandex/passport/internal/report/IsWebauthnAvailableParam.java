package com.yandex.passport.internal.report;

/**
 * Boolean parameter "is_webauthn_available", sent as "true" or "false".
 */
public final class IsWebauthnAvailableParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public IsWebauthnAvailableParam(final boolean b) {
        this.name = "is_webauthn_available";
        this.value = String.valueOf(b);
    }
    
    /**
     * Uses the shared default reportability.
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
