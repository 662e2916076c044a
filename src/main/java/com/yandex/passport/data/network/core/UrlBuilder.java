/*
 * Builds URLs for an Environment: either a base URL, or a URL that also takes a Long.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.core.Environment;

public interface UrlBuilder {

  String buildUrl(final Environment environment2, final Long aLong);

  String buildBaseUrl(final Environment environment2);
}
