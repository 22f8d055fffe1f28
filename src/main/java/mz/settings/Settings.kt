package mz.settings

import javax.inject.Inject

// The receipt has it injected and calls none of it.
/** The app's settings. */
class Settings @Inject constructor()
