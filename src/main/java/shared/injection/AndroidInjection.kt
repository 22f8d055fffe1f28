package shared.injection

/** The injection entry of the account-opening screens: activities, fragments and services alike. */
typealias AndroidInjection = mz.injection.Injector
