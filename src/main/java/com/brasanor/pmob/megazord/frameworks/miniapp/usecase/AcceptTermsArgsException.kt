/*
 * Singleton exception whose message reports an empty hash or miniappSlug argument.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.usecase

object AcceptTermsArgsException : Exception("hash or miniappSlug cannot be empty")
