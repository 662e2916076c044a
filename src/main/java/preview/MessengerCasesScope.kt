package preview

/**
 * The receiver of a preview case's lambda (written from its callers: the preview lambdas of the
 * call list, the call buttons, the folder settings and the contact list take it as receiver and
 * read none of its members).
 */
interface MessengerCasesScope
