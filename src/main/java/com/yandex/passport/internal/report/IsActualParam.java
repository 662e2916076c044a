package com.yandex.passport.internal.report;

/**
 * Boolean report parameter "is_actual"; the flag is stored as the text "true" or "false".
 */
public final class IsActualParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public IsActualParam(final boolean b) {
        this.name = "is_actual";
        this.value = String.valueOf(b);
    }
    
    /**
     * Reportability is left to the shared default rule rather than decided here.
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
