// Stand-in for the networkbench APM agent's TraceFieldInterface: the agent's build plugin would
// inject the method into each class, so here it has a default that keeps nothing.
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    default void _nbs_setTrace(NBSTraceUnit traceUnit) {
    }
}
