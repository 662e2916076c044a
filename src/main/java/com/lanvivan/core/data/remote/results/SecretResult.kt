/*
 * Wraps one non-null secret string; a plain class, so equality is by reference.
 */
package com.lanvivan.core.data.remote.results


class SecretResult(val secret: String) : Result()
