/*
 * A fold step that checks an emission's coroutine context against the collector's collectContext,
 * one element at a time. For each element it looks up the same key in collectContext and compares
 * by identity. The job element must resolve to collectContext's job, or it throws. Each other
 * element adds one when it matches and drops the count to Integer.MIN_VALUE when it does not. For
 * example, a matching dispatcher followed by the same job gives 0, then 1, then 2. A different
 * dispatcher gives MIN_VALUE, then MIN_VALUE + 1, which stays negative.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import jobs.JobKey;
import jobs.JobSupport;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SafeCollectorCheck extends Lambda implements Function2 {
  public final SafeCollector collector;

  public SafeCollectorCheck(SafeCollector collector) {
    super(2);
    this.collector = collector;
  }

  @Override
  public final Object invoke(Object o, Object p1) {
    int count = ((Number) o).intValue();
    Element element = (Element) p1;
    Key key = element.getKey();
    CoroutineContext collectContext = this.collector.collectContext;
    Element collectElement = collectContext.get(key);
    // Keys are compared by identity with the job key.
    if (key == JobKey.INSTANCE) {
      Job collectJob = (Job) collectElement;
      Job emissionParent = (Job) element;
      // Climb past scope coroutines to the job that actually emits
      while (true) {
        if (emissionParent == null) {
          break;
        }
        // The climb stops at the collector's job or at the first job that is not a scope
        // coroutine.
        if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
          break;
        }
        JobSupport scope = (JobSupport) emissionParent;
        // Reads the scope's parent link through the parent-handle updater. A null handle means there is no
        // parent, which ends the climb with null.
        ChildHandle parentHandle = (ChildHandle) JobSupport.parentHandleUpdater.get(scope);
        if (parentHandle != null) {
          emissionParent = parentHandle.getParent();
          continue;
        }
        emissionParent = null;
      }
      // A different emitting job means the emission came from another coroutine, which is an
      // error.
      if (emissionParent != collectJob) {
        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
            + emissionParent + ", expected child of " + collectJob
            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            .toString());
      }
      // When collectContext has no job, the job element is not counted.
      return collectJob != null ? count + 1 : count;
    } else if (element != collectElement) {
      count = Integer.MIN_VALUE;
    } else {
      count++;
    }
    return count;
  }
}
