/*
 * A speech synthesis voice with a name and a uuid string.
 */
package tts.voice

data class SynthesisVoice(
    val name: String,
    val uuid: String,
)
