/*
 * Models the credentials attached to outgoing OkHttp requests: OAuth, team OAuth and YAMBAUTH
 * tokens, a no-header variant, and a YAMBAUTH-to-OAuth upgrade that sends two headers. Each
 * variant is an anonymous subclass made by a static factory, and applyTo writes its headers into a
 * Request.Builder. Equality is double-dispatched: equals hands its own data to a package-private
 * hook on the other object, and only the matching kind of variant overrides that hook. upgradeFor
 * turns the no-header variant or a YAMBAUTH token into its OAuth successor.
 */
package com.yandex.messaging.internal.net;

import util.HashUtils;

import com.yandex.messaging.auth.AuthEnvironment;

import okhttp3.Request;

public class AuthHeader {
    AuthHeader() {
    }

    /**
     * Single-header variants; applyTo, toToken, equals, hashCode and isToken are final, so a
     * concrete token supplies only its token, header value and team flag.
     */
    public static abstract class AuthToken extends AuthHeader {
        AuthToken() {
        }

        public abstract String getToken();

        public abstract String getHeaderValue();

        public boolean isTeamToken() {
            return false;
        }

        @Override // com.yandex.messaging.internal.net.AuthHeader
        public final Request.Builder applyTo(Request.Builder builder) {
            // addHeader appends rather than replaces, so a builder already holding an
            // Authorization header ends up with two.
            builder.addHeader("Authorization", getHeaderValue());
            return builder;
        }

        @Override // com.yandex.messaging.internal.net.AuthHeader
        public final AuthToken toToken() {
            return this;
        }

        @Override // com.yandex.messaging.internal.net.AuthHeader
        final boolean matchesHeader(String headerValue) {
            return getHeaderValue().equals(headerValue);
        }

        @Override // java.lang.Object
        public final boolean equals(Object o) {
            if (o instanceof AuthHeader) {
                return ((AuthHeader) o).matchesHeader(getHeaderValue());
            }
            return super.equals(o);
        }

        @Override // com.yandex.messaging.internal.net.AuthHeader
        public final boolean isToken() {
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Hashes only the raw token, so OAuth and OAuthTeam tokens with the same string share
            // a hash code while remaining unequal.
            return HashUtils.hash(getToken());
        }
    }

    public Request.Builder applyTo(Request.Builder builder) {
        return builder;
    }

    public boolean isToken() {
        return false;
    }

    /**
     * Callers must check isToken first; only AuthToken subclasses return themselves, and every
     * other variant throws.
     */
    public AuthToken toToken() {
        throw new IllegalStateException();
    }

    /**
     * Only the no-header variant and YAMBAUTH tokens override this, so calling it on an OAuth
     * token or an upgrade header throws.
     */
    public AuthHeader upgradeFor(String oauthToken, AuthEnvironment authEnvironment) {
        throw new IllegalStateException();
    }

    public static AuthToken oauthToken(final String token) {
        return new AuthToken() {
            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public String getToken() {
                return token;
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public String getHeaderValue() {
                return "OAuth " + token;
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public boolean isTeamToken() {
                return false;
            }

            @Override
            public String toString() {
                // A fixed label, so the token never appears in string output.
                return "OAuth token";
            }
        };
    }

    public static AuthToken oauthTeamToken(final String token) {
        return new AuthToken() {
            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public String getToken() {
                return token;
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public String getHeaderValue() {
                return "OAuthTeam " + token;
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public boolean isTeamToken() {
                return true;
            }

            @Override
            public String toString() {
                return "OAuthTeam token";
            }
        };
    }

    /**
     * Any environment other than TeamProduction, null included, yields a plain OAuth token.
     */
    public static AuthToken oauthForEnvironment(String token, AuthEnvironment environment) {
        if (environment == AuthEnvironment.TeamProduction) {
            return oauthTeamToken(token);
        }
        return oauthToken(token);
    }

    public static AuthToken yambAuthToken(final String yambAuthToken) {
        return new AuthToken() {
            @Override // com.yandex.messaging.internal.net.AuthHeader
            public AuthHeader upgradeFor(String oauthToken, AuthEnvironment environment) {
                // AuthToken does not override upgradeFor, so this super call reaches the base
                // version and throws IllegalStateException.
                if (environment == AuthEnvironment.TeamProduction) {
                    return super.upgradeFor(oauthToken, environment);
                }
                return AuthHeader.createYambAuthUpgrade(yambAuthToken, oauthToken);
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public String getToken() {
                return yambAuthToken;
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader.AuthToken
            public String getHeaderValue() {
                return "YAMBAUTH " + yambAuthToken;
            }

            @Override
            public String toString() {
                return "YAMBAUTH token";
            }
        };
    }

    public static AuthHeader noHeader() {
        return new AuthHeader() {
            @Override // com.yandex.messaging.internal.net.AuthHeader
            boolean hasNoHeader() {
                return true;
            }

            @Override // java.lang.Object
            public boolean equals(Object o) {
                // Only the no-header variant overrides hasNoHeader, so it equals only other
                // no-header instances; hashCode is a constant 0 to match.
                if (o instanceof AuthHeader) {
                    return ((AuthHeader) o).hasNoHeader();
                }
                return super.equals(o);
            }

            @Override // java.lang.Object
            public int hashCode() {
                return 0;
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader
            public AuthHeader upgradeFor(String oauthToken, AuthEnvironment environment) {
                // A request with no credentials upgrades straight to the OAuth token for the given
                // environment.
                return AuthHeader.oauthForEnvironment(oauthToken, environment);
            }

            @Override
            public String toString() {
                return "No header";
            }
        };
    }

    public static AuthHeader createYambAuthUpgrade(final String yambAuthToken, final String oauthToken) {
        return new AuthHeader() {
            @Override // com.yandex.messaging.internal.net.AuthHeader
            boolean matchesUpgrade(String upgradeHeader, String authHeader) {
                // True only when both rebuilt values match, e.g. a peer built from ("y", "o")
                // matches "YAMBAUTH y" and "OAuth o".
                return ("YAMBAUTH " + yambAuthToken).equals(upgradeHeader) && ("OAuth " + oauthToken).equals(authHeader);
            }

            @Override // java.lang.Object
            public boolean equals(Object o) {
                if (o instanceof AuthHeader) {
                    return ((AuthHeader) o).matchesUpgrade("YAMBAUTH " + yambAuthToken, "OAuth " + oauthToken);
                }
                return super.equals(o);
            }

            @Override // java.lang.Object
            public int hashCode() {
                return HashUtils.hash(yambAuthToken, oauthToken);
            }

            @Override // com.yandex.messaging.internal.net.AuthHeader
            public Request.Builder applyTo(Request.Builder builder) {
                // Sends the old YAMBAUTH value in X-Upgrade-From next to the new OAuth
                // Authorization header.
                builder.addHeader("X-Upgrade-From", "YAMBAUTH " + yambAuthToken);
                builder.addHeader("Authorization", "OAuth " + oauthToken);
                return builder;
            }

            @Override
            public String toString() {
                return "Upgrade from YAMBAUTH to OAuth";
            }
        };
    }

    /**
     * Equality hooks default to false; each is overridden only by the kind of variant it
     * identifies.
     */
    boolean matchesUpgrade(String upgradeHeader, String authHeader) {
        return false;
    }

    boolean hasNoHeader() {
        return false;
    }

    boolean matchesHeader(String headerValue) {
        return false;
    }
}
