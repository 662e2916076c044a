package com.yandex.passport.internal.report;

/**
 * Boolean parameter "is_remove_account_explicitly", sent as the text "true" or "false".
 */
public final class IsRemoveAccountExplicitlyParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public IsRemoveAccountExplicitlyParam(final boolean b) {
        this.name = "is_remove_account_explicitly";
        this.value = String.valueOf(b);
    }
    
    /**
     * Defers to the shared rule; a boolean is never absent.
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
