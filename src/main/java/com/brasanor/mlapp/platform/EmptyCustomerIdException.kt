package com.brasanor.mlapp.platform

/**
 * Exception thrown when a customer ID is empty.
 */
object EmptyCustomerIdException :
    IllegalArgumentException("customerId cannot be empty")
