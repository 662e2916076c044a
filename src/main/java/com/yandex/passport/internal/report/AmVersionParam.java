/*
 * Supplies one fixed report parameter that carries the library version. A single shared instance
 * holds a constant name and value, and reportability is delegated to ReportParameterHelper.
 */
package com.yandex.passport.internal.report;

public final class AmVersionParam implements ReportParameter {
    public static final AmVersionParam instance;
    private static final String name;
    private static final String version;
    
    @Override
    public boolean isReportable() {
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }
    
    static {
        // The instance is created before name and version are assigned; this is harmless because
        // the constructor reads neither field.
        instance = new AmVersionParam();
        name = "am_version";
        version = "7.50.9";
    }
    
    private AmVersionParam() {
    }
    
    @Override
    public String getName() {
        return AmVersionParam.name;
    }
    
    @Override
    public String getValue() {
        return AmVersionParam.version;
    }
}
