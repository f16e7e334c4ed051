// Stand-in for the Mapbox Maps SDK's style Expression: keeps the expression as its JSON text
// (Mapbox style spec); nothing evaluates it.
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonArray;

public class Expression {
    private final String json;

    private Expression(String json) {
        this.json = json;
    }

    /**
     * Any text is kept unparsed here, whereas the SDK parses the raw JSON and rejects malformed
     * input.
     */
    public static Expression raw(String json) {
        return new Expression(json);
    }

    public static Expression get(String key) {
        JsonArray array = new JsonArray();
        array.add("get");
        array.add(key);
        return new Expression(array.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && json.equals(((Expression) o).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json;
    }
}
