package shared.textbinding

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The field's text on each change the user makes (not the text it had when subscribed to). */
fun TextView.changesOf(): Flowable<CharSequence> =
    RxTextView.textChanges(this).skipInitialValue().toFlowable(BackpressureStrategy.LATEST)
