package com.brasanor.mlapp.platform

/**
 * Exception thrown when a mini-app slug is empty.
 */
object EmptyMiniappSlugException :
    IllegalArgumentException("miniappSlug cannot be empty")
