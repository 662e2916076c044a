/*
 * Stateless singleton that maps DecodeResult values into NetworkResult values and back again. A
 * Success stays a Success, and a Failure becomes a NetworkResult.Failure.
 */
package app.flex;

import flex.parser.DecodeResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import network.NetworkResult;

public final class ParserResultMapper implements ParserResultConverter {
    public static final ParserResultMapper INSTANCE = new ParserResultMapper();

    private ParserResultMapper() {
    }

    @Override // app.flex.ParserResultConverter
    public NetworkResult wrap(Function0 provider) {
        // The provider runs exactly once here, and any exception it throws propagates to the
        // caller.
        DecodeResult invoke = (DecodeResult) provider.invoke();
        if (invoke instanceof DecodeResult.Success) {
            return new NetworkResult.Success(invoke);
        }
        if (invoke instanceof DecodeResult.Failure) {
            // The whole DecodeResult becomes the error payload, so unwrap can recover it
            // unchanged.
            return new NetworkResult.Failure(invoke);
        }
        // Reached if the provider yields a DecodeResult of any other kind; a null result also ends
        // here.
        throw new NoWhenBranchMatchedException();
    }

    @Override // app.flex.ParserResultConverter
    public DecodeResult unwrap(NetworkResult result) {
        if (result instanceof NetworkResult.Success) {
            // A round trip through wrap and unwrap returns the same DecodeResult object.
            return (DecodeResult) ((NetworkResult.Success) result).getValue();
        }
        if (result instanceof NetworkResult.Failure) {
            return (DecodeResult) ((NetworkResult.Failure) result).getError();
        }
        throw new NoWhenBranchMatchedException();
    }
}
