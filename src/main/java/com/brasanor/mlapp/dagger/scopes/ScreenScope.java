/*
 * Scope used by the push and rules modules: one instance per component.
 */
package com.brasanor.mlapp.dagger.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenScope {}
