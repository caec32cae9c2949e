/*
 * Points this activity's default view model factory at the one AppInitializer.start built, which
 * must have run before any view model is requested.
 */
package com.bmi.calculator.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import unnamed.AppInitializer

/** An activity whose default view model factory is the app's. */
abstract class BaseActivity : AppCompatActivity() {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = AppInitializer.getViewModelFactory()
}
