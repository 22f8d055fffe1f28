/*
 * Renders a quantity with minus and plus buttons and publishes each tap as a
 * ProductQuantityStepperAction on output. A tap computes the clamped new quantity, emits an action
 * built from the old and new values, then rebinds through updateQuantity, which keeps maxQuantity
 * and initialQuantity from the current model. bindModel serves as both the external entry point
 * and the internal refresh: it writes the text, enables or disables the plus button, and only then
 * stores the model that the click handlers read.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import shared.model.ProductQuantityStepperAction
import shared.model.QuantityModel
import shared.stream.EventStream
import mz.subjects.EventSubject
import shared.ui.R

class ProductQuantityStepperComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val actionRelay = EventSubject.create<ProductQuantityStepperAction>()
    /**
     * Placeholder until bindModel is called; the arguments are quantity, maxQuantity and
     * initialQuantity, in that order.
     */
    private var model: QuantityModel = QuantityModel(1, 1, 1)

    init {
        LayoutInflater.from(context).inflate(R.layout.product_quantity_stepper_quantity, this, true)
        setupListeners()
    }

    val output: EventStream<ProductQuantityStepperAction>
        get() = actionRelay

    private fun setupListeners() {
        findViewById<ImageButton>(R.id.btn_quantity_less).run {
            isHapticFeedbackEnabled = true
            setOnClickListener {
                val newQuantity = getDecreasedQuantity()
                // At quantity 1 a minus tap emits Remove instead of Changed; clamping keeps the
                // shown value at 1, so the view itself never goes below the minimum.
                val action = if (model.quantity == 1) {
                    ProductQuantityStepperAction.Remove
                } else {
                    ProductQuantityStepperAction.Changed(model.quantity, newQuantity)
                }
                // Observers receive the action before the label changes.
                actionRelay.emit(action)
                updateQuantity(newQuantity)
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        findViewById<ImageButton>(R.id.btn_quantity_more).run {
            isHapticFeedbackEnabled = true
            setOnClickListener {
                val newQuantity = getIncreasedQuantity()
                // The action is built before updateQuantity, so its first value is the old
                // quantity; at quantity 3 with max 5 this emits Changed(3, 4).
                actionRelay.emit(ProductQuantityStepperAction.Changed(model.quantity, newQuantity))
                updateQuantity(newQuantity)
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
    }

    private fun updateQuantity(quantity: Int) {
        bindModel(QuantityModel(quantity, model.maxQuantity, model.initialQuantity))
    }

    fun bindModel(model: QuantityModel) {
        findViewById<TextView>(R.id.txt_quantity).text = model.quantity.toString()

        // Checked against the incoming model, so a bind whose quantity equals maxQuantity disables
        // plus, and any lower quantity enables it again.
        if (canIncrease(model)) enableIncrease() else disableIncrease()

        this.model = model
    }

    /**
     * copy's first parameter is the quantity, so this restores initialQuantity and keeps the
     * maximum.
     */
    fun resetQuantity() = bindModel(model.copy(model.initialQuantity))

    private fun canIncrease(model: QuantityModel): Boolean {
        return model.quantity < model.maxQuantity
    }

    private fun disableIncrease() {
        findViewById<ImageButton>(R.id.btn_quantity_more).run {
            alpha = 0.3f
            isEnabled = false
        }
    }

    private fun enableIncrease() {
        findViewById<ImageButton>(R.id.btn_quantity_more).run {
            alpha = 1f
            isEnabled = true
        }
    }

    private fun getDecreasedQuantity(): Int {
        val newQuantity = model.quantity - 1
        return clampQuantity(newQuantity)
    }

    private fun getIncreasedQuantity(): Int {
        val newQuantity = model.quantity + 1
        return clampQuantity(newQuantity)
    }

    /**
     * Floors at 1 and caps at maxQuantity; with a max of 5, 6 becomes 5 and 0 becomes 1.
     */
    private fun clampQuantity(newQuantity: Int): Int {
        return when {
            newQuantity <= MIN_VALUE -> MIN_VALUE
            newQuantity > model.maxQuantity -> model.maxQuantity
            else -> newQuantity
        }
    }

    companion object {
        private const val MIN_VALUE = 1
    }

}
