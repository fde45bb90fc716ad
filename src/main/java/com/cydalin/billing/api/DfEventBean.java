package com.cydalin.billing.api;

import java.util.List;

/**
 * The promotion config from the app-init call: the A/B tests the device is in, each with the plan
 * it was given.
 */
public class DfEventBean {

    public List<AbTest> ab_test;

    public static class AbTest {
        public String test_id;
        public int plan;
    }

    @Override
    public String toString() {
        return "DfEventBean{ab_test=" + (ab_test == null ? 0 : ab_test.size()) + "}";
    }
}
