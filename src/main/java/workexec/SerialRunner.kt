/*
 * SerialRunner is java.util.concurrent.Executor itself; the alias adds no ordering.
 */
package workexec

typealias SerialRunner = java.util.concurrent.Executor
