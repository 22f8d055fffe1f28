/*
 * Exception carrying an optional list of invalid fields.
 */
package com.brasanor.mlapp.account.profile.domain

import mz.validation.InvalidField

class ProfileMappedError(
    val invalidFields: List<InvalidField>? = null
) : IllegalStateException()
