package com.zenvorix.bmicalculator.presentation;

import androidx.activity.ComponentActivity;

import g.p.m0;

import l.o.b.a;
import l.o.c.i_2;
import l.o.c.j_2;

public final class DefaultFactoryProvider extends j_2 implements a<m0.b> {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public m0.b invoke() {
        // Returns activity.n() on every call, checked under the name
        // defaultViewModelProviderFactory. Nothing is cached here.
        m0.b factory = activity.n();
        i_2.b(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
