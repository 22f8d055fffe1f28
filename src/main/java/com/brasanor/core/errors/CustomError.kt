/*
 * An exception with an optional code, title and description, all written into its message even
 * when null.
 */
package com.brasanor.core.errors

data class CustomError(val code: Int? = null, val title: String? = null,
                       val description: String? = null) :
    Exception("code: $code, title: $title, description: $description")
