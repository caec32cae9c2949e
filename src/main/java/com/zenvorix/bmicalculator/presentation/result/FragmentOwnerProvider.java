/*
 * A no-argument function that returns the fragment given at construction; ResultFragment passes it
 * to ViewModelStoreProvider so that the fragment itself is the view model store owner.
 */
package com.zenvorix.bmicalculator.presentation.result;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
