/*
 * Supplies the Gson built by an SDKModule, either through a Provider instance that keeps the
 * module or through a static call, refusing a null result.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModule_ProvidesGsonV2Factory implements Provider<Gson> {
    private final SDKModule module;

    @Override // javax.inject.Provider
    public Gson get() {
        // Calls the module again on each get(), so whether the same Gson comes back depends on the
        // module.
        return providesGsonV2(this.module);
    }

    public SDKModule_ProvidesGsonV2Factory(SDKModule sDKModule) {
        this.module = sDKModule;
    }

    public static SDKModule_ProvidesGsonV2Factory create(SDKModule sDKModule) {
        return new SDKModule_ProvidesGsonV2Factory(sDKModule);
    }

    public static Gson providesGsonV2(SDKModule sDKModule) {
        Gson providesGsonV2 = sDKModule.providesGsonV2();
        // A null from the module throws here instead of being handed to callers.
        Preconditions.checkNotNull(providesGsonV2);
        return providesGsonV2;
    }
}
