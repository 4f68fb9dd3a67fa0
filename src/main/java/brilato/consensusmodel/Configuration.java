/*
 * A mutable map of named settings; readers cast values to the type they expect, and unset names
 * read as null.
 */
package brilato.consensusmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Configuration.
 */
public class Configuration {

    private final Map<String, Object> values = new HashMap<>();

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }
}
