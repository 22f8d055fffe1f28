package mz.injection

/** The injection entry of the account-opening screens: activities, fragments and services alike. */
typealias AndroidInjection = Injector
