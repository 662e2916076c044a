/*
 * Tracks this node's focus state and runs a press-release detector. Once a qualifying up follows a
 * down, it requests focus if needed and then calls onTap. H0 keeps the focused flag current, and
 * the handler reads that flag to choose the pass used for later events and to skip a redundant
 * request. Pointer events and cancellation reach the detector only through W0 and r0, both of
 * which forward to pointerInput.
 */
package app.compose.gesture

import androidx.compose.foundation.gestures.V_2
import androidx.compose.foundation.gestures.z_2
import androidx.compose.foundation.text.handwriting.a_2
import androidx.compose.ui.focus.A_2
import androidx.compose.ui.focus.g_2
import androidx.compose.ui.focus.x_2
import androidx.compose.ui.focus.y_2
import androidx.compose.ui.input.pointer.B
import androidx.compose.ui.input.pointer.O_2
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.U_2
import androidx.compose.ui.input.pointer.W_2
import androidx.compose.ui.input.pointer.q_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.m
import androidx.compose.ui.node.s0_2
import e0.f_2

/**
 * Pointer input node that tracks focus state and, on a tap, requests focus
 * before invoking [onTap].
 */
open class TapFocusNode(var onTap: () -> Unit) :
    m(),
    s0_2,
    g_2,
    x_2 {

    private val pointerInput = B2(
        U_2.a(
            PointerInputEventHandler {
                z_2.d(this) {
                    val down = V_2.e(this, true, PointerEventPass.Initial)

                    // Only a down whose n() equals one of the two accepted values starts the
                    // gesture; any other down ends this round with no focus request and no onTap.
                    if (!O_2.g(down.n(), O_2.a.c()) && !O_2.g(down.n(), O_2.a.a())) {
                        return@d
                    }

                    // Position and size are packed: x / width in the high 32 bits, y / height in the low 32 bits
                    val x = Float.fromBits((down.h() shr 32).toInt())
                    val y = Float.fromBits((down.h() and 0xffffffffL).toInt())
                    // The upper bounds are strict: with a width of 100 from c(), x = 99.5 is
                    // inside, but x = 100 or x = -1 is outside.
                    val pointerDownInsideBounds = x >= 0f && x < (c() shr 32).toInt().toFloat() &&
                            y >= 0f && y < (c() and 0xffffffffL).toInt().toFloat()

                    // Only the unfocused-and-outside case reads later events on Main; a down
                    // inside the bounds, or any down while already focused, keeps reading on
                    // Initial.
                    val requestFocusPass = if (!focused && !pointerDownInsideBounds) {
                        PointerEventPass.Main
                    } else {
                        PointerEventPass.Initial
                    }

                    var e = u1(requestFocusPass)
                    var firstUp: B?
                    while (true) {
                        firstUp = e.c().firstOrNull {
                            !it.p() && androidx.compose.ui.input.pointer.A_2.b(it.f(), down.f()) && it.i()
                        }
                        // A missing up, a gap in o() of at least viewConfiguration.f(), or
                        // W_2.b(e) returning true each clear firstUp, so the gesture ends without
                        // a tap.
                        if (firstUp == null ||
                            firstUp.o() - down.o() >= viewConfiguration.f() ||
                            androidx.compose.foundation.gestures.W_2.b(e)
                        ) {
                            firstUp = null
                        } else if (!(f_2.k(f_2.p(firstUp.h(), down.h())) > viewConfiguration.b())) {
                            // Still within touch slop: keep following this pointer
                            e = u1(requestFocusPass)
                            continue
                        }
                        break
                    }

                    val tappedUp = firstUp ?: return@d

                    // focused is set only by H0, so a node that already reports focus skips the
                    // request, and onTap runs after any request has been made.
                    if (!focused) {
                        y_2.a(this@TapFocusNode)
                    }
                    onTap()

                    // The up that completed the tap, and each later change that still matches the
                    // down's f() on the Initial pass, has a() called on it until an event holds no
                    // such change.
                    tappedUp.a()
                    e = u1(PointerEventPass.Initial)
                    var nextChanges = e.c().firstOrNull {
                        !it.p() && androidx.compose.ui.input.pointer.A_2.b(it.f(), down.f()) && it.i()
                    }
                    while (nextChanges != null) {
                        nextChanges.a()
                        e = u1(PointerEventPass.Initial)
                        nextChanges = e.c().firstOrNull {
                            !it.p() && androidx.compose.ui.input.pointer.A_2.b(it.f(), down.f()) && it.i()
                        }
                    }
                }
            }
        )
    ) as W_2

    private var focused: Boolean = false

    override fun H0(focusState: A_2) {
        focused = focusState.isFocused
    }

    override fun W0(pointerEvent: q_2, pass: PointerEventPass, bounds: Long) {
        pointerInput.W0(pointerEvent, pass, bounds)
    }

    override fun j0(): Long {
        return a_2.a().a(k_2.k(this))
    }

    override fun r0() {
        pointerInput.r0()
    }
}
