package com.brasanor.mlapp.telesales.ui

import com.brasanor.component.error.ErrorComponent
import io.reactivex.Observable
import mz.errorview.ConnectionEvent

/** The error view's events, read as Java reads the component's `output` (Kotlin can't call a getter by name). */
internal fun ErrorComponent.getOutput(): Observable<ConnectionEvent> = output
