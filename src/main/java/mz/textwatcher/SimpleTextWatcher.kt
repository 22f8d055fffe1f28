package mz.textwatcher

/** The text watcher that hands on each new text, as the account-opening screens name it. */
typealias SimpleTextWatcher = core.textwatcher.SimpleTextWatcher
