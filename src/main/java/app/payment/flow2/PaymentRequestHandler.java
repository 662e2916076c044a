/*
 * Declares a suspending request handler, per its trailing Continuation, that takes a context and
 * two callbacks.
 */
package app.payment.flow2;

import app.melmenex.SelreliaContext;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface PaymentRequestHandler {
    Object handleRequest(SelreliaContext selreliaContext, Function1 function1, Function0 function0, Continuation continuation);
}
