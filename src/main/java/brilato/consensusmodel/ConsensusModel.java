/*
 * Template for iterative consensus models. execute stores the configuration, sizes the problem
 * from the first expert's matrix, then calls the subclass hooks in a fixed order: one round always
 * runs, and more follow while mustBeCarriedOutAnotherRound holds. Subclasses fill the shared
 * result map and can log snapshots into roundResults through the save helpers.
 */
package brilato.consensusmodel;

import brilato.consensusmodel.definition.EResultElements;
import brilato.structure.Structure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The type Consensus model.
 */
public abstract class ConsensusModel {

    protected Configuration configuration;
    protected Structure[] preferences;
    protected int numberOfExperts;
    protected int numberOfAlternatives;
    protected Map<EResultElements, Object> result = new EnumMap<>(EResultElements.class);

    /** What was saved before and after each round, in order. */
    public final List<RoundResult> roundResults = new ArrayList<>();

    public record RoundResult(Structure[] preferences, Float[][][] visualizeValues, float consensusDegree) {
    }

    /** Runs the model on the configuration's preferences, with a last entry for the collective. */
    public Map<EResultElements, Object> execute(Configuration configuration) {
        this.configuration = configuration;
        Structure[] experts = (Structure[]) configuration.getValue("preferences");
        numberOfExperts = experts.length;
        // Alternatives are the row count of the first expert's matrix, so an empty preference
        // array throws here.
        numberOfAlternatives = experts[0].obtainVisualizeValues().length;
        // Copies the expert references into an array with a null slot at index numberOfExperts for
        // the collective; this relies on numberOfExperts being set just above.
        preferences = clonePreferencesUnion(experts, null);

        setModelConfiguration();
        obtainConfigurationValues();
        preFirstSaveRoundResults();
        consensusRound();
        posSaveRoundResults();
        while (mustBeCarriedOutAnotherRound()) {
            preSaveRoundResults();
            consensusRound();
            posSaveRoundResults();
        }
        saveExecutionResults();
        return result;
    }

    protected Structure[] clonePreferencesUnion(Structure[] preferences, Structure group) {
        // Arrays.copyOf keeps the same Structure objects, so changes to them are also seen through
        // the configuration.
        Structure[] union = Arrays.copyOf(preferences, numberOfExperts + 1);
        union[numberOfExperts] = group;
        return union;
    }

    protected void preSaveRoundResult(int round, Structure[] preferences, Float[][][] visualizeValues, float consensusDegree) {
        // The round number is ignored and no changes are recorded, so a pre-round entry looks the
        // same as a post-round one.
        posSaveRoundResult(preferences, visualizeValues, consensusDegree, null);
    }

    protected void posSaveRoundResult(Structure[] preferences, Float[][][] visualizeValues, float consensusDegree, Object changes) {
        // Only the array is cloned; the structures and visualizeValues stay shared with the
        // caller.
        roundResults.add(new RoundResult(preferences.clone(), visualizeValues, consensusDegree));
    }

    protected abstract void setModelConfiguration();

    protected abstract void obtainConfigurationValues();

    protected abstract Float[][][] obtainVisualizeValues();

    protected abstract void preFirstSaveRoundResults();

    protected abstract void preSaveRoundResults();

    protected abstract void posSaveRoundResults();

    protected abstract boolean mustBeCarriedOutAnotherRound();

    protected abstract void saveExecutionResults();

    protected abstract void consensusRound();
}
