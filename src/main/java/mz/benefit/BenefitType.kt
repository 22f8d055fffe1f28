package mz.benefit

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
enum class BenefitType(val value: String) {
    BUY_AND_WIN("buy_and_win")
}
