package mz.state

import mz.model.ProfileData

/** What the profile screen shows: the data once loaded, a load or save under way, a save's outcome or an error. */
data class ProfileState(
    val basicProfile: ProfileData? = null,
    val dataLoaded: Boolean = false,
    val skeletonLoading: Boolean = false,
    val loading: Boolean = false,
    val saved: Boolean? = null,
    val error: Throwable? = null
)
