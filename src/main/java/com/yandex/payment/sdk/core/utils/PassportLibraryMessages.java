/*
 * Builds a fixed error message that names an OAuth token operation and the missing passport
 * library dependency.
 */
package com.yandex.payment.sdk.core.utils;

public abstract class PassportLibraryMessages {

    public static final String oauthTokenErrorMessage(String tokenType) {
        return buildOauthTokenErrorMessage(tokenType);
    }

    private static final String buildOauthTokenErrorMessage(String tokenType) {
        // A null tokenType is not rejected; string concatenation writes it into the text as null.
        return "Failed to perform Oauth token " + tokenType + " due to the missing "
                + "\\" + "\"passport" + "\\" + "\" "
                + "library dependency.\nPlease, make sure that it is provided in your .gradle file.\n";
    }
}
