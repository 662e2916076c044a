package com.yandex.passport.internal.report;

/**
 * Parameter "mask_master_token". The raw token is passed through ReportFormatter before it is
 * stored.
 */
public final class MaskMasterTokenParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public MaskMasterTokenParam(final String s) {
        this.name = "mask_master_token";
        // Unlike the new-token parameter, there is no null fallback here, so null handling depends
        // on formatString.
        this.value = ReportFormatter.formatString(s);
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
