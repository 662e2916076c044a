/*
 * Turns a URL string into a host report parameter. The constructor parses the string with
 * UrlUtils, keeps the host it yields, and falls back to the literal "null" when the input is null,
 * parsing throws, or no host comes back.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.common.url.UrlUtils;

/**
 * Значение параметра host
 */
public final class Host implements ReportParameter {

    private final String name;
    private final String value;

    public Host(String host) {
        this.name = "host";
        // Start from the fallback so that every failure path leaves "null".
        String valueStr = "null";
        if (host != null) {
            try {
                // Any Exception thrown by fromString or getHost is swallowed below, keeping the
                // fallback.
                String decodedStr = UrlUtils.getHost(UrlUtils.fromString(host));
                if (decodedStr != null) {
                    valueStr = decodedStr;
                }
            } catch (Exception e) {
                // ignored
            }
        }
        // A null input and a URL that gave no host both produce "null", so the value cannot tell
        // them apart.
        this.value = valueStr;
    }

    @Override
    public boolean isReportable() {
        // Leaves the decision to the helper, passing this instance.
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }
    
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
