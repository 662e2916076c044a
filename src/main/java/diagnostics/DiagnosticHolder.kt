/*
 * Holds a PayEvgenDiagnostic reference and exposes no members of its own.
 */
package diagnostics

import unnamed.PayEvgenDiagnostic

class DiagnosticHolder(private val evgenDiagnostic: PayEvgenDiagnostic)
