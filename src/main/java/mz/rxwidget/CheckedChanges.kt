package mz.rxwidget

import android.widget.CompoundButton
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxCompoundButton

/** The button's checked state: the current one first, then each change (RxBinding). */
fun CompoundButton.checkedChanges(): InitialValueObservable<Boolean> = RxCompoundButton.checkedChanges(this)
