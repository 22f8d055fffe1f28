package mz.message

import com.urbanairship.messagecenter.Message

/** The message screen's state: loading, the loaded inbox message or the failure. */
data class MessageState(
    val loading: Boolean = false,
    val message: Message? = null,
    val error: Throwable? = null
)
