/*
 * Collects static one-line delegates: nearly every method passes its arguments, in order, to a
 * static method on another class and returns the result unchanged. a, B and j are the exceptions;
 * they call evaluate() on their argument, or unqualified variable() and possibleTypes(). Methods
 * that take a Continuation last and return Object follow the Kotlin suspend calling convention, so
 * their result may be the suspension marker rather than a value. The class is abstract and has
 * only static members, so it is used only through these static calls.
 */
package kotlinx.coroutines.flow;

import LN.z0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class k_2 {
    /**
     * Takes the collector before the flow, unlike most methods here, and goes to n_2 like k, l and
     * T.
     */
    public static final Object A(j_2 collector, i_2 flow, Continuation continuation) {
        return n_2.c(collector, flow, continuation);
    }

    public static final i_2 B() {
        return variable();
    }

    /**
     * The only method that returns nothing; it hands the collector to u_2.b.
     */
    public static final void C(j_2 collector) {
        u_2.b(collector);
    }

    public static final i_2 D(i_2 flow) {
        return A_2.a(flow);
    }

    /**
     * E and G take only a flow, while F and H also take a Function2; all four go to y_2, methods a
     * to d.
     */
    public static final Object E(i_2 flow, Continuation continuation) {
        return y_2.a(flow, continuation);
    }

    public static final Object F(i_2 flow, Function2 function, Continuation continuation) {
        return y_2.b(flow, function, continuation);
    }

    public static final Object G(i_2 flow, Continuation continuation) {
        return y_2.c(flow, continuation);
    }

    public static final Object H(i_2 flow, Function2 function, Continuation continuation) {
        return y_2.d(flow, function, continuation);
    }

    public static final i_2 I(i_2 flow, Function2 function) {
        return x_2.a(flow, function);
    }

    public static final i_2 J(i_2 flow, int concurrency, Function2 function) {
        return x_2.b(flow, concurrency, function);
    }

    /**
     * Not final, unlike its neighbours; the trailing int mask and Object marker are passed to
     * x_2.c untouched, as they are in N, e and g0.
     */
    public static i_2 K(i_2 flow, int concurrency, Function2 function, int mask, Object marker) {
        return x_2.c(flow, concurrency, function, mask, marker);
    }

    public static final i_2 L(i_2 flow) {
        return x_2.d(flow);
    }

    public static final i_2 M(i_2 flow, int concurrency) {
        return x_2.e(flow, concurrency);
    }

    public static i_2 N(i_2 flow, int concurrency, int mask, Object marker) {
        return x_2.f(flow, concurrency, mask, marker);
    }

    public static final i_2 O(Function2 block) {
        return l_2.e(block);
    }

    /**
     * P and m have the same shape (two flows plus a Function3) but delegate to different methods
     * of B.
     */
    public static final i_2 P(i_2 flow, i_2 other, Function3 function) {
        return B.f(flow, other, function);
    }

    public static final i_2 Q(Object value) {
        return l_2.f(value);
    }

    /**
     * By Java varargs rules, calling R with no arguments passes an empty array; W behaves the same
     * way for flows.
     */
    public static final i_2 R(Object... values) {
        return l_2.g(values);
    }

    public static final i_2 S(i_2 flow, CoroutineContext context) {
        return o_2.f(flow, context);
    }

    /**
     * LN.M_2 is fully qualified, so it is a different type from the unqualified M_2 that f0, g0
     * and i0 take.
     */
    public static final z0_2 T(i_2 flow, LN.M_2 scope) {
        return n_2.d(flow, scope);
    }

    public static final i_2 U(i_2 flow, Function2 function) {
        return x_2.g(flow, function);
    }

    /**
     * V takes an Iterable and W takes varargs; they go to x_2.h and x_2.i.
     */
    public static final i_2 V(Iterable flows) {
        return x_2.h(flows);
    }

    public static final i_2 W(i_2... flows) {
        return x_2.i(flows);
    }

    public static final i_2 X(i_2 flow, Function3 function) {
        return u_2.d(flow, function);
    }

    public static final i_2 Y(i_2 flow, Function2 function) {
        return A_2.b(flow, function);
    }

    public static final i_2 Z(i_2 flow, Function2 function) {
        return u_2.e(flow, function);
    }

    /**
     * Calls a method on its argument instead of forwarding to a static delegate.
     */
    public static final i_2 a(Iterable iterable) {
        return iterable.evaluate();
    }

    /**
     * a0, b and c return H_2 or S_2 rather than i_2, and all delegate to z_2.
     */
    public static final H_2 a0(H_2 sharedFlow, Function2 function) {
        return z_2.e(sharedFlow, function);
    }

    public static final H_2 b(C_2 mutableSharedFlow) {
        return z_2.a(mutableSharedFlow);
    }

    /**
     * The channel type is written out in full because the simple name v in this package already
     * means the class used by h and i.
     */
    public static final i_2 b0(kotlinx.coroutines.channels.v channel) {
        return m.e(channel);
    }

    public static final S_2 c(D_2 mutableStateFlow) {
        return z_2.b(mutableStateFlow);
    }

    public static final Object c0(i_2 flow, Function3 function, Continuation continuation) {
        return y_2.e(flow, function, continuation);
    }

    /**
     * Passes an int capacity and a kotlinx BufferOverflow policy to o_2.a; e adds the mask and
     * marker pair.
     */
    public static final i_2 d(i_2 flow, int capacity, BufferOverflow overflow) {
        return o_2.a(flow, capacity, overflow);
    }

    /**
     * d0 and e0 have identical signatures (flow, initial value, Function3) but go to A_2.c and
     * A_2.d respectively.
     */
    public static final i_2 d0(i_2 flow, Object initial, Function3 function) {
        return A_2.c(flow, initial, function);
    }

    public static i_2 e(i_2 flow, int capacity, BufferOverflow overflow, int mask, Object marker) {
        return o_2.b(flow, capacity, overflow, mask, marker);
    }

    public static final i_2 e0(i_2 flow, Object initial, Function3 function) {
        return A_2.d(flow, initial, function);
    }

    public static final i_2 f(Function2 block) {
        return l_2.b(block);
    }

    /**
     * f0 takes an int replay and returns H_2; i0 takes an Object initial value instead and returns
     * S_2.
     */
    public static final H_2 f0(i_2 flow, LN.M_2 scope, M_2 started, int replay) {
        return z_2.f(flow, scope, started, replay);
    }

    public static final i_2 g(i_2 flow) {
        return o_2.c(flow);
    }

    public static H_2 g0(i_2 flow, LN.M_2 scope, M_2 started, int replay, int mask, Object marker) {
        return z_2.g(flow, scope, started, replay, mask, marker);
    }

    public static final i_2 h(i_2 flow, Function3 function) {
        return v.a(flow, function);
    }

    public static final Object h0(i_2 flow, Continuation continuation) {
        return y_2.f(flow, continuation);
    }

    public static final Object i(i_2 flow, j_2 collector, Continuation continuation) {
        return v.b(flow, collector, continuation);
    }

    public static final S_2 i0(i_2 flow, LN.M_2 scope, M_2 started, Object initial) {
        return z_2.h(flow, scope, started, initial);
    }

    public static final i_2 j(Function2 block) {
        return possibleTypes(block);
    }

    /**
     * j0 and x both take an int count but go to different methods of w_2.
     */
    public static final i_2 j0(i_2 flow, int count) {
        return w_2.e(flow, count);
    }

    public static final Object k(i_2 flow, Continuation continuation) {
        return n_2.a(flow, continuation);
    }

    public static final i_2 k0(i_2 flow, Function2 function) {
        return w_2.f(flow, function);
    }

    public static final Object l(i_2 flow, Function2 function, Continuation continuation) {
        return n_2.b(flow, function, continuation);
    }

    public static final i_2 l0(i_2 flow, Function3 function) {
        return x_2.j(flow, function);
    }

    public static final i_2 m(i_2 flow, i_2 other, Function3 function) {
        return B.b(flow, other, function);
    }

    public static final i_2 m0(i_2 flow, Function3 function) {
        return w_2.g(flow, function);
    }

    /**
     * The function's arity is one more than the number of flows: two flows use Function3 (m, P),
     * and three, four and five flows use Function4, Function5 and Function6.
     */
    public static final i_2 n(i_2 flow1, i_2 flow2, i_2 flow3, Function4 function) {
        return B.c(flow1, flow2, flow3, function);
    }

    public static final i_2 o(i_2 flow1, i_2 flow2, i_2 flow3, i_2 flow4, Function5 function) {
        return B.d(flow1, flow2, flow3, flow4, function);
    }

    public static final i_2 p(i_2 flow1, i_2 flow2, i_2 flow3, i_2 flow4, i_2 flow5, Function6 function) {
        return B.e(flow1, flow2, flow3, flow4, flow5, function);
    }

    public static final i_2 q(i_2 flow) {
        return o_2.e(flow);
    }

    public static final i_2 r(kotlinx.coroutines.channels.v channel) {
        return m.b(channel);
    }

    /**
     * s and t both take a long timeMillis, delegating to q_2.b and q_2.d.
     */
    public static final i_2 s(i_2 flow, long timeMillis) {
        return q_2.b(flow, timeMillis);
    }

    public static final i_2 t(i_2 flow, long timeMillis) {
        return q_2.d(flow, timeMillis);
    }

    public static final i_2 u(i_2 flow) {
        return t_2.e(flow);
    }

    public static final i_2 v(i_2 flow, Function2 function) {
        return t_2.f(flow, function);
    }

    public static final i_2 w(i_2 flow, Function1 function) {
        return t_2.g(flow, function);
    }

    public static final i_2 x(i_2 flow, int count) {
        return w_2.b(flow, count);
    }

    public static final i_2 y(i_2 flow, Function2 function) {
        return w_2.c(flow, function);
    }

    /**
     * Here m is the unqualified class from this package, the same one that b0 and r call.
     */
    public static final Object z(j_2 collector, kotlinx.coroutines.channels.v channel, Continuation continuation) {
        return m.c(collector, channel, continuation);
    }
}
