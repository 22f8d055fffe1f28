/*
 * Exposes the action code of the info state component's events under each name the screens read it
 * by. Every reader here returns the same value. The file also adds binding aliases for the info
 * state and loading components. copy(showCloseButton = x) sets showToolbar to x, and a null
 * loading model falls back to a default LoadingModel.
 */
package mz.infostateevents

import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import common.infostate.Command

/*
 * The wallet screens read the info state component's events (common.infostate.Command, the PhoneValidationEvent of
 * their imports) by these names; each is the action code the tapped button carries.
 */
val Command.PhoneEvent.eventType: String get() = value

/**
 * A function form next to the property of the same name, which Kotlin allows; both return value.
 */
fun Command.PhoneEvent.eventType(): String = value

val Command.PhoneEvent.code: String get() = value

/**
 * The close button's event exposes its code the same way.
 */
val Command.CloseEvent.code: String get() = value

/** The wallet screens bind the info state component by this name. */
fun InfoStateComponent.bindComponentModel(componentModel: InfoState.ComponentModel) = bind(componentModel)

/** The action code of the tapped button, by the other names the wallet screens read it under. */
val Command.PhoneEvent.type: String get() = value

/**
 * type, source and action are more names for the same value of each event.
 */
val Command.CloseEvent.type: String get() = value

val Command.PhoneEvent.source: String get() = value

val Command.CloseEvent.source: String get() = value

/** The wallet screens bind the loading component by this name too. */
fun com.brasanor.components.loading.MlLoadingComponent.bind(model: mz.loading.LoadingModel) = bindComponentModel(model)

val Command.PhoneEvent.action: String get() = value

/** An info state without its own bar and close button (the refund screen keeps its own toolbar). */
fun InfoState.ComponentModel.copy(showCloseButton: Boolean) = copy(showToolbar = showCloseButton)

/** The loading component bound with a model that may be absent: the default loading then. */
fun com.brasanor.components.loading.MlLoadingComponent.bindComponentModel(model: mz.loading.LoadingModel?) =
    bindComponentModel(model ?: mz.loading.LoadingModel())
