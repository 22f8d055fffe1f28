/*
 * Runs a two-step OTP flow inside one container: on first creation it reads a channel model from
 * the launching intent and shows the channel step, or finishes at once if that model is missing.
 * The navigator callbacks then add the validation step, return the identification id as the
 * activity result, or cancel. Fragments are added on top of each other rather than replaced, so a
 * back press pops the validation step and shows the channel step beneath it again.
 */
package com.brasanor.mlapp.account.otp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.otp.models.OtpChannelModel
import com.brasanor.mlapp.account.otp.models.OtpValidationModel
import mz.otpvalidation.OtpValidationFragment
import mz.base.BaseActivity
import mz.otpnavigation.OtpNavigator
import mz.context.ContextWrapper2
import mz.resources.R
import mz.otpchannel.OtpChannelFragment
import dagger.android.AndroidInjection

class OtpActivity : BaseActivity(R.layout.activity_otp), OtpNavigator {

    // Kotlin 2 gives this private lazy property a getter named like getChannelModel() below.
    @get:JvmName("channelModelValue")
    private val channelModel: OtpChannelModel? by lazy {
        // The key must match the one the launching code used; lazy means the extra is read once,
        // on first access, and a missing extra gives null.
        intent.getParcelableExtra<OtpChannelModel>("extra.otp.channels")
    }

    private fun addFragment(fragment: Fragment) {
        if (!isFinishing) {
            // Only the validation step is put on the back stack
            supportFragmentManager.beginTransaction()
                    .add(R.id.container_step, fragment)
                    .apply { if (fragment is OtpValidationFragment) addToBackStack(fragment.tag) }
                    .commit()
            // Runs the commit right away, so the fragment is attached before addFragment returns.
            supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onOtpIdentified(identificationId: String) {
        val intent = Intent().apply {
            // The caller reads the id back under this key from the result intent.
            putExtra("identification_id", identificationId)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun handleBackPressed(): Boolean {
        // Example: channel then validation added gives a count of 1, so back pops validation and
        // returns true; a second back sees 0 and returns false.
        return if (!isFinishing && supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.executePendingTransactions()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        // let yields Unit here, so finish() runs only when the model is null; a non-null
        // savedInstanceState means the fragments are restored, and adding the step again would
        // duplicate it.
        getChannelModel()?.let {
            if (savedInstanceState == null) showChannelStep(it)
        } ?: finish()
    }

    private fun getChannelModel(): OtpChannelModel? {
        return channelModel
    }

    override fun showOtpValidation(otpValidationModel: OtpValidationModel) {
        addFragment(OtpValidationFragment.newInstance(otpValidationModel))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun onCancel() {
        finish()
    }

    fun showChannelStep(otpChannelModel: OtpChannelModel) {
        addFragment(OtpChannelFragment.newInstance(otpChannelModel))
    }
}
