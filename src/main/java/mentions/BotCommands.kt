package mentions

/**
 * One bot command found in a message text: the command as written ("/start") and the range it
 * covers (end exclusive).
 */
class BotCommand(val command: String, val start: Int, val end: Int)

private val BOT_COMMAND = Regex("(?<=^|\\s)/[A-Za-z0-9_]+")

/**
 * The "/command" words of [text], in text order: a '/' at the text start or after whitespace,
 * followed by letters, digits or '_'.
 */
fun findBotCommands(text: CharSequence): List<BotCommand> =
    BOT_COMMAND.findAll(text).map { BotCommand(it.value, it.range.first, it.range.last + 1) }.toList()
