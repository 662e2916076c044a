/*
 * Converts between parser results and NetworkResult values, in both directions.
 */
package app.flex;

import kotlin.jvm.functions.Function0;

import network.NetworkResult;

public interface ParserResultConverter {
    Object unwrap(NetworkResult result);
    NetworkResult wrap(Function0 provider);
}
