package com.patloew.colocation

/**
 * Internal exception raised when a task is cancelled
 */
internal class TaskCancelledException : Exception()
