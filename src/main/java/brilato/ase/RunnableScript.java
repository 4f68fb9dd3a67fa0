/*
 * Collects named inputs and a function name fluently; execute dispatches on that name and keeps
 * the returned value for getResult.
 */
package brilato.ase;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Runnable script.
 */
public class RunnableScript {

    private final Map<String, Object> variables = new HashMap<>();
    private String function;
    private Object result;

    public RunnableScript setFunction(String function) {
        this.function = function;
        return this;
    }

    public RunnableScript putVariable(String name, Object value) {
        variables.put(name, value);
        return this;
    }

    public RunnableScript execute() {
        // A null name throws here; an unknown name leaves the result unchanged.
        switch (function) {
            case "HLiuMinimumCost" -> result = HLiuMinimumCost.solve(variables);
        }
        return this;
    }

    public Object getResult() {
        return result;
    }
}
