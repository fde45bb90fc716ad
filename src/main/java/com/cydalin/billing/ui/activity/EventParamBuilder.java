/*
 * Supplies the JSON parameters that every subscription analytics event starts from, keyed by
 * purchase source.
 */
package com.cydalin.billing.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventParamBuilder {
    JSONObject createEventParams(String source) throws JSONException;
}
