package com.yandex.passport.internal.report;

/**
 * Parameter "brand".
 */
public final class BrandParam implements ReportParameter {
    private final String name;
    private final String value;
    
    /**
     * String.valueOf turns a null brand into "null", so the value is never null.
     */
    public BrandParam(final String s) {
        this.name = "brand";
        this.value = String.valueOf(s);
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
