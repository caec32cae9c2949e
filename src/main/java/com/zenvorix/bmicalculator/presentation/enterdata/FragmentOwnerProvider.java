/*
 * Wraps one fragment as a Kotlin zero-argument function, so it can be passed wherever a () ->
 * Fragment is expected.
 */
package com.zenvorix.bmicalculator.presentation.enterdata;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    /**
     * Holds the fragment it is given and returns that same instance on every call.
     */
    public FragmentOwnerProvider(Fragment fragment) {
        // The arity given to Lambda is 0, matching the no-argument invoke of Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}
