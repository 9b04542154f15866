package CalvoTix;

/**
 * The two kinds of column: a plain Column or a Formula.
 */
public enum ColumnKind {
  Column,
  Formula
}
