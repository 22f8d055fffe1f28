package app.quickfilters

// Written for the k4d part (issue 15): the landing page names the landing filters' model under this package.
typealias QuickFiltersModel = com.brasanor.landingfilters.model.QuickFiltersModel
