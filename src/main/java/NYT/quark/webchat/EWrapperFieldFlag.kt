package NYT.quark.webchat

/**
 * How a field of a message is written when the message is turned into YT data.
 */
class EWrapperFieldFlag {
    enum class Enum {
        SERIALIZATION_YT,
    }
}
