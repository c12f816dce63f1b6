/*
 * SuffixUtil is app.locker.AppUtils under another name, not a separate class.
 */
package textutil

typealias SuffixUtil = app.locker.AppUtils
