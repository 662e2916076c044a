/*
 * Signals that the start and end transition values do not match, and puts both into the message
 * for diagnosis.
 */
package transition2;

import androidx.transition.TransitionValues;

public final class TransitionValuesMismatchException extends IllegalStateException {
  public TransitionValuesMismatchException(TransitionValues startValues, TransitionValues endValues) {
    super("TransitionValues are mismatched! startValues=" + startValues + ", endValues=" + endValues);
  }
}
