// Stand-in for the networkbench APM agent's NBSTraceUnit: a trace record that the app only stores.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
