/*
 * Runs a single consensus round: it reads the parameters from the configuration, copies the expert
 * relations (every slot of preferences except the last, which holds the collective), and sends
 * them to the external "HLiuMinimumCost" function, whose returned relations replace the experts'
 * ones. Before and after that round, the collective is recomputed as a weighted aggregate into the
 * last slot and a consensus degree is derived and stored with the round results. The model flag
 * chooses whether consensus is measured from expert-to-collective or expert-to-expert distances.
 */
package brilato.consensusmodel.hongbin2018;

import brilato.consensumodel.addon.E4DIAddon;
import brilato.consensusmodel.ConsensusEngine;
import brilato.consensusmodel.ConsensusModel;
import brilato.consensusmodel.definition.EResultElements;
import brilato.fpr.FPR;
import brilato.structure.Structure;

import java.util.ArrayList;

/**
 * The type HLIU 2018 consensus model.
 */
public class HLIU2018 extends ConsensusModel {

    private static final String CONSENSUS_MODEL_NAME = "H. Liu et al. (2018)";

    private static final String EPSILON = "epsilon";
    private static final String ALPHA = "alpha";
    private static final String COST = "cost";
    private static final String WEIGHTS = "weights";
    private static final String MODEL = "model";

    //Consensus model parameters
    private Float epsilon;
    private Float alpha;
    private Integer[] cost;
    private Float[] weights;
    private boolean model;

    //Internal consensus model parameters
    private float consensusDegree;

    private FPR[] preferencesWithoutGroup;

    @Override
    protected void setModelConfiguration() {
        //HLIU 2018 does not have internal configuration set. Nothing to do here
    }

    @Override
    protected void obtainConfigurationValues() {
        epsilon = (Float) configuration.getValue(EPSILON);
        alpha = (Float) configuration.getValue(ALPHA);
        cost = (Integer[]) configuration.getValue(COST);
        weights = (Float[]) configuration.getValue(WEIGHTS);
        model = (Boolean) configuration.getValue(MODEL);

        // The last slot of preferences is the collective, so only length minus one expert copies
        // are made; for example, 4 experts give a length of 5 and 4 copies. This needs preferences
        // to be filled before configuration values are read.
        preferencesWithoutGroup = new FPR[preferences.length - 1];
        initializePreferencesWithoutGroup();
    }

    private void initializePreferencesWithoutGroup() {
        for(int i = 0; i < preferences.length-1; i++) {
            try {
                // Cloning keeps the solver input apart from preferences until consensusRound
                // writes its results back; if cloning fails, the trace is printed and the slot
                // stays null.
                preferencesWithoutGroup[i]=(FPR) preferences[i].clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Float[][][] obtainVisualizeValues() {
        // The merged structure is expected to hold numberOfExperts plus one entries, since the
        // loop below reads exactly that many.
        Structure[] auxPreferences = this.clonePreferencesUnion(preferences,
            ConsensusEngine
                .groupPreferences(numberOfExperts, numberOfAlternatives, preferences, weights));
        Float[][][] preferencesGroupVisualization = new Float[numberOfExperts + 1][numberOfAlternatives][numberOfAlternatives];

        for(int k = 0; k < numberOfExperts + 1; k++) {
            preferencesGroupVisualization[k] = auxPreferences[k]
                .obtainVisualizeValues();
        }
        return preferencesGroupVisualization;
    }

    @Override
    protected void preFirstSaveRoundResults() {
        Structure[] auxPreferences = this.clonePreferencesUnion(preferences,
            ConsensusEngine
                .groupPreferences(numberOfExperts, numberOfAlternatives, preferences, weights));

        // The collective must be refreshed first, because the expert-to-collective consensus
        // measure reads preferences[numberOfExperts].
        this.computeCollective();
        this.computeConsensusDegree();

        // The round number is fixed at 1 because this model never runs a second round.
        this.preSaveRoundResult(1, auxPreferences, obtainVisualizeValues(), consensusDegree);
        result.put(EResultElements.initial_consensus_degree, consensusDegree);
        result.put(EResultElements.maxround, 1);
        result.put(EResultElements.consensus_threshold, alpha);
        result.put(EResultElements.consensus_model, CONSENSUS_MODEL_NAME);
    }


    @Override
    protected void preSaveRoundResults() {
        this.computeCollective();
        this.computeConsensusDegree();

        this.preSaveRoundResult(1, preferences, obtainVisualizeValues(), consensusDegree);
    }


    @Override
    protected void posSaveRoundResults() {
        this.computeCollective();
        this.computeConsensusDegree();

        // The experts now hold the solver's output, so this recomputation gives the consensus
        // degree reached after the round.
        this.posSaveRoundResult(preferences, obtainVisualizeValues(), consensusDegree, null);
    }

    @Override
    protected boolean mustBeCarriedOutAnotherRound() {
        /* Always one round */
        return false;
    }

    @Override
    protected void saveExecutionResults() {
        configuration.setValue("preferences", preferences);
        result.put(EResultElements.number_of_rounds_required, 1);
        result.put(EResultElements.consensus_degree_achieved, consensusDegree);
    }

    @Override
    protected void consensusRound() {
        ArrayList<FPR> preferencesResult = (ArrayList<FPR>) E4DIAddon.aseService.createExecutionBuilder().setFunction("HLiuMinimumCost")
            .putVariable("epsilon", epsilon)
            .putVariable("alpha", alpha)
            .putVariable("cost", cost)
            .putVariable("weights", weights)
            .putVariable("prefs", preferencesWithoutGroup)
            .putVariable("alternatives", numberOfAlternatives)
            .putVariable("model", model)
            .execute()
            .getResult();

        int cont = 0;
        // Results are written back in list order into both arrays, so afterwards both hold the
        // same FPR objects; the list is assumed to have no more entries than there are experts,
        // and the collective slot is refreshed later by posSaveRoundResults.
        for(FPR fpr: preferencesResult){
            preferences[cont] = fpr;
            preferencesWithoutGroup[cont] = fpr;
            cont++;
        }
    }

    private void computeCollective(){
        preferences[numberOfExperts] = ConsensusEngine
            .groupPreferences(numberOfExperts, numberOfAlternatives, preferences, weights);
    }

    private void computeConsensusDegree(){
        // Either measure is rounded to two decimals; for example, 0.8567 becomes 85.67, rounds to
        // 86, and is divided back to 0.86.
        if (!model) {
            consensusDegree = Math.round(ConsensusEngine.consensusBasedOnDistanceIndividualCollectiveWeightedAverage(
                    preferencesWithoutGroup, preferences[numberOfExperts], weights) * 100f) / 100f;
        }

        else{
            consensusDegree = Math.round(ConsensusEngine.consensusBasedOnDistanceBetweenExpertsWeightedAverage(preferencesWithoutGroup,
                weights)*100f)/100f;
        }
    }
}
