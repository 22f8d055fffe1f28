/*
 * Runtime-retained qualifier marking a second, distinct binding of the same injected type.
 */
package com.brasanor.mlapp.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApigeeResourcesHttpClient {
}
