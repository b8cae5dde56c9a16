/*
 * Describes one voice effect: title, DSPEffect parameters, image URL and speed.
 */
package garrolor.prank.funnyprank.sound.model

data class VoiceEffect(
    val titleResId: Int,
    val params: List<DSPEffect>,
    val imageUrl: String,
    val speed: Float = 1f,
    val title: String = ""
)
