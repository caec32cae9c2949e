package com.zenvorix.bmicalculator.presentation.enterdata;

import g.m.b.m;

import l.o.b.a;
import l.o.c.j_2;

public final class ActivityProvider extends j_2 implements a<m> {
    public final m fragment;

    /**
     * Holds the fragment it is given and returns that same instance on every call.
     */
    public ActivityProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public m invoke() {
        return this.fragment;
    }
}
