/*
 * Runs every test in Robolectric's sandbox against a backend that is already running. The backend
 * package, Gson and TestBackend are left to the outer class loader, so the runner, the tests and
 * the sandboxed app all see the same objects. beforeTest then reseeds the backend and brackets the
 * Application's creation with the two DeviceSetup phases.
 */
package com.brasanor.mlapp.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * RobolectricTestRunner that runs each test against the backend stand-in: before the app's Application is
 * created (it builds the Dagger graph, which reads the base URLs), it starts the stand-in on a free port, sets the
 * base-URL system properties and reseeds the servers' state; it also makes the JVM look like a device where the
 * app's libraries ask (see DeviceSetup). Use with {@code @RunWith(BackendTestRunner.class)}.
 */
public class BackendTestRunner extends RobolectricTestRunner {

    static {
        // Retrofit takes the platform from this: as on a device, its callbacks then run on the main thread
        System.setProperty("java.vm.name", "Dalvik");
    }

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // one copy of the stand-in, its holder and Gson (the stand-in's state is Gson trees), shared by this runner,
        // the tests and the app in the sandbox
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.brasanor.mlapp.backend")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(TestBackend.class.getName())
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // This runs outside the sandbox and first. On the first test, get() also starts the
        // backend and sets the base-URL properties, so they exist before the Application reads
        // them.
        TestBackend.get().reset();
        // DeviceSetup is loaded again inside the sandbox, so its methods are called by reflection.
        // That way they reach the sandbox's copies of EventBus and the app's statics, not the
        // outer ones.
        Class<?> device = sandbox.bootstrappedClass(DeviceSetup.class);
        device.getMethod("beforeApplicationCreated").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // super.beforeTest is where the Application is created, so this phase can use it.
        device.getMethod("afterApplicationCreated").invoke(null);
    }
}
