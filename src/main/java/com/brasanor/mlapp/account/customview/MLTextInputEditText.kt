/*
 * Wraps an inflated layout holding a title label and a Material text field inside a FrameLayout,
 * and configures it once from XML attributes in init. The constructor reads the title, hint, input
 * type and enabled state from the MLTextInputEditText styleable and pushes them into the binding's
 * views. After that, callers change the same views through setText, setTitle, setError and
 * addTextWatcher, or reach the field directly through editText.
 */
package com.brasanor.mlapp.account.customview

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import mz.account.R
import mz.accountbinding.MLTextInputEditTextBinding

class MLTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private var title: String? = null

    private var hint: String? = null

    private var error: String? = null

    private val binding = MLTextInputEditTextBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposes the same field instance the binding holds, so changes made through it and through
     * setText act on one view.
     */
    val editText: TextInputEditText = binding.editText

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MLTextInputEditText, 0, 0)
            .apply {
                run {
                    title = getString(R.styleable.MLTextInputEditText_title)
                    hint = getString(R.styleable.MLTextInputEditText_hint)
                    error = getString(R.styleable.MLTextInputEditText_error)
                }

                // With no android:inputType set, the value is InputType.TYPE_CLASS_TEXT, a plain
                // text keyboard.
                val inputType = getInt(
                    R.styleable.MLTextInputEditText_android_inputType,
                    DEFAULT_INPUT_TYPE,
                )

                // Falls back to enabled when the XML sets no android:enabled.
                val enabled = getBoolean(
                    R.styleable.MLTextInputEditText_android_enabled,
                    DEFAULT_ENABLED_STATE,
                )

                binding.title.text = title
                // When the hint attribute is missing this is null, and the field shows no hint.
                binding.editText.hint = hint

                binding.editText.inputType = inputType
                binding.editText.isEnabled = enabled
            }
    }

    fun setError(error: String) {
        // An error is marked on two views: the title text is recolored and the TextInputLayout
        // shows the message.
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.support_slot_2))
        binding.textInputLayout.error = error
    }

    /**
     * Each call adds another listener to the edit text, so watchers accumulate.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        binding.editText.addTextChangedListener(watcher)
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    companion object {
        private const val DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT
        private const val DEFAULT_ENABLED_STATE = true
    }
}
