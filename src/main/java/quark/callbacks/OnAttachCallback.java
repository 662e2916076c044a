/*
 * Declares a callback that receives an AttachTarget through onAttach.
 */
package quark.callbacks;

import attach.AttachTarget;

public interface OnAttachCallback {

  public void onAttach(AttachTarget target);
}
