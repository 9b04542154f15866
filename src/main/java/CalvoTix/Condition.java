package CalvoTix;

/** A WHERE condition: a Comparison or an AndCondition of two conditions. */
public abstract class Condition {
}
