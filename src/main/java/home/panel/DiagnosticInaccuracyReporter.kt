/*
 * Forwards a list of panel errors to the diagnostic reporter, making one report call per error,
 * but only while the enabled check returns true. The check is a function that runs on every call,
 * so a change to it takes effect with the next list and the reporter does not need to be rebuilt.
 * Each error subtype has its own reporting method, and its text fields pass through
 * nonBlankOrDefault before they are sent.
 */
package home.panel

import diagnostics.nonBlankOrDefault
import diagnostics.toDiagnosticValue
import inaccuracy.InaccuracyReporter
import panel.PanelError
import unnamed.EvgenDiagnostic

class DiagnosticInaccuracyReporter(
    private val diagnostic: EvgenDiagnostic,
    private val isPanelDiagnosticEnabled: () -> Boolean,
) : InaccuracyReporter {

    override fun reportInaccuracies(inaccuracies: List<PanelError>) {
        // An empty list or a disabled check produces no reports. The check runs once per list, not
        // once per item.
        if (!isPanelDiagnosticEnabled()) return
        inaccuracies.forEach {
            when (it) {
                is PanelError.DarkSectionNotFound -> {
                    diagnostic.reportDarkSectionNotFound(it.sectionType.nonBlankOrDefault())
                }

                is PanelError.OverlayNotFound -> {
                    diagnostic.reportDarkShortcutNotFound(
                        it.shortcutId.nonBlankOrDefault(),
                        it.widgetType.nonBlankOrDefault(),
                    )
                }

                is PanelError.InvalidProperty -> {
                    // The suffix depends on isLight, so a parentTypeName of "Row" with isLight
                    // false becomes "Row.Dark". The suffix is added before nonBlankOrDefault, so
                    // the value passed on is non-blank even when parentTypeName is empty.
                    val parentType = it.parentTypeName + (if (it.isLight) ".Light" else ".Dark")
                    diagnostic.reportOverlayNotFound(
                        it.shortcutId.nonBlankOrDefault(),
                        it.widgetType.nonBlankOrDefault(),
                        parentType.nonBlankOrDefault(),
                        it.shape.nonBlankOrDefault(),
                    )
                }

                is PanelError.UnknownPlusType -> {
                    // This is built the same way as the parent type above, with the Light or Dark
                    // suffix added before the default check.
                    val shortcutType = it.shortcutTypeName + (if (it.isLight) ".Light" else ".Dark")
                    diagnostic.reportInvalidProperty(
                        it.shortcutId.nonBlankOrDefault(),
                        it.widgetType.nonBlankOrDefault(),
                        it.overlayShape.nonBlankOrDefault(),
                        shortcutType.nonBlankOrDefault(),
                        it.name.nonBlankOrDefault(),
                        it.value.nonBlankOrDefault(),
                        it.itemsCount.toDiagnosticValue(),
                    )
                }
            }
        }
    }
}
