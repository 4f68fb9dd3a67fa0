/*
 * Base for preference structures that expose a square value matrix; clone gives a shallow field
 * copy through Object.clone.
 */
package brilato.structure;

/**
 * The type Structure.
 */
public abstract class Structure implements Cloneable {

    public abstract Float[][] obtainVisualizeValues();

    @Override
    public Structure clone() throws CloneNotSupportedException {
        return (Structure) super.clone();
    }
}
