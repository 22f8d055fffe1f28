/*
 * Runtime exception without message or cause, identified solely by its class.
 */
package com.brasanor.account.model.exception

class EmailAlreadySentException : RuntimeException()
