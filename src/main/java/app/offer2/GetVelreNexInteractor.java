/*
 * One suspending load, in Java form, given a SelreliaContext.
 */
package app.offer2;

import app.melmenex.SelreliaContext;

import kotlin.coroutines.Continuation;

public interface GetVelreNexInteractor {
    Object load(SelreliaContext selreliaContext, Continuation continuation);
}
