/*
 * Produces data for a result screen: a flag for whether an ad may be loaded, the BMI result, and a
 * body-fat result derived from the BMI result's bodyFat value. All work starts in init within
 * viewModelScope, and every value is published with postValue.
 */
package com.zenvorix.bmicalculator.presentation.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bmi.core.domain.ads.ObservePermissionToLoadAdUseCase
import app.bmi.core.domain.calculation.CalculateBfpResultUseCase
import app.bmi.core.domain.calculation.CalculateBmiResultUseCase
import app.bmi.core.model.common.Resource
import app.bmi.core.model.result.BfpResult
import app.bmi.core.model.result.BmiResult
import app.bmi.core.util.kill
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ResultViewModel(
    private val observePermissionToLoadAdUseCase: ObservePermissionToLoadAdUseCase,
    private val calculateBMIResultUseCase: CalculateBmiResultUseCase,
    private val calculateBFPResultUseCase: CalculateBfpResultUseCase,
) : ViewModel() {

    val canLoadAd = MutableLiveData<Boolean>()
    val bmiResult = MutableLiveData<BmiResult>()
    val bfpResult = MutableLiveData<BfpResult>()

    private var loadJob: Job? = null

    init {
        // Cancel any previous permission collection before starting a new one
        loadJob.kill()
        // Runs for the ViewModel's lifetime, and postValue may merge quick successive flags so
        // that observers see only the latest one.
        loadJob = viewModelScope.launch {
            observePermissionToLoadAdUseCase(Unit).collect { res ->
                if (res is Resource.Success) {
                    canLoadAd.postValue(res.data)
                }
            }
        }
        // The BFP result depends on the BMI result, so it is computed in the same coroutine after
        // BMI succeeds, and if BMI fails neither result is posted.
        viewModelScope.launch {
            val bmiSource = calculateBMIResultUseCase(Unit)
            if (bmiSource is Resource.Success) {
                bmiResult.postValue(bmiSource.data)
                calculateBfpResult(bmiSource.data.bodyFat)
            }
        }
    }

    /**
     * A result that is not Success is ignored, which leaves bfpResult without a value.
     */
    private suspend fun calculateBfpResult(fatPercentage: BigDecimal) {
        val resultSource = calculateBFPResultUseCase(fatPercentage)
        if (resultSource is Resource.Success) {
            bfpResult.postValue(resultSource.data)
        }
    }

}
