/*
 * Two HomeActivity extensions that forward straight to its own methods; a null warning is passed
 * on to showWarning unchanged.
 */
package com.brasanor.mlapp.home.ui

import com.brasanor.updater.WarningApp

// What the newer home does when a screen is opened over
// it (ActivityStartConsumer): its message-center badge is read again, and the warning sent with it is shown.

internal fun HomeActivity.onMessageCenterChanged() = refreshMessageCenterBadge()

internal fun HomeActivity.onWarningReceived(warning: WarningApp?) = showWarning(warning)
