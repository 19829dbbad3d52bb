// Stand-in for the networkbench APM agent's NBSTraceEngine: page tracing records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
