/*
 * Static helpers over expert matrices: a weighted collective relation, and two consensus degrees
 * that turn weighted absolute distance into a score where 1 is full agreement. Only off-diagonal
 * cells count, and the weights are used as given, without normalising.
 */
package brilato.consensusmodel;

import brilato.fpr.FPR;
import brilato.structure.Structure;

/**
 * The type Consensus engine.
 */
public class ConsensusEngine {

    public static FPR groupPreferences(int numberOfExperts, int numberOfAlternatives, Structure[] preferences, Float[] weights) {
        Float[][] group = new Float[numberOfAlternatives][numberOfAlternatives];
        for (int i = 0; i < numberOfAlternatives; i++) {
            for (int j = 0; j < numberOfAlternatives; j++) {
                group[i][j] = 0f;
                for (int k = 0; k < numberOfExperts; k++) {
                    // Weighted sum per cell, e.g. 0.5·0.9 + 0.5·0.3 = 0.6; it is a mean only when
                    // the weights sum to 1.
                    group[i][j] += weights[k] * preferences[k].obtainVisualizeValues()[i][j];
                }
            }
        }
        return new FPR(group);
    }

    public static float consensusBasedOnDistanceIndividualCollectiveWeightedAverage(Structure[] preferences, Structure collective, Float[] weights) {
        Float[][] group = collective.obtainVisualizeValues();
        float distance = 0;
        for (int k = 0; k < preferences.length; k++) {
            for (int i = 0; i < group.length; i++) {
                for (int j = 0; j < group.length; j++) {
                    if (i != j) {
                        distance += weights[k] * Math.abs(preferences[k].obtainVisualizeValues()[i][j] - group[i][j]);
                    }
                }
            }
        }
        // Divides by the n(n-1) off-diagonal cells. Example's experts each sit 0.3 from collective
        // 0.6 in both cells, so 1 - 0.6/2 = 0.7.
        return 1 - distance / (group.length * (group.length - 1));
    }

    /** Each expert in turn taken as the collective; an expert's distance to itself is 0. */
    public static float consensusBasedOnDistanceBetweenExpertsWeightedAverage(Structure[] preferences, Float[] weights) {
        float distance = 0;
        for (Structure expert : preferences) {
            distance += 1 - consensusBasedOnDistanceIndividualCollectiveWeightedAverage(preferences, expert, weights);
        }
        // Example's two experts differ by 0.6 in both cells, so each turn adds 0.3, and 1 - 0.6/1
        // = 0.4.
        return 1 - distance / (preferences.length - 1);
    }
}
