package com.brasanor.mlapp.home.presentation.mappers

/** Exception that indicates that a module has an invalid type on Home Recommendations. */
class HomeRecommendationInvalidModuleException(private val type: String) :
    RuntimeException("Invalid ModuleType: $type")
