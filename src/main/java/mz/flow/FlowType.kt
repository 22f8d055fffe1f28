package mz.flow

/** The flows the one-time-code screen runs: the customer's identification by a code. */
enum class FlowType { OTP }
