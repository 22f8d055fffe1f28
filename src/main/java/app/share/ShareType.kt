package app.share

// The landing page names mz.share.ShareType under this package.
typealias ShareType = mz.share.ShareType
