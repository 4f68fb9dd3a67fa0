/*
 * Builds and solves a linear program that shifts each expert's fuzzy preferences as little as
 * possible, weighted by that expert's cost, until the group reaches consensus level alpha. For
 * each upper-triangle pair (i, j) it adds one variable per expert, a collective equal to their
 * weighted sum, and absolute-value helpers from abs. The solved values come back as new reciprocal
 * FPRs, one per expert in input order.
 */
package brilato.ase;

import brilato.fpr.FPR;
import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Variable;

import java.util.ArrayList;
import java.util.Map;

/**
 * The type HLiu minimum cost script function.
 */
public class HLiuMinimumCost {

    public static ArrayList<FPR> solve(Map<String, Object> variables) {
        Integer[] cost = (Integer[]) variables.get("cost");
        Float[] weights = (Float[]) variables.get("weights");
        FPR[] prefs = (FPR[]) variables.get("prefs");
        int n = (Integer) variables.get("alternatives");
        boolean model = (Boolean) variables.get("model");
        float epsilon = (Float) variables.get("epsilon");
        int m = prefs.length;

        ExpressionsBasedModel lp = new ExpressionsBasedModel();
        // Bounds the upper-triangle distance by (1 - alpha)·n(n-1)/2. The outputs are reciprocal,
        // so the full-matrix distance is twice this, which gives a ConsensusEngine degree of at
        // least alpha. With n = 2 and alpha = 0.9 the bound is 0.1.
        Expression consensus = lp.newExpression("consensus").upper((1 - (Float) variables.get("alpha")) * n * (n - 1) / 2);
        Variable[][][] x = new Variable[m][n][n];
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                Variable collective = lp.addVariable();
                // Level 0 forces collective = Σ weights[k]·x[k][i][j].
                Expression group = lp.newExpression("c" + i + "_" + j).level(0).set(collective, -1);
                for (int k = 0; k < m; k++) {
                    x[k][i][j] = lp.addVariable().lower(0).upper(1);
                    group.set(x[k][i][j], weights[k]);
                }
                for (int k = 0; k < m; k++) {
                    // A variable fixed at the expert's original value; its distance times cost[k]
                    // is what the solver minimises.
                    abs(lp, x[k][i][j], lp.addVariable().level(prefs[k].obtainVisualizeValues()[i][j])).weight(cost[k]);
                    // Within epsilon of the collective; that distance is the consensus when !model.
                    consensus.set(abs(lp, x[k][i][j], collective).upper(epsilon), model ? 0 : weights[k]);
                    // With model set, consensus is instead the pairwise distance between experts,
                    // each pair weighted (w_k + w_l)/(m - 1).
                    for (int l = k + 1; model && l < m; l++) {
                        consensus.set(abs(lp, x[k][i][j], x[l][i][j]), (weights[k] + weights[l]) / (m - 1));
                    }
                }
            }
        }
        lp.minimise();

        ArrayList<FPR> result = new ArrayList<>();
        for (int k = 0; k < m; k++) {
            Float[][] values = new Float[n][n];
            for (int i = 0; i < n; i++) {
                values[i][i] = prefs[k].obtainVisualizeValues()[i][i];
                for (int j = i + 1; j < n; j++) {
                    values[i][j] = x[k][i][j].getValue().floatValue();
                    // The lower triangle is 1 minus the upper, which keeps the relation
                    // reciprocal; x holds no lower-triangle variables.
                    values[j][i] = 1 - values[i][j];
                }
            }
            result.add(new FPR(values));
        }
        return result;
    }

    /** A new variable held at or above |a - b|. */
    private static Variable abs(ExpressionsBasedModel lp, Variable a, Variable b) {
        // t may exceed |a - b|; it only meets it where the objective or a bound pushes it down.
        Variable t = lp.addVariable().lower(0);
        lp.newExpression("e" + lp.countExpressions()).lower(0).set(t, 1).set(a, 1).set(b, -1);
        lp.newExpression("e" + lp.countExpressions()).lower(0).set(t, 1).set(a, -1).set(b, 1);
        return t;
    }
}
