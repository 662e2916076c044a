package com.yandex.passport.internal.sso

/**
 * Written from its callers (SsoResolver, SsoBootstrapper): the SSO candidates of one application,
 * highest priority first.
 */
class SsoAccountGroup(val packages: List<SsoResolvedPackage>)
