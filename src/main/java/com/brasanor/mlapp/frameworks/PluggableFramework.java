/*
 * Single-method hook that receives the Application, so a lambda or a method reference can
 * implement it.
 */
package com.brasanor.mlapp.frameworks;

import android.app.Application;

/**
 * An outside framework that the application starts once, when it is created.
 */
public interface PluggableFramework {

    void plug(Application application);
}
