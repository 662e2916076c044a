/*
 * Exception with the fixed message "partition.not_matched", carrying no extra data or cause.
 */
package com.yandex.passport.internal.network.exception;

import com.yandex.passport.common.exception.PassportException;

public final class PartitionNotMatchedException extends PassportException {
    public PartitionNotMatchedException() {
        super("partition.not_matched");
    }
}
