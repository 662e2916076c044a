/*
 * Declares methods that each return a URL string for an Environment, most of them taking an extra
 * id or value. The static helpers in DefaultImpls apply a default for an omitted third argument
 * and then delegate to the same method on the given instance.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.common.core.Environment;

public interface FrontendUrls {

    public abstract class DefaultImpls {
        /**
         * mask is a bit set of omitted arguments, where bit value 4 marks the third argument as
         * omitted and replaces it with null. With mask 4, frontendIdUrl(env, 7, "x") becomes
         * frontendIdUrl(env, 7, null); no other bit is checked. A non-null handler is rejected
         * with UnsupportedOperationException before the mask is looked at.
         */
        public static String frontendIdUrl(FrontendUrls frontendUrls, Environment environment, long id, String value, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: frontendIdUrl-_cddKNc");
            }
            if ((mask & 4) != 0) {
                value = null;
            }
            return frontendUrls.frontendIdUrl(environment, id, value);
        }

        /**
         * Same default rule as frontendIdUrl, except that id is a nullable Long and is passed
         * through unchanged.
         */
        public static String frontendPassportUrl(FrontendUrls frontendUrls, Environment environment, Long id, String value, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: frontendPassportUrl-_cddKNc");
            }
            if ((mask & 4) != 0) {
                value = null;
            }
            return frontendUrls.frontendPassportUrl(environment, id, value);
        }
    }

    String frontendIdUrl(Environment environment, long id, String value);

    String frontendPassportUrl(Environment environment, Long id, String value);

    String getAccountsUrl(Environment environment, long id);

    String getAuthUrl(Environment environment, long id);

    String getBaseUrl(Environment environment);

    String getLoginUrl(Environment environment, String value);

    String getMailUrl(Environment environment, Long id);

    String getPassportUrl(Environment environment);

    String getPhoneUrl(Environment environment, long id);

    String getProfileUrl(Environment environment, Long id);

    String getRegistrationUrl(Environment environment, int value);

    String getSocialUrl(Environment environment, long id);

    String getTrackUrl(Environment environment, String value);

    String getUidUrl(Environment environment, Long id);

    String getUserInfoUrl(Environment environment, long id);
}
