package device

import device2.isOnyxDevice

/**
 * True where heavy drawing (the book screen's gradient) is skipped: the e-ink devices, as the gradient's compose
 * form skips them (app.gradient.hexagonGradientBackground).
 */
fun isLowPerformanceDevice(): Boolean = isOnyxDevice()
