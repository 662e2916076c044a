/*
 * Report keys with a user_info root and one limit_exceeded leaf. The Java class is named
 * UserInfo2, but the root segment passed is user_info.
 */
package com.yandex.passport.internal.report;

public final class UserInfo2 extends DottedKey {
    public static final UserInfo2 INSTANCE = new UserInfo2();

    private UserInfo2() {
        super(null, "user_info");
    }

    public static final class UserInfoLimitExceeded extends DottedKey {
        public static final UserInfoLimitExceeded INSTANCE = new UserInfoLimitExceeded();

        private UserInfoLimitExceeded() {
            // The only child; it names UserInfo2.INSTANCE as its parent.
            super(UserInfo2.INSTANCE, "limit_exceeded");
        }
    }
}
