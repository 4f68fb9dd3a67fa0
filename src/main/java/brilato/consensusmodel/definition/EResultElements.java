/*
 * Keys of the result map that a consensus model fills when it finishes.
 */
package brilato.consensusmodel.definition;

/**
 * The type result elements.
 */
public enum EResultElements {
    initial_consensus_degree, maxround, consensus_threshold, consensus_model, number_of_rounds_required,
    consensus_degree_achieved
}
