/*
 * Shows a camera preview for taking a selfie, lets the user review the shot, and reports each user
 * choice as a Selfie.Command on the output subject. The constructor inflates the layout and builds
 * the Fotoapparat instance, which starts when the view is attached to a window and stops when it
 * is detached. Clicking the shutter takes a picture, which is scaled and rotated into
 * capturedImage, and the view switches to the confirmation state; retaking clears the picture and
 * switches back. Confirm emits the captured bitmap as Base64, so it emits nothing before a picture
 * has arrived. Owners must call bindClicks before the buttons respond.
 */
package com.brasanor.component.selfie

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.brasanor.component.TooltipComponent
import com.brasanor.magalupay.common.widget.FaceCaptureMiddleOverlay
import io.fotoapparat.view.CameraView
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.configuration.CameraConfiguration
import io.reactivex.subjects.PublishSubject
import mz.image.encodeToBase64
import mz.image.rotate
import mz.image.scaleFactorFor
import mz.selfie.Selfie
import mz.selfieres.R
import io.fotoapparat.selector.highestResolution

class SelfieComponent : ConstraintLayout {
    /**
     * The last picture taken, already rotated; null means no picture is pending review, which both
     * updateVisibility and onConfirmClick rely on.
     */
    private var capturedImage: Bitmap? = null
    /**
     * Assigned in setupView during construction, so it exists before onAttachedToWindow starts it.
     */
    private lateinit var fotoapparat: io.fotoapparat.Fotoapparat
    private val cameraConfig = CameraConfiguration()
    /**
     * Resolution selector handed to Fotoapparat in setupView; it picks the highest resolution the
     * camera offers.
     */
    private var imageTransform: (Iterable<Resolution>) -> Resolution = highestResolution()
    /**
     * A PublishSubject is hot: subscribers receive only the commands emitted after they subscribe.
     */
    private val commands: PublishSubject<Selfie.Command> = PublishSubject.create()

    val output: PublishSubject<Selfie.Command>
        get() = commands

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.common_face_capture, this, true)
        setupView(context)
    }

    private fun observePreviewFrames() {
        // Takes a single picture rather than a stream of frames and scales each bitmap by the
        // factor scaleFactorFor computes for it; the result arrives asynchronously in
        // whenAvailable, which may hand over null.
        fotoapparat.takePicture().toBitmap { io.fotoapparat.result.transformer.scaled(scaleFactorFor(it))(it) }.whenAvailable { frame ->
            frame?.let {
                // The bitmap is rotated by -90 degrees before it is stored, so both confirm and
                // the preview use the rotated image.
                capturedImage = frame.bitmap.rotate(-90f)
                // Passing a non-null image swaps the camera group for the confirmation group and
                // shows the picture.
                updateVisibility(capturedImage)
            }
        }
    }

    private fun setupView(context: Context) {
        // cameraView is looked up by id, so this must run after the constructor has inflated the
        // layout.
        fotoapparat = io.fotoapparat.Fotoapparat(context, cameraView, transformer = imageTransform, configuration = cameraConfig)

        // The overlay is anchored between the tooltip above it and the shutter button below it.
        middleOverlay.setAnchorTop(tooltip)
        middleOverlay.setAnchorBottom(takePicture)

        val highlightText = context.getString(R.string.face_capture_photo_confirmation_label_2)

        // Worked example: for a 30-character label and an 8-character highlight, the span runs
        // from 21 to 29 exclusive and colours indices 21 to 28, so the label is expected to end
        // with the highlight plus one more character.
        SpannableString(context.getString(R.string.face_capture_photo_confirmation_label, highlightText)).apply {

            setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_slot_1)),
                    length - highlightText.length - 1, // starts one character before the highlight's length from the end
                    length - 1, // leaves out the label's last character
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            photoConfirmationLabel.setText(it, TextView.BufferType.SPANNABLE)
        }

        toolbarContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindClicks() {
        // Called without an argument, it shows the camera views and hides the confirmation views.
        updateVisibility()
        takePicture.setOnClickListener(::onTakePictureClick)
        takePictureAgain.setOnClickListener(::onTakeAgainClick)
        confirm.setOnClickListener(::onConfirmClick)
        btnBack.setOnClickListener(::onBackClick)
    }

    override fun onAttachedToWindow() {
        fotoapparat.start()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        fotoapparat.stop()
        super.onDetachedFromWindow()
    }

    private fun onTakePictureClick(view: View) {
        // The TakePicture command is emitted right away, before the asynchronous picture arrives.
        observePreviewFrames()
        commands.onNext(Selfie.Command.TakePicture)
    }

    private fun onTakeAgainClick(view: View) {
        // Clearing the image first means a later confirm click emits nothing until a new picture
        // is taken.
        capturedImage = null
        updateVisibility()
        commands.onNext(Selfie.Command.TakeAgain)
    }

    private fun onConfirmClick(view: View) {
        // Does nothing while no picture has been captured.
        capturedImage?.let {
            commands.onNext(Selfie.Command.Confirm(it.encodeToBase64()))
        }
    }

    private fun onBackClick(view: View) {
        commands.onNext(Selfie.Command.Back)
    }

    private fun updateVisibility(image: Bitmap? = null) {
        // Exactly one of the two groups is visible at a time, because the camera group's
        // visibility is derived from the confirmation group's.
        confirmationGroup.visibility = if (image == null) View.INVISIBLE else View.VISIBLE
        cameraGroup.visibility = if (confirmationGroup.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE

        // When image is null, the previous bitmap stays in confirmImage but is hidden along with
        // its group.
        image?.let(confirmImage::setImageBitmap)
    }

    /**
     * Each of these views is looked up by id on every access rather than cached.
     */
    private val tooltip: TooltipComponent
        get() = findViewById(R.id.tooltip)

    private val cameraView: CameraView
        get() = findViewById(R.id.camera_view)
    private val cameraGroup: Group
        get() = findViewById(R.id.camera_group)
    private val takePicture: ImageButton
        get() = findViewById(R.id.take_picture)
    private val takePictureAgain: ImageButton
        get() = findViewById(R.id.take_picture_again)
    private val middleOverlay: FaceCaptureMiddleOverlay
        get() = findViewById(R.id.middle_overlay)
    private val photoConfirmationLabel: TextView
        get() = findViewById(R.id.photo_confirmation_label)

    private val confirmImage: ImageView
        get() = findViewById(R.id.confirm_image)
    private val confirmationGroup: Group
        get() = findViewById(R.id.confirm_group)
    private val confirm: ImageButton
        get() = findViewById(R.id.confirm)
    private val btnBack: ImageButton
        get() = findViewById(R.id.face_capture_btn_back)
    private val toolbarContainer: View
        get() = findViewById(R.id.capture_toolbar_container)
}
