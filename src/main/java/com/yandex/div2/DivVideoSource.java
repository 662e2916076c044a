/*
 * Declares a video source: URL, referer, log id and log limit as expressions, an enabled flag that
 * is also an expression, a JSON payload and a scope id.
 */
package com.yandex.div2;

import com.yandex.div.json.expressions.Expression;

import org.json.JSONObject;

public interface DivVideoSource {

    JSONObject getPayload();

    NodeWrapperAdapter getNodeWrapperAdapter();

    Expression<String> getLogId();

    Expression getLogLimit();

    BackgroundShapeValueAdapter getBackgroundShapeValueAdapter();

    String getScopeId();

    Expression getReferer();

    Expression getUrl();

    Expression<Boolean> isEnabled();

}
