package CalvoTix;

import belvomex.facebook.RSBException;

/** Finds the function a formula calls. */
public interface FunctionProvider {
  SqlFunction findFunction(FormulaColumn column) throws RSBException;
}
