package com.brasanor.abtest.model

/** The value an experiment's variant gives its parameter, by the parameter's name. */
data class Parameter(val name: String, val value: String?)
