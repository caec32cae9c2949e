/*
 * Reads and writes the saved profile through AppStore. Weights are in kilograms and heights in
 * centimetres, so callers convert from the shown unit first. A value never saved reads as the
 * store's default: 60 kg, 160 cm, age 30 and male. Each set fires the store's change notice.
 */
package com.bmi.calculator.domain.profile

import app.bmi.core.data.AppStore

class GetWeightUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = store.weight
}

class SetWeightUseCase(private val store: AppStore) {
    suspend operator fun invoke(kilograms: Float) {
        store.weight = kilograms
    }
}

class GetHeightUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = store.height
}

class SetHeightUseCase(private val store: AppStore) {
    suspend operator fun invoke(centimetres: Float) {
        store.height = centimetres
    }
}

class GetAgeUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = store.age
}

class SetAgeUseCase(private val store: AppStore) {
    suspend operator fun invoke(age: Int) {
        store.age = age
    }
}

class GetGenderUseCase(private val store: AppStore) {
    suspend operator fun invoke(param: Unit) = store.isMale
}

class SetGenderUseCase(private val store: AppStore) {
    suspend operator fun invoke(isMale: Boolean) {
        store.isMale = isMale
    }
}
