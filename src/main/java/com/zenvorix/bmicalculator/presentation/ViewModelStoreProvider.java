/*
 * Wraps the activity's ViewModelStore in a no-argument Kotlin function. AppActivity hands it to
 * ViewModelLazy as the store that keeps its view model.
 */
package com.zenvorix.bmicalculator.presentation;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        // Returns activity.getViewModelStore() on every call, checked under the name viewModelStore. Nothing is
        // cached here.
        ViewModelStore store = activity.getViewModelStore();
        // A null store throws here, with that name in the message.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
