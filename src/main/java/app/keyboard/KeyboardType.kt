/*
 * Lists the keyboard kinds a PIN entry screen can open.
 */
package app.keyboard

/** The keyboard a PIN screen opens; UNKNOWN when the payload names none. */
enum class KeyboardType {
    UNKNOWN,
    NUMERIC,
    ALPHANUMERIC
}
