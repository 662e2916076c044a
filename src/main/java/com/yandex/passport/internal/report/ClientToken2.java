/*
 * Builds singleton report keys for client tokens: a root, a token_received branch and error and
 * success outcomes beneath that branch.
 */
package com.yandex.passport.internal.report;

public final class ClientToken2 extends DottedKey {

    public static final ClientToken2 INSTANCE = new ClientToken2();

    private ClientToken2() {
        // The segment is "client_token"; the class name ClientToken2 plays no part in the key.
        super(null, "client_token");
    }

    public static final class TokenReceived extends DottedKey {

        public static final TokenReceived INSTANCE = new TokenReceived();

        private TokenReceived() {
            super(ClientToken2.INSTANCE, "token_received");
        }

        public static final class Error extends DottedKey {

            public static final Error INSTANCE = new Error();

            private Error() {
                // Its parent chain is TokenReceived and then ClientToken2.
                super(TokenReceived.INSTANCE, "error");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(TokenReceived.INSTANCE, "success");
            }
        }
    }
}
