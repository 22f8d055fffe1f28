package app.quickfilters

// The landing page names the landing filters' model under this package.
typealias QuickFiltersModel = com.brasanor.landingfilters.model.QuickFiltersModel
