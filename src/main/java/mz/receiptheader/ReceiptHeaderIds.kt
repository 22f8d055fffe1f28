package mz.receiptheader

/** The app's id resources, as the receiptheaderids of this part of the app name them. */
typealias ReceiptHeaderIds = mz.resources.R.id
