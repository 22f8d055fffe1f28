package com.brasanor.mlapp.checkout.scheduleddelivery.ui

import com.brasanor.mlapp.legacy.ui.widget.util.DisableDayOutsideSchedulingDecorator
import com.brasanor.mlapp.legacy.ui.widget.util.HighlightAvaliableDaysDecorator

/** The calendar's decorators, as the Java ScheduledDeliveryActivity writes them: days with no delivery are disabled. */
typealias ScheduleDeliveryDisabledDayDecorator = DisableDayOutsideSchedulingDecorator

/** The deliverable days in the given colour. */
typealias ScheduleDeliverySelectedDayDecorator = HighlightAvaliableDaysDecorator
