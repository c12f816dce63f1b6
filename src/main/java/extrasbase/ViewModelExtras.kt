/*
 * Gives lifecycle's CreationExtras the alias ViewModelExtras, with identical members and type.
 */
package extrasbase

typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras
