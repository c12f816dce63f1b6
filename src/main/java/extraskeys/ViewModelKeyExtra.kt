package extraskeys

import androidx.lifecycle.viewmodel.CreationExtras

/** Extras key under which the view model's store key is passed to a factory. */
object ViewModelKeyExtra : CreationExtras.Key<String>
