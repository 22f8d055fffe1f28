package com.brasanor.security

/**
 * Exception thrown when the environment variables are not set.
 */
class InvalidConfigException : RuntimeException("you need to set an environment variable")
