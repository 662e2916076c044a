/*
 * Contract for objects that carry out a PassportMethod and return an untyped result.
 */
package com.yandex.passport.internal.methods.performer;

import com.yandex.passport.internal.methods.PassportMethod;

public interface Performer {
    Object perform(PassportMethod passportMethod);
}
