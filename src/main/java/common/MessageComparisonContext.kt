package common

/**
 * What two timeline status values are compared within (StatusValue's equivalence and difference
 * checks take it along); the values' comparison reads nothing from it.
 */
class MessageComparisonContext
