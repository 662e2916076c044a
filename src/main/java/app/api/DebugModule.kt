package app.api

/**
 * The payment SDK's debug module; the component has one only in debug setups. None of the built
 * code calls a member of it yet.
 */
interface DebugModule
