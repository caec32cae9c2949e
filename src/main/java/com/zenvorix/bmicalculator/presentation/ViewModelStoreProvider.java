package com.zenvorix.bmicalculator.presentation;

import androidx.activity.ComponentActivity;

import g.p.n0;

import l.o.b.a;
import l.o.c.i_2;
import l.o.c.j_2;

public final class ViewModelStoreProvider extends j_2 implements a<n0> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public n0 invoke() {
        // Returns activity.i() on every call, checked under the name viewModelStore. Nothing is
        // cached here.
        n0 store = activity.i();
        i_2.b(store, "viewModelStore");
        return store;
    }
}
