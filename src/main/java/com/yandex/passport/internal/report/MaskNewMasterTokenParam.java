package com.yandex.passport.internal.report;

public final class MaskNewMasterTokenParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public MaskNewMasterTokenParam(final String s) {
        this.name = "mask_new_master_token";
        String formatString;
        // A null token skips formatString entirely, and a null result from formatString is also
        // replaced, so in both cases the value is the text "null".
        if (s == null || (formatString = ReportFormatter.formatString(s)) == null) {
            formatString = "null";
        }
        this.value = formatString;
    }
    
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
