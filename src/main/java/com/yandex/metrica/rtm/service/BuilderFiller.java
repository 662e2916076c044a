/*
 * Turns a JSON object into settings on an rtm ReportBuilder. A subclass creates the right builder
 * from an Rtm instance through createBuilder, then fill applies the shared base fields followed by
 * the subclass's own fields. The JSON is kept from construction and read again on each fill. Keys
 * that are absent are skipped, so the builder keeps its own values for them.
 */
package com.yandex.metrica.rtm.service;

import android.text.TextUtils;

import rtmlib.ReportBuilder;
import rtmlib.ValueProvider;
import rtmlib.Rtm;

import org.json.JSONObject;

public abstract class BuilderFiller {

    private static final String KEY_VERSION = "version";
    private static final String KEY_VERSION_FLAVOR = "versionFlavor";
    private static final String KEY_SERVICE = "service";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_REFERRER = "referrer";
    private static final String KEY_ADDITIONAL = "additional";
    private static final String KEY_PAGE = "page";

    protected final JSONObject json;

    protected BuilderFiller(JSONObject source) {
        json = source;
    }

    public abstract ReportBuilder createBuilder(Rtm rtm);

    public void fill(ReportBuilder builder) {
        fillBaseFields(builder);
        fillCustomFields(builder);
    }

    protected abstract void fillCustomFields(ReportBuilder builder);

    private void fillBaseFields(ReportBuilder builder) {
        // optString with a null fallback returns null when the key is missing. Version alone is
        // also skipped when empty, whereas the other keys are set even when their value is an
        // empty string.
        String version = json.optString(KEY_VERSION, null);
        if (!TextUtils.isEmpty(version)) {
            builder.setVersion(version);
        }

        String versionFlavor = json.optString(KEY_VERSION_FLAVOR, null);
        if (versionFlavor != null) {
            builder.setVersionFlavor(versionFlavor);
        }

        final String service = json.optString(KEY_SERVICE, null);
        if (service != null) {
            // Service, source and page are handed over as ValueProvider instances that return the
            // captured string each time they are asked.
            builder.setService(new ValueProvider() {
                @Override
                public String getValue() {
                    return service;
                }
            });
        }

        final String source = json.optString(KEY_SOURCE, null);
        if (source != null) {
            builder.setSource(new ValueProvider() {
                @Override
                public String getValue() {
                    return source;
                }
            });
        }

        String referrer = json.optString(KEY_REFERRER, null);
        if (referrer != null) {
            builder.setReferrer(referrer);
        }

        String additional = json.optString(KEY_ADDITIONAL, null);
        if (additional != null) {
            builder.setAdditional(additional);
        }

        final String page = json.optString(KEY_PAGE, null);
        if (page != null) {
            builder.setPage(new ValueProvider() {
                @Override
                public String getValue() {
                    return page;
                }
            });
        }
    }

    JSONObject getJson() {
        return json;
    }
}
