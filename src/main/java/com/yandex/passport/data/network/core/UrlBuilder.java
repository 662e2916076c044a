package com.yandex.passport.data.network.core;

import com.yandex.passport.data.models.Environment2;

/**
 * Builds environment-specific URLs; the Long argument may be null.
 */
public interface UrlBuilder {

  String buildUrl(final Environment2 environment2, final Long aLong);

  String buildBaseUrl(final Environment2 environment2);
}
