/*
 * Unchecked exception carrying a message and a required, non-null underlying cause.
 */
package com.brasanor.config

class AppConfigurationException(
    msg: String,
    cause: Throwable
) : RuntimeException(msg, cause)
