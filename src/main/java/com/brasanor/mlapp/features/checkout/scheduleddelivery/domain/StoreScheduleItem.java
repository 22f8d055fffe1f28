/*
 * Value type for one day's store hours, held as day, open and close strings, none marked nullable.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

import org.immutables.value.Value;

@Value.Immutable(builder = false, copy = false)
@Value.Style(
        of = "with",
        jdkOnly = true,
        allParameters = true
)
public interface StoreScheduleItem {
    String day();

    String open();

    String close();

}
