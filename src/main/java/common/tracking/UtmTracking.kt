/*
 * A read-only set of campaign values; every field is a non-null string.
 */
package common.tracking

/** The campaign parameters (UTM and click ids) that came with a link or a push message. */
interface UtmTracking {
    val source: String
    val medium: String
    val name: String
    val content: String
    val term: String
    val uri: String
    val gclid: String
    val dclid: String
}
