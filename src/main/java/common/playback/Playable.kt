/*
 * A single action that callers run on demand.
 */
package common.playback

/** Something that runs when told to, e.g. the next part of an animation. */
interface Playable {
    fun play()
}
