/*
 * Kinds of token: identifiers, plain or quoted, strings, numbers, symbols, and End.
 */
package CalvoTix;

public enum TokenType {
  Identifier,
  QuotedIdentifier,
  Str,
  Number,
  Symbol,
  End
}
