package mz.receiptheader

/** The app's layout resources, as the receiptheaderlayouts of this part of the app name them. */
typealias ReceiptHeaderLayouts = mz.resources.R.layout
