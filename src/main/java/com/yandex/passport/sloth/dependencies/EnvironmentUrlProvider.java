/*
 * Builds URL strings for an Environment. Most methods take a long id; the login URL takes an
 * application id, the support URL a locale string, and the payment URL a boxed Long that may be
 * null.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.core.Environment;

public interface EnvironmentUrlProvider {
    String getAuthUrl(Environment environment, long id);

    String getMobileUrl(Environment environment, long id);

    String getWebUrl(Environment environment, long id);

    String getLoginUrl(Environment environment, String applicationId);

    String getSocialUrl(Environment environment, long id);

    String getPaymentUrl(Environment environment, Long id);

    String getSupportUrl(Environment environment, String locale);

    String getApiUrl(Environment environment, long id);
}
