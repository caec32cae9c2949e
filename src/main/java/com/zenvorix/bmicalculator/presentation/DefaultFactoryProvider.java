/*
 * Wraps the activity's default ViewModelProvider.Factory in a no-argument Kotlin function.
 * AppActivity passes it to ViewModelLazy, which calls invoke when it first creates the view model.
 */
package com.zenvorix.bmicalculator.presentation;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Returns activity.getDefaultViewModelProviderFactory() on every call, checked under the name
        // defaultViewModelProviderFactory. Nothing is cached here.
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        // A null factory throws here, with that name in the message.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
