// Stand-in for the networkbench APM agent's NBSJSONObjectInstrumentation: parses with org.json
// without timing it.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
