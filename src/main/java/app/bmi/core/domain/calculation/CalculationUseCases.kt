/*
 * Turns the saved profile into result models, wrapping each calculation in resourceOf so a runtime
 * failure, such as the one BmiResult.of throws for a zero height, comes back as Resource.Failure.
 */
package app.bmi.core.domain.calculation

import app.bmi.core.data.AppStore
import app.bmi.core.model.result.BfpResult
import app.bmi.core.model.result.BmiResult
import app.bmi.core.util.resourceOf
import java.math.BigDecimal

/** The BMI result for the saved profile. */
class CalculateBmiResultUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = resourceOf { BmiResult.of(store.weight, store.height, store.age, store.isMale) }
}

/** The body-fat category for the saved gender. */
class CalculateBfpResultUseCase(private val store: AppStore) {
    suspend operator fun invoke(bodyFat: BigDecimal) = resourceOf { BfpResult(bodyFat, BfpResult.Category.of(bodyFat, store.isMale)) }
}
