package mz.qc0

/** The period of the day a scheduled delivery is made in (k4e). */
enum class DeliveryPeriod { MORNING, AFTERNOON, EVENING }
