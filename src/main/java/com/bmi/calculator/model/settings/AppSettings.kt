package com.bmi.calculator.model.settings

import app.bmi.core.model.theme.Theme

/** What AppActivity applies before it inflates its layout. */
data class AppSettings(val theme: Theme)
