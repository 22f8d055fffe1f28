/*
 * Shows a document number as three editable single-character rects followed by one auto-sized text
 * view holding the last eight digits with a mask applied. The first bind builds the views, links
 * the rects into a previous/next chain and subscribes, while later binds only refresh state. Every
 * rect emission flows into emitValue, which joins the rect characters with the unmasked text and
 * pushes the result on the output relay. Subscriptions live in one composite that is cleared on
 * detach and rebuilt on reattach, and a theme stream drives the text color.
 */
package com.brasanor.component.inputdocument

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.brasanor.theme.model.Theme

import mz.designsystem.R
import mz.dimens.dp
import mz.documentinput.InputDocumentBinding
import mz.inputrect.InputRectComponent
import mz.inputrect.InputRectState
import mz.logging.LogUtil
import mz.mask.MaskUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import mz.rxextensions.DisposableUtils
import com.jakewharton.rxrelay2.PublishRelay
import mz.theme.ThemeAware
import mz.viewextensions.focusInput
import mz.views.hideKeyboard

class InputDocumentComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), InputDocumentBinding, ThemeAware {

    private val themeProvider = ThemeAware.ThemeHolder(context)

    /**
     * Carries the combined document string each time any rect emits; nothing is sent until the
     * first rect emission.
     */
    private val output = PublishRelay.create<String>()
    override fun getOutput(): PublishRelay<String> = output

    private val disposables = CompositeDisposable()
    /**
     * Keyed by position 0 to 2; the map keeps insertion order, so values iterate left to right,
     * which the joins and the focus search rely on.
     */
    private val inputRects = mutableMapOf<Int, InputRectComponent>()

    /**
     * True until the first bind; it separates building from rebinding and keeps onAttachedToWindow
     * from subscribing before the rects exist.
     */
    private var needsSetup = true
    private var formattedView: AppCompatTextView? = null
    private var theme: Theme? = null

    private fun buildInputs(componentModel: Model) {
        val margin = dp(2)
        orientation = HORIZONTAL

        repeat(3) { index ->
            val inputRect = InputRectComponent(context).apply {
                bindState(InputRectState())
            }
            inputRects[index] = inputRect

            inputRects[index]?.setParent(this)
            // For index 0 the lookup of key -1 yields null, so the first rect has no previous and
            // the last has no next.
            inputRects[index]?.previousInputRect = inputRects[index.minus(1)]
            inputRects[index.minus(1)]?.nextInputRect = inputRects[index]
        }

        // Rects are added before formattedView, so the three characters sit left of the masked
        // digits.
        inputRects.values.forEach { rect -> addView(rect) }

        formattedView = AppCompatTextView(context).apply {
            setTextAppearance(context, R.style.TextStyle_Regular_Huge)
            isLongClickable = false
            maxLines = 1

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(margin, 0, margin, 0)
            }

            setPadding(0, 0, 0, 0)

            gravity = Gravity.CENTER
            // Text auto-sizes between 1 and 36 sp in 1 sp steps, and the layout listener then
            // copies the chosen size to the rects.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 1, 36, 1, TypedValue.COMPLEX_UNIT_SP)
            addOnLayoutChangeListener(::applyTextSize)
        }

        addView(formattedView)

        // Subscribing here covers both orders: if the view is already attached, onAttachedToWindow
        // skipped subscribing because needsSetup was true, and if not, the non-empty composite
        // makes the later attach skip it.
        subscribe()

        bindModel(componentModel)
    }

    private fun emitValue(value: String) {
        val cpf = inputRects.values.joinToString("", transform = { inputRectComponent -> inputRectComponent.value })
            .filterNot { it == ' ' }

        val masked = MaskUtils.unmask(formattedView?.text.toString())

        // Rect characters with spaces removed come first, then the unmasked text, so three filled
        // rects and eight digits give the eleven checked below.
        val inputValue = cpf + masked
        // All eleven digits entered
        if (inputValue.length == 11) {
            hideKeyboard(this, context)
        }

        output.accept(inputValue)
        updateTextColor()
    }

    private fun applyTextSize(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The view here is always formattedView, the only view this listener is attached to.
        inputRects.values.forEach { rect ->
            rect.setRectTextSize((view as TextView).textSize)
        }
    }

    private fun updateTextColor() {
        // Does nothing until a theme has arrived and the views are built.
        val theme = this@InputDocumentComponent.theme ?: return
        val formattedView = this@InputDocumentComponent.formattedView ?: return
        formattedView.setTextColor(theme.grayscaleSlot6)
    }

    private fun bindModel(componentModel: Model) {
        // The model's firstDigits must hold at least three characters, or indexing throws. Rects
        // are immutable only when the model is read-only.
        inputRects.values.forEachIndexed { index, rect ->
            rect.bindState(
                InputRectState(
                    char = componentModel.firstDigits.toList()[index],
                    error = componentModel.hasError,
                    immutable = componentModel.isReadOnly
                )
            )
        }

        // The text view shows the last eight digits of the document
        if (formattedView != null) {
            formattedView!!.text = MaskUtils.applyMask(componentModel.document.filter(Char::isDigit).takeLast(8), ".###.###-##")
        }

        updateTextColor()
    }

    private fun updateTheme(theme: Theme) {
        this.theme = theme
        updateTextColor()
    }


    /**
     * Every call rebinds the model; only the first also creates views, so the rect count and links
     * are fixed after it.
     */
    override fun bind(componentModel: Model) {
        if (needsSetup) {
            buildInputs(componentModel)
        } else {
            bindModel(componentModel)
        }

        needsSetup = false
    }

    override fun getValue(): String {
        val cpf = inputRects.values.joinToString("", transform = { inputRectComponent -> inputRectComponent.value })
            .filterNot { it == ' ' }

        val masked = MaskUtils.unmask(formattedView?.text.toString())

        return cpf + masked
    }

    /**
     * Clearing here ends the rect and theme subscriptions; a later reattach makes them again.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // clear() leaves the composite reusable, so an empty size means subscriptions are gone and
        // resubscribing will not double them.
        if (!needsSetup && disposables.size() == 0) subscribe()
    }

    private fun subscribe() {
        // Whatever a rect emits, emitValue rebuilds the whole value from all rects and the text
        // view.
        inputRects.values.forEach { rect -> disposables.add(rect.output.subscribe { emitValue(it) }) }
        // Theme errors are logged instead of reaching the default error handler.
        DisposableUtils.addTo(disposables, observeTheme().subscribe(::updateTheme, LogUtil::e))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch event, not only a release, ends in performClick and returns true, so this
        // view consumes the whole gesture.
        super.onTouchEvent(event)
        return performClick()
    }

    override fun performClick(): Boolean {
        super.performClick()

        // Searches left to right; with the first rect filled and the others blank, the second gets
        // focus, and with all filled the last one does.
        val hasBlankInputRect = inputRects.values.find { rect -> rect.value.isBlank() }
        if (hasBlankInputRect != null) {
            hasBlankInputRect.focusInput(requestFocus = true)
        } else {
            inputRects.values.lastOrNull().focusInput(requestFocus = true)
        }

        return true
    }

    override fun observeTheme(): Observable<Theme> =
        themeProvider.observeTheme()

    companion object
}
