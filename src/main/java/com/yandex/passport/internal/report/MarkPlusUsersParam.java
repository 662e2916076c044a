package com.yandex.passport.internal.report;

/**
 * Boolean parameter "mark_plus_users", sent as "true" or "false".
 */
public final class MarkPlusUsersParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public MarkPlusUsersParam(final boolean b) {
        this.name = "mark_plus_users";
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
