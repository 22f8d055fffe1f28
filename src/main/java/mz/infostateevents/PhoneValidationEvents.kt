package mz.infostateevents

import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import common.infostate.Command

/*
 * The wallet screens read the info state component's events (common.infostate.Command, the PhoneValidationEvent of
 * their imports) by these names; each is the action code the tapped button carries.
 */
val Command.PhoneEvent.eventType: String get() = value

fun Command.PhoneEvent.eventType(): String = value

val Command.PhoneEvent.code: String get() = value

val Command.CloseEvent.code: String get() = value

/** The wallet screens bind the info state component by this name. */
fun InfoStateComponent.bindComponentModel(componentModel: InfoState.ComponentModel) = bind(componentModel)
