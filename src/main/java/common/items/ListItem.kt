/*
 * Marks list items; every implementer must be Java-serializable.
 */
package common.items

import java.io.Serializable

interface ListItem : Serializable
