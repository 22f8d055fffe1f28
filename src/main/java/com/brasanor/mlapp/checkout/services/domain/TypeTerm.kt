/*
 * Only two values exist, so an exhaustive when over it needs just these two branches.
 */
package com.brasanor.mlapp.checkout.services.domain

/** Which text of a basket service (warranty, insurance…) a term screen shows. */
enum class TypeTerm {
    SERVICE_DESCRIPTION,
    SERVICE_TERMS
}
