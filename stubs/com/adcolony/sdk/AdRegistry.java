// Stand-in for AdColony's internal ad registry: ads by session id, and the reports of ids that
// were not found.
package com.adcolony.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRegistry {
    public final Map<String, Object> adsBySession = new HashMap<>();
    public final List<String> reports = new ArrayList<>();

    public void reportMissing(String type, String id) {
        reports.add(type + ": " + id);
    }
}
