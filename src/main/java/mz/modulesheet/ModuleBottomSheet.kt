package mz.modulesheet

/** The module's bottom sheet (common.bottomsheet.BaseBottomSheet), as the terms screens name it. */
typealias ModuleBottomSheet = common.bottomsheet.BaseBottomSheet
