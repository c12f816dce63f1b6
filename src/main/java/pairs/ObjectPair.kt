/*
 * androidx Pair with both elements nullable Any, under a shorter name.
 */
package pairs

typealias ObjectPair = androidx.core.util.Pair<Any?, Any?>
