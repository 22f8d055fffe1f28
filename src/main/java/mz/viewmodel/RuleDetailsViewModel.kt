package mz.viewmodel

import com.brasanor.mlapp.rules.list.interactor.model.RuleModel
import mz.router.RuleDetailsRoute

// What the rule details draw, and where they go.
data class RuleDetailsViewModel(val loading: Boolean = false, val error: Throwable? = null, val rule: RuleModel? = null)

data class RuleDetailsRouteViewModel(val route: RuleDetailsRoute)
