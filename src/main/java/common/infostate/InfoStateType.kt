package common.infostate

/** The kind of an info state, as the face verification names it. */
typealias InfoStateType = InfoType
