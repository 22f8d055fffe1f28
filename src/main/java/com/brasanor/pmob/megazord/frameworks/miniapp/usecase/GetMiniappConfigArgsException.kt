/*
 * Singleton exception whose message reports an empty customerId or miniappSlug argument.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.usecase

object GetMiniappConfigArgsException : Exception("customerId or miniappSlug cannot be empty")
