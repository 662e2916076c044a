package audio

/**
 * The audio outputs a call can use, as the call screen and its device dialog name them.
 */
enum class AudioDevice {
    Earpiece,
    Headphones,
    Speaker
}
