package com.yandex.passport.internal.report;

public final class SubtypeParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public SubtypeParam(final String s) {
        this.name = "subtype";
        String s2;
        // An empty string is kept as it is; only a null reference is replaced.
        if (s == null) {
            s2 = "null";
        }
        else {
            s2 = s;
        }
        this.value = s2;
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
