/*
 * Runs a face capture screen with a camera preview, a confirmation view of the taken photo, and
 * error and loading overlays, all driven by FaceCaptureViewModel values from the injected
 * presenter. User actions and camera permission results become FaceCaptureCommand values on
 * output, and mapCommand translates info state events the same way. Taking a picture runs the
 * photo through PhotoTransform, rotates it and emits Captured. Confirming writes the shown bitmap
 * to a file and emits Confirm with that path, which mapCommand's fallback reuses later. The camera
 * is created in onCreate, started in onStart only when permission is granted, and stopped in
 * onStop.
 */
package com.brasanor.magalupay.faceverification.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.magalupay.common.widget.FaceCaptureMiddleOverlay
import mz.base.BaseActivity
import core.camera.Fotoapparat
import core.cameraconfig.CameraConfig
import core.cameraview.CameraView
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import core.facecapture.FaceCaptureCommand
import core.facecapture.FaceCaptureCommand.Blocked
import core.facecapture.FaceCaptureCommand.Captured
import core.facecapture.FaceCaptureCommand.Confirm
import core.facecapture.FaceCaptureCommand.Denied
import core.facecapture.FaceCaptureCommand.NeedAsk
import core.facecapture.FaceCaptureCommand.Retake
import core.facecapture.FaceCaptureCommand.Retry
import core.facecapture.FaceCaptureCommand.Unknown
import core.facecapture.FaceCaptureInteractor
import core.facecapture.FaceCapturePresenter
import core.facecapture.FaceCaptureView
import core.facecapture.FaceCaptureViewModel
import core.faceverification.R
import core.frame.Frame
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import core.permission.Permission
import common.permission.PermissionChecker
import core.permission.PermissionState
import mz.rx.RxProvider
import core.selector.Transforms
import mz.subjects.ActionSubject
import core.util.BitmapUtils
import core.util.WindowUtils
import io.reactivex.rxkotlin.plusAssign
import mz.view.ViewUtils
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class FaceCaptureActivity :
    BaseActivity(),
    HasAndroidInjector,
    FaceCaptureView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var presenter: FaceCapturePresenter
    @Inject
    lateinit var interactor: FaceCaptureInteractor
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var permissionChecker: PermissionChecker

    /**
     * All user, permission and info state commands from this screen are emitted here.
     */
    override val output = ActionSubject.create<FaceCaptureCommand>()

    /**
     * Assigned in setupCamera during onCreate; onStart and onStop rely on it being set by then.
     */
    private lateinit var fotoapparat: Fotoapparat
    /**
     * Created by the RxProvider on first use in onCreate. It holds the presenter and info state
     * subscriptions until onDestroy disposes them.
     */
    private val permissionSubscription by lazy { rxProvider.compositeDisposable() }

    private val cameraConfig = CameraConfig()
    /**
     * Reduces the frames the camera offers to a single one; it is handed to Fotoapparat as its
     * transform.
     */
    private val frameTransform: (Iterable<Frame>) -> Frame = Transforms.defaultSelector()

    /**
     * Set only when the confirm button is tapped. Until then, a Confirm built by mapCommand
     * carries null.
     */
    private var capturedPhotoPath: String? = null
    /**
     * Nothing in this class changes this, so every capture is rotated by -90 degrees.
     */
    private var frontCamera = true

    /**
     * These view getters call findViewById on every access instead of caching the result.
     */
    private val cameraGroup: Group
        get() = findViewById(R.id.camera_group)

    private val confirmButton: ImageButton
        get() = findViewById(R.id.confirm)

    private val confirmImage: ImageView
        get() = findViewById(R.id.confirm_image)

    private val confirmGroup: Group
        get() = findViewById(R.id.confirm_group)

    private val infoStateComponent: InfoStateComponent
        get() = findViewById(R.id.info_state)

    private val errorGroup: Group
        get() = findViewById(R.id.error_group)

    private val loadingComponent: MlLoadingComponent
        get() = findViewById(R.id.loading)

    private val middleOverlay: FaceCaptureMiddleOverlay
        get() = findViewById(R.id.middle_overlay)

    private val photoConfirmationLabel: TextView
        get() = findViewById(R.id.photo_confirmation_label)

    private val takePictureButton: ImageButton
        get() = findViewById(R.id.take_picture)

    private val takePictureAgainButton: ImageButton
        get() = findViewById(R.id.take_picture_again)

    private val tooltipView: View
        get() = findViewById(R.id.tooltip)

    /**
     * Unlike the PIN screen, this compares raw values with each EventType's value rather than
     * parsing them. Any CloseEvent means Blocked whatever its value, and any BackEvent means
     * Retake. Every other event becomes Confirm with the last saved photo path, including a
     * PhoneEvent with a different value.
     */
    private fun mapCommand(command: PhoneValidationEvent) = (
        when {
            command is PhoneValidationEvent.PhoneEvent && EventType.BLOCKED_SECURITY_VALIDATION.value == command.value -> Blocked
            command is PhoneValidationEvent.PhoneEvent && EventType.RETRY_SECURITY_VALIDATION.value == command.value -> Retry
            command is PhoneValidationEvent.CloseEvent -> Blocked
            command is PhoneValidationEvent.BackEvent -> Retake
            else -> Confirm(capturedPhotoPath)
        }
    )

    @SuppressLint("CheckResult")
    private fun render(viewModel: FaceCaptureViewModel) {
        // A bitmap in the view model switches the screen to photo confirmation; without one, the
        // camera group is shown again.
        viewModel.bitmap?.also { btm ->
            confirmImage.setImageBitmap(btm)
            ViewUtils.show(confirmGroup)
            ViewUtils.gone(cameraGroup)
        } ?: run {
            ViewUtils.gone(confirmGroup)
            ViewUtils.show(cameraGroup)
        }

        // Loading and info state are bound only when present, but visibility is set either way
        // below, so a null model hides its view.
        viewModel.loading?.also {
            loadingComponent.bindComponentModel(it)
        }

        viewModel.infoState?.also {
            infoStateComponent.bind(it)
        }

        ViewUtils.setVisibleWhen(errorGroup) { viewModel.infoState != null }
        ViewUtils.setVisibleWhen(loadingComponent) { viewModel.loading != null }

        // Listeners are set again on each render, so the confirm listener always uses the latest
        // view model's bitmap.
        takePictureButton.setOnClickListener(::onTakePictureClicked)
        takePictureAgainButton.setOnClickListener(::onTakePictureAgainClicked)
        confirmButton.setOnClickListener { _ ->
            capturedPhotoPath = viewModel.bitmap?.let {
                BitmapUtils.saveToFile(
                    it
                )
            }

            output.onNext(Confirm(capturedPhotoPath))
        }
    }

    private fun setupCamera() {
        // Binds the preview to camera_view and uses the frame selector and the default
        // CameraConfig.
        fotoapparat = Fotoapparat(
            context = this,
            view = findViewById<CameraView>(R.id.camera_view),
            transform = frameTransform,
            cameraConfiguration = cameraConfig
        )
        // The overlay is placed vertically between the tooltip and the take-picture button.
        middleOverlay.apply {
            setAnchorTop(this@FaceCaptureActivity.tooltipView) // the activity's: android.jar here shows View's hidden getTooltipView()
            setAnchorBottom(takePictureButton)
        }
        val highlightText = getString(R.string.face_capture_photo_confirmation_label_2)
        // The highlight string is formatted into the main label, so the span below can be computed
        // from the two lengths.
        val mainLabel = getString(R.string.face_capture_photo_confirmation_label, highlightText)
        // For example, with a 30-character label and an 8-character highlight, the span starts at
        // 21 and ends before 29, leaving index 29 uncoloured.
        val spannableString = SpannableString(mainLabel)
        // Colours the highlighted text, which ends one character before the end of the label
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.base_slot_1)),
            mainLabel.length - highlightText.length -1,
            mainLabel.length -1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        photoConfirmationLabel.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * A null result emits nothing. Otherwise the bitmap is rotated by -90 degrees for the front
     * camera or 90 for the back camera and sent as Captured.
     */
    private fun takePicture() {
        fotoapparat.takePicture()
            .map(PhotoTransform)
            .subscribe(
                {
                    it?.also {
                        output.onNext(Captured(BitmapUtils.rotate(it.bitmap, if (frontCamera) -90.0f else 90.0f)))
                    }
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        WindowUtils.setup(this)
        // The layout is set before super.onCreate, so the view lookups made right after it find
        // their views.
        setContentView(R.layout.activity_face_capture)

        super.onCreate(savedInstanceState)

        setupBackButton()
        setupCamera()

        permissionSubscription += presenter.output.subscribe(::render, LogUtil::e)
        // Info state events are translated by mapCommand and forwarded to this screen's output.
        permissionSubscription += infoStateComponent.output.map(::mapCommand).subscribe(output::onNext, LogUtil::e)

        interactor.start()
        presenter.start()

        // Retake is the first command sent, the same one the take-again button emits.
        output.onNext(Retake)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        permissionSubscription.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Permission is checked on every start. Only GRANTED starts the camera; each other state
        // is reported on output as its matching command.
        when (permissionChecker.check(Permission.CAMERA)) {
            PermissionState.GRANTED -> fotoapparat.start()
            PermissionState.NEED_ASK -> output.onNext(NeedAsk)
            PermissionState.DENIED -> output.onNext(Denied)
            PermissionState.UNKNOWN -> output.onNext(Unknown)
        }
    }

    override fun onStop() {
        super.onStop()
        // The camera is released whenever the activity is no longer visible.
        fotoapparat.stop()
    }

    private fun setupBackButton() {
        // The on-screen back button and the system back action both emit Retry.
        findViewById<View>(R.id.face_capture_btn_back).setOnClickListener {
            output.onNext(Retry)
        }
    }

    @SuppressLint("CheckResult")
    private fun onTakePictureClicked(v: View?) {
        takePicture()
    }

    private fun onTakePictureAgainClicked(v: View?) {
        output.onNext(Retake)
    }

    /**
     * Because super is not called, the system back action does not finish the activity here; it
     * only emits Retry.
     */
    override fun onBackPressed() {
        output.onNext(Retry)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}
