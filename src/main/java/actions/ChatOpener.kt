package actions

import javax.inject.Inject

/**
 * Opens messenger screens through the intents that [intentBuilder] builds. Written from its
 * callers (IntentBuilderFactory, which builds it from the IntentBuilder; ChatRequestComponent and
 * SavedTabSelector, which hand it out and hold it); no caller uses a member of it yet.
 */
class ChatOpener @Inject constructor(
    private val intentBuilder: IntentBuilder,
)
