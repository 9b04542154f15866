/*
 * Contract reporting a set of string values and whether it is available.
 */
package CalvoTix;

public interface FeatureSet
{

    String[] getValues();

    boolean isAvailable();
}
