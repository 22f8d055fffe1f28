/*
 * Shows validation failures as one block of text inside an inflated error container. Its starting
 * visibility comes from the visible XML attribute and defaults to hidden. setErrorMessage then
 * makes the container visible and joins the messages of the given fields, one per line.
 */
package com.brasanor.mlapp.account.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import mz.account.R
import mz.accountbinding.MLViewErrorInputBinding
import mz.validation.InvalidField
import mz.view.bindVisibility
import core.view.makeVisible

class MLViewErrorInput @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var visible: Boolean = false

    private val binding =
        MLViewErrorInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MLViewErrorInput, 0, 0).apply {
            visible = getBoolean(R.styleable.MLViewErrorInput_visible, DEFAULT_VISIBLE_STATUS)
            binding.containerError.bindVisibility { visible }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setErrorMessage(invalidFields: List<InvalidField?>?) {
        var msg = ""

        binding.containerError.makeVisible()

        // A newline is added only once msg has non-blank content, so fields with messages A and B
        // give "A\nB". A null list leaves msg empty, which clears the text while the container
        // stays visible.
        invalidFields?.forEach { invalidField ->
            if (msg.isNotBlank()) msg += "\n"
            msg += invalidField?.message
        }
        binding.errorText.text = msg
    }

    companion object {
        private const val DEFAULT_VISIBLE_STATUS = false
    }
}
