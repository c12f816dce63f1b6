/*
 * A cancellation exception that tells a flow collector no more elements are needed, and records
 * the collector it belongs to.
 */
package app.flow.internal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortException extends CancellationException {
  public final transient FlowCollector owner;

  public FlowAbortException(FlowCollector owner) {
    super("Flow was aborted, no more elements needed");
    this.owner = owner;
  }

  /**
   * Skips capturing the call stack and leaves an empty trace, so each throw costs little.
   */
  @Override
  public final Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
