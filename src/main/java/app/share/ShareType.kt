package app.share

// Written for the k4d part (issue 15): the landing page names mz.share.ShareType (k4b) under this package.
typealias ShareType = mz.share.ShareType
