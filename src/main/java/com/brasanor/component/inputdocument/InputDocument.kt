package com.brasanor.component.inputdocument

/** The document input as other screens name it. */
typealias InputDocument = InputDocumentComponent
