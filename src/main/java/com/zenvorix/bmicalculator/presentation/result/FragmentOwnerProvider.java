package com.zenvorix.bmicalculator.presentation.result;

import g.m.b.m;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment given at construction on every call. Here it serves as the owner whose
 * store ViewModelStoreProvider reads.
 */
public final class FragmentOwnerProvider extends Lambda<m> implements Function0<m> {

    public final m fragment;

    @Override
    public m invoke() {
        return this.fragment;
    }

    public FragmentOwnerProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }
}
