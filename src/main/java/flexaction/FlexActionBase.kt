package flexaction

/** A flex screen's action, as a plus action carries it (app.plus.flex.FlexAction is one). */
abstract class FlexActionBase
