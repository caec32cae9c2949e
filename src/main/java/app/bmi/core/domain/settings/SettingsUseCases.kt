/*
 * Gives the settings screen its choices and current values and saves new ones. The available lists
 * hold every constant of each enum in declaration order. The observe use cases follow
 * AppStore.observe, and each set use case assigns a store property whose setter wakes those same
 * observers.
 */
package app.bmi.core.domain.settings

import app.bmi.core.data.AppStore
import app.bmi.core.model.common.Resource
import app.bmi.core.model.theme.Theme
import app.bmi.core.model.units.UnitOfHeight
import app.bmi.core.model.units.UnitOfWeight

class GetAvailableThemesUseCase {
    suspend operator fun invoke(param: Unit): Resource<List<Theme>> = Resource.Success(Theme.values().toList())
}

class GetAvailableUnitsOfWeightUseCase {
    suspend operator fun invoke(param: Unit): Resource<List<UnitOfWeight>> = Resource.Success(UnitOfWeight.values().toList())
}

class GetAvailableUnitsOfHeightUseCase {
    suspend operator fun invoke(param: Unit): Resource<List<UnitOfHeight>> = Resource.Success(UnitOfHeight.values().toList())
}

class ObserveCurrentThemeUseCase(private val store: AppStore) {
    /**
     * Emits the current theme at once and again after each store write that changes it; an
     * unreadable stored name emits a Failure.
     */
    operator fun invoke(param: Unit) = store.observe { theme }
}

class ObserveCurrentUnitOfWeightUseCase(private val store: AppStore) {
    operator fun invoke(param: Unit) = store.observe { unitOfWeight }
}

class ObserveCurrentUnitOfHeightUseCase(private val store: AppStore) {
    operator fun invoke(param: Unit) = store.observe { unitOfHeight }
}

class SetThemeUseCase(private val store: AppStore) {
    suspend operator fun invoke(theme: Theme) {
        store.theme = theme
    }
}

class SetUnitOfWeightUseCase(private val store: AppStore) {
    suspend operator fun invoke(unit: UnitOfWeight) {
        store.unitOfWeight = unit
    }
}

class SetUnitOfHeightUseCase(private val store: AppStore) {
    suspend operator fun invoke(unit: UnitOfHeight) {
        store.unitOfHeight = unit
    }
}
