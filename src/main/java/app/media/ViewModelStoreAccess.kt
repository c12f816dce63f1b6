package app.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** The store's own map of view models (lifecycle 2.5.1 keeps it private). */
@Suppress("UNCHECKED_CAST")
val ViewModelStore.map: MutableMap<String, ViewModel>
    get() = ViewModelStore::class.java.getDeclaredField("mMap").let {
        // getDeclaredField throws NoSuchFieldException if the store has no mMap field. The field
        // is private, so access must be opened first.
        it.isAccessible = true
        it.get(this) as MutableMap<String, ViewModel>
    }

/** Clears the view model as its store does (package-private in lifecycle 2.5.1). */
fun ViewModel.clear() {
    // A missing method throws NoSuchMethodException.
    ViewModel::class.java.getDeclaredMethod("clear").let {
        it.isAccessible = true
        it.invoke(this)
    }
}

/**
 * Bridges a KClass to the Java-class create overload.
 */
fun <T : ViewModel> ViewModelProvider.Factory.create(modelClass: KClass<T>, extras: CreationExtras): T =
    create(modelClass.java, extras)
