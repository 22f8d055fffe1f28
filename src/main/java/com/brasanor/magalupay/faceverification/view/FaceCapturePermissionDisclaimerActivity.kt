/*
 * Shows a screen that explains why the camera is needed, using an info-state component, and sends
 * the user on to face capture once camera permission is granted. Taps arrive as events from the
 * component. Each tap checks the camera permission: if granted, face capture opens; if it still
 * needs asking, the system prompt is shown; any other state opens the app settings page.
 * Permission results and onResume both re-render the screen, so the description and button text
 * always follow the current permission state.
 */
package com.brasanor.magalupay.faceverification.view

import android.content.Intent
import android.os.Bundle
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.magalupay.R
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import common.infostate.InfoStateType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import common.intent.IntentFactory
import mz.logging.LogUtil
import common.permission.Permission
import common.permission.PermissionChecker
import common.permission.PermissionState
import common.permissionhelper.PermissionHelper
import mz.rx.RxProvider
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class FaceCapturePermissionDisclaimerActivity(
) : BaseActivity(
    R.layout.activity_face_capture_permission_disclaimer
), HasAndroidInjector {
    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    @Inject
    internal lateinit var rxProvider: RxProvider

    @Inject
    internal lateinit var intentFactory: IntentFactory

    @Inject
    internal lateinit var permissionChecker: PermissionChecker

    private val disposables by lazy {
        rxProvider.newCompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else because the lazy disposables reads rxProvider on
        // first use, and that first use is in this method.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // PhoneEvent taps are routed by permission state; any other event closes the screen.
        // Stream errors are only logged.
        disposables += infoState.output
            .subscribe(
                this::handlePermissionState,
                LogUtil::e
            )

        render()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the info-state subscription, so no event handler runs after the activity
        // is destroyed.
        disposables.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionHelper handles the result, and may call onCameraDenied or
        // onCameraNeverAskAgain; render() then picks up a newly DENIED state.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
        render()
    }

    override fun onResume() {
        super.onResume()
        // Covers a return from app settings with the permission now granted: capture opens without
        // a second tap.
        val permissionState = permissionChecker.checkPermission(Permission.CAMERA)
        if (permissionState == PermissionState.GRANTED) {
            openFaceCapture()
        }
        // Still runs after openFaceCapture, because finish() only schedules the close.
        render()
    }

    /**
     * For example, a tap while the state is NEED_ASK shows the system dialog, while DENIED or any
     * other non-granted, non-askable state opens the app settings for this package.
     */
    private fun handlePermissionState(event: PhoneValidationEvent) {
        when (event) {
            is PhoneValidationEvent.PhoneEvent -> {
                when (permissionChecker.checkPermission(Permission.CAMERA)) {
                    PermissionState.GRANTED -> openFaceCapture()
                    PermissionState.NEED_ASK -> PermissionHelper.requestPermissions(this)
                    else -> startActivity(intentFactory.appSettingsIntent(packageName))
                }
            }
            else -> finish()
        }
    }

    /**
     * Builds a fresh model on each call. descriptionRes and primaryLabelRes each query the
     * permission again, so a DENIED state switches both strings to their denied variants.
     */
    private fun render() = infoState.bind(
        InfoState.ComponentModel(
            InfoStateType.Info,
            InfoState.Image.StaticImage(
                raw = R.drawable.il_camera_use_error
            ),
            getString(R.string.face_capture_permission_disclaimer_title),
            getString(descriptionRes),
            "",
            getString(primaryLabelRes),
            "",
            "",
            true
        )
    )

    /**
     * Finishing after the launch keeps this disclaimer out of the back stack.
     */
    fun openFaceCapture() = startActivity(
        Intent(
            this,
            FaceCaptureActivity::class.java
        )
    ).also { finish() }

    /**
     * Only re-renders; the text shown is chosen by the permission check, not by which callback
     * ran.
     */
    fun onCameraDenied() {
        render()
    }

    fun onCameraNeverAskAgain() {
        render()
    }

    private val descriptionRes: Int
        get() =
            when (permissionChecker.checkPermission(Permission.CAMERA)) {
                PermissionState.DENIED -> R.string.face_capture_permission_disclaimer_description_denied
                else -> R.string.face_capture_permission_disclaimer_description
            }

    private val primaryLabelRes: Int
        get() =
            when (permissionChecker.checkPermission(Permission.CAMERA)) {
                PermissionState.DENIED -> R.string.face_capture_permission_disclaimer_primary_denied
                else -> R.string.face_capture_permission_disclaimer_primary
            }

    /**
     * Looks up the view on every access instead of caching it.
     */
    private val infoState: InfoStateComponent
        get() = findViewById(R.id.permission_disclaimer_info_state)
}
