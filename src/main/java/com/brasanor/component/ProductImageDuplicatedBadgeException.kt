/*
 * Unchecked exception signalling a duplicate badge position, with fixed message.
 */
package com.brasanor.component

internal class ProductImageDuplicatedBadgeException :
    RuntimeException("Duplicate badge position")
