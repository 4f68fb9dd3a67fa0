package brilato.fpr;

import brilato.structure.Structure;

/**
 * The type FPR, a fuzzy preference relation.
 */
public class FPR extends Structure {

    private final Float[][] values;

    public FPR(Float[][] values) {
        this.values = values;
    }

    @Override
    public Float[][] obtainVisualizeValues() {
        return values;
    }
}
