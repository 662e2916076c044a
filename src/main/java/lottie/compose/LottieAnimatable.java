/*
 * A Compose State, so composables that read its value recompose when it changes.
 */
package lottie.compose;

import androidx.compose.runtime.State;

public interface LottieAnimatable extends State {
}
