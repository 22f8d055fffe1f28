package mz.androidsupportinjection

/** Injects an androidx fragment (mz.injection.Injector), as these screens name it. */
typealias AndroidSupportInjection = mz.injection.Injector
