/*
 * Points each fragment's default view model factory at the one AppInitializer.start built; it is
 * read at each request, so start must have run first.
 */
package com.bmi.calculator.presentation.enterdata

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import unnamed.AppInitializer

/** A fragment whose default view model factory is the app's. */
abstract class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = AppInitializer.getViewModelFactory()
}
