/*
 * Event arguments held as a plain string-keyed map. setParams merges, so incoming keys overwrite
 * existing ones, and getString turns a number such as 60 into "60".
 */
package sdk.protocol.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件参数
 */
public class Params extends HashMap<String, Object> {

    public void setParams(Map<String, Object> params) {
        putAll(params);
    }

    /**
     * "" for a missing or null value
     */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
