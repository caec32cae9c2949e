package com.zenvorix.bmicalculator.presentation.enterdata;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0<? extends ViewModelStoreOwner> producer;

    public OwnerViewModelStoreProvider(Function0<? extends ViewModelStoreOwner> producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public ViewModelStore invoke() {
        // The owner is fetched anew on each call, and its getViewModelStore() result is checked under the name
        // ownerProducer().viewModelStore.
        ViewModelStore store = producer.invoke().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
