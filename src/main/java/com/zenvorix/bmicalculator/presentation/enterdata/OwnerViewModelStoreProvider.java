package com.zenvorix.bmicalculator.presentation.enterdata;

import g.p.n0;
import g.p.o0;

import l.o.b.a;
import l.o.c.i_2;
import l.o.c.j_2;

public final class OwnerViewModelStoreProvider extends j_2 implements a<n0> {
    public final a<? extends o0> producer;

    public OwnerViewModelStoreProvider(a<? extends o0> producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public n0 invoke() {
        // The owner is fetched anew on each call, and its i() result is checked under the name
        // ownerProducer().viewModelStore.
        n0 store = producer.invoke().i();
        i_2.b(store, "ownerProducer().viewModelStore");
        return store;
    }
}
