package mz.settings

import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; the receipt has it injected and calls none of it.
/** The app's settings. */
class Settings @Inject constructor()
