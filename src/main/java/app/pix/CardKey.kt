/*
 * Models one Pix key for the key manager and renders it as a card with a single button. bind uses
 * the key's status, value and editing flag to choose the button's label and the Action sent to the
 * caller's callback. Both choices are worked out from the same conditions, so the label shown and
 * the action sent on a click agree.
 */
package app.pix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.pixtype.PixKeyType
import mz.resources.R

/** One of the account's Pix keys on the key manager: its kind, its value (when registered), where it stands. */
data class CardKey(
    val type: PixKeyType,
    val title: String,
    val value: String?,
    val status: KeyStatus,
    val editing: Boolean
) {
    /**
     * What a card's button asks the screen to do: copy a registered value, remove the key, or act
     * on the key's status.
     */
    sealed class Action {
        data class Copy(val value: String, val key: PixKeyType) : Action()
        data class Status(val status: KeyStatus, val type: PixKeyType) : Action()
        data class Remove(val type: PixKeyType) : Action()
    }
}

/**
 * A key's card: a registered key copies its value on a tap (or, while editing, offers its removal); any other key
 * offers what its status allows (register it, or see why it is blocked).
 */
class CardKeyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title: TextView
    private val value: TextView
    private val action: Button

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.card_key, this, true)
        title = findViewById(R.id.card_key_title)
        value = findViewById(R.id.card_key_value)
        action = findViewById(R.id.card_key_action)
    }

    fun bind(model: CardKey, onAction: (CardKey.Action) -> Unit) {
        title.text = model.title
        value.text = model.value ?: context.getString(R.string.pix_key_not_registered)
        // A key counts as registered only when it is AVAILABLE and holds a value, so an AVAILABLE
        // key without a value is offered registration.
        val registered = model.status == KeyStatus.AVAILABLE && model.value != null
        action.setText(
            when {
                registered && model.editing -> R.string.pix_key_remove
                registered -> R.string.pix_key_copy
                // A key held by a portability or ownership claim shows the blocked label, yet its
                // click still sends Status, which leaves the screen to decide what to show.
                model.status == KeyStatus.PORTABILITY || model.status == KeyStatus.OWNERSHIP -> R.string.pix_key_blocked
                else -> R.string.pix_key_register
            }
        )
        action.setOnClickListener {
            onAction(
                when {
                    registered && model.editing -> CardKey.Action.Remove(model.type)
                    // The !! holds here, because registered already required a non-null value.
                    registered -> CardKey.Action.Copy(model.value!!, model.type)
                    else -> CardKey.Action.Status(model.status, model.type)
                }
            )
        }
    }
}
