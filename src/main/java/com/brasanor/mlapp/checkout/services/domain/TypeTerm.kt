package com.brasanor.mlapp.checkout.services.domain

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** Which text of a basket service (warranty, insurance…) a term screen shows. */
enum class TypeTerm {
    SERVICE_DESCRIPTION,
    SERVICE_TERMS
}
