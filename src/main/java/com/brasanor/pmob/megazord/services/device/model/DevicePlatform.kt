/*
 * Reports fixed category and platform labels, plus locale, model and manufacturer read from the
 * running device.
 */
package com.brasanor.pmob.megazord.services.device.model

import android.os.Build
import java.util.Locale

object DevicePlatform {

    private const val CATEGORY = "mobile"
    private const val PLATFORM = "Android"

    fun category() = CATEGORY

    fun platform() = PLATFORM

    /**
     * The default locale is read on every call, so it reflects any later locale change, giving a
     * tag such as en-US.
     */
    fun language() = Locale.getDefault().toLanguageTag()

    fun model() = Build.MODEL

    fun manufacturer() = Build.MANUFACTURER

}
