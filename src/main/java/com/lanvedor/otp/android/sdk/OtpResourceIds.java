/*
 * A holder class with no members; its private constructor blocks instantiation.
 */
package com.lanvedor.otp.android.sdk;

public final class OtpResourceIds {
    private OtpResourceIds() {}
}
