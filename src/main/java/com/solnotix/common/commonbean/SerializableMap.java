package com.solnotix.common.commonbean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries the self-test results from step to step as the "propData" extra.
 */
public class SerializableMap implements Serializable {
    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
