/*
 * A text key with its text value, either of which may be null.
 */
package mz.model

interface KeyValue {
    val key: String?
    val value: String?
}
