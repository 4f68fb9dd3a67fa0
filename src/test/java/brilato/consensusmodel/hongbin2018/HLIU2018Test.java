/*
 * Checks HLIU2018 against hand-worked cases built from Example's configuration, comparing the
 * consensus degrees and the adjusted [0][1] entries of both experts.
 */
package brilato.consensusmodel.hongbin2018;

import static org.junit.Assert.assertEquals;

import brilato.consensusmodel.definition.EResultElements;
import brilato.structure.Structure;
import org.junit.Test;

public class HLIU2018Test {

    @Test
    public void reachesAlphaAtTheLeastCost() {
        // model, epsilon, initial and achieved degree, where the cheaper expert moves; the dearer stays
        float[][] cases = {{0, 0.5f, 0.7f, 0.9f, 0.5f}, {1, 0.5f, 0.4f, 0.9f, 0.4f}, {0, 0.05f, 0.7f, 0.95f, 0.4f}};
        for (float[] c : cases) {
            var configuration = Example.configuration(c[0] == 1, c[1]);
            var result = new HLIU2018().execute(configuration);
            assertEquals(c[2], (Float) result.get(EResultElements.initial_consensus_degree), 1e-6);
            assertEquals(c[3], (Float) result.get(EResultElements.consensus_degree_achieved), 1e-6);
            var preferences = (Structure[]) configuration.getValue("preferences");
            assertEquals(c[4], preferences[0].obtainVisualizeValues()[0][1], 1e-4);
            assertEquals(0.3f, preferences[1].obtainVisualizeValues()[0][1], 1e-4);
        }
    }
}
