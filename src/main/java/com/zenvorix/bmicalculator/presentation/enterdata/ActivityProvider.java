package com.zenvorix.bmicalculator.presentation.enterdata;

import g.m.b.m;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda<m> implements Function0<m> {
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
