/*
 * Keeps the app's settings and profile in one private SharedPreferences file and lets callers read
 * them as properties or follow them as flows. Every setter goes through edit, which writes the
 * value and then bumps the changes counter. observe re-runs its reader on each counter value, so
 * any write makes every observer re-read its own value, and distinctUntilChanged drops the values
 * that did not move. The ads state sits beside this: the consent singleton, a flag for inited ads
 * and a shared flow of consent form commands.
 */
package app.bmi.core.data

import android.content.Context
import android.content.SharedPreferences
import app.bmi.core.model.ads.AdCommand
import app.bmi.core.model.common.Resource
import app.bmi.core.model.theme.Theme
import app.bmi.core.model.units.UnitOfHeight
import app.bmi.core.model.units.UnitOfWeight
import app.bmi.core.util.resourceOf
import com.google.ads.consent.ConsentInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The one store of the settings, the profile (kilograms, centimetres) and the ads state. A missing
 * profile value reads as MainActivity's defaults.
 */
class AppStore(context: Context) {
    private val preferences = context.getSharedPreferences("app_store", Context.MODE_PRIVATE)
    /**
     * Only a revision counter, and its value carries no meaning: each increment just wakes the
     * observe flows. As a StateFlow it also hands its current value to a new collector, so observe
     * emits at once.
     */
    private val changes = MutableStateFlow(0)
    val consent: ConsentInformation = ConsentInformation.getInstance(context)
    val adsInited = MutableStateFlow(false)
    /**
     * Has no replay, so commands emitted while nobody collects are lost; the one extra slot lets
     * an emit return without waiting while a collector is busy.
     */
    val adCommands = MutableSharedFlow<AdCommand>(extraBufferCapacity = 1)

    var theme: Theme
        get() = enumOf("theme", Theme.SYSTEM)
        set(value) = edit { putString("theme", value.name) }
    var unitOfWeight: UnitOfWeight
        get() = enumOf("unit_of_weight", UnitOfWeight.KG)
        set(value) = edit { putString("unit_of_weight", value.name) }
    var unitOfHeight: UnitOfHeight
        get() = enumOf("unit_of_height", UnitOfHeight.CM)
        set(value) = edit { putString("unit_of_height", value.name) }
    var weight: Float
        get() = preferences.getFloat("weight", 60f)
        set(value) = edit { putFloat("weight", value) }
    var height: Float
        get() = preferences.getFloat("height", 160f)
        set(value) = edit { putFloat("height", value) }
    var age: Int
        get() = preferences.getInt("age", 30)
        set(value) = edit { putInt("age", value) }
    var isMale: Boolean
        get() = preferences.getBoolean("is_male", true)
        set(value) = edit { putBoolean("is_male", value) }

    /** The value [read] gives now and after each change to the store; a value that can't be read fails. */
    fun <T> observe(read: AppStore.() -> T): Flow<Resource<T>> = changes.map { resourceOf { read() } }.distinctUntilChanged()

    fun changed() {
        changes.value++
    }

    private fun edit(block: SharedPreferences.Editor.() -> Unit) {
        // apply updates the in-memory values at once and writes to disk later; calling changed
        // only after it makes the observers' reads see the new value.
        preferences.edit().apply(block).apply()
        changed()
    }

    private inline fun <reified E : Enum<E>> enumOf(key: String, default: E): E =
        enumValueOf(preferences.getString(key, null) ?: default.name)
}
