/*
 * Runs HLIU2018 on one two-expert problem under both consensus measures. After each run it prints
 * the result map and the preference matrices left in the configuration.
 */
package brilato.consensusmodel.hongbin2018;

import brilato.consensusmodel.Configuration;
import brilato.fpr.FPR;
import brilato.structure.Structure;

import java.util.Arrays;

/**
 * The type Example, a host that runs HLIU2018.
 */
public class Example {

    public static void main(String[] args) {
        for (boolean model : new boolean[]{false, true}) {
            Configuration configuration = configuration(model, 0.5f);
            System.out.println("model " + model + ": " + new HLIU2018().execute(configuration));
            for (Structure preference : (Structure[]) configuration.getValue("preferences")) {
                System.out.println(Arrays.deepToString(preference.obtainVisualizeValues()));
            }
        }
    }

    /**
     * Two experts and two alternatives, with alpha 0.9 and equal weights. Expert 0 is cheaper to
     * move (cost 1 against 2), and epsilon bounds each expert's distance to the collective.
     */
    static Configuration configuration(boolean model, float epsilon) {
        Configuration configuration = new Configuration();
        configuration.setValue("epsilon", epsilon);
        configuration.setValue("alpha", 0.9f);
        configuration.setValue("cost", new Integer[]{1, 2});
        configuration.setValue("weights", new Float[]{0.5f, 0.5f});
        configuration.setValue("model", model);
        configuration.setValue("preferences", new FPR[]{new FPR(new Float[][]{{0.5f, 0.9f}, {0.1f, 0.5f}}),
            new FPR(new Float[][]{{0.5f, 0.3f}, {0.7f, 0.5f}})});
        return configuration;
    }
}
