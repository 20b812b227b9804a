// Stand-in for EasyHttp's ApplicationLifecycle (com.hjq.http, not served): an owner that lives as long
// as the app, for requests that no screen waits for.
package com.hjq.http.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ApplicationLifecycle implements LifecycleOwner {

    private static final ApplicationLifecycle INSTANCE = new ApplicationLifecycle();

    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    private ApplicationLifecycle() {
        mRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public static ApplicationLifecycle getInstance() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
