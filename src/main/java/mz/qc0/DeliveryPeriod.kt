package mz.qc0

/** The period of the day a scheduled delivery is made in. */
enum class DeliveryPeriod { MORNING, AFTERNOON, EVENING }
