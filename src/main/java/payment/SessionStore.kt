package payment

/**
 * The payment session store that the reader's application entry point hands out.
 * Nothing reads a member of it yet, so it holds none.
 */
interface SessionStore
