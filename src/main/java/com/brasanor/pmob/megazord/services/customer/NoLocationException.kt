/*
 * Declares one shared exception object whose fixed message reports that no location was returned.
 */
package com.brasanor.pmob.megazord.services.customer

object NoLocationException : Exception("No location returned")
