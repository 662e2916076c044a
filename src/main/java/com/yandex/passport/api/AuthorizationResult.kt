/*
 * Bundles a token, a JWT token, flow error codes and granted scopes, all kept private.
 */
package com.yandex.passport.api

public class AuthorizationResult(
    private val token: PassportToken,

    private val jwtToken: PassportJwtToken,

    private val flowErrorCodes: List<PassportFlowErrorCode>,

    private val grantedScopes: List<PassportOauthScope>,
)
