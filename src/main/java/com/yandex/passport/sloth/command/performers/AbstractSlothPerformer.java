/*
 * Abstract class with an empty body; it holds no state and defines no methods.
 */
package com.yandex.passport.sloth.command.performers;

public abstract class AbstractSlothPerformer {
}
