package CalvoTix;

/** One lexical unit of a SQL statement; quoted identifiers and strings hold their text unquoted. */
public class Token {
  public static final Token QUESTION_MARK = new Token("?", TokenType.Symbol);

  public final String text;
  public final TokenType type;

  public Token(String text, TokenType type) {
    this.text = text;
    this.type = type;
  }

  public boolean isEnd() {
    return type == TokenType.End;
  }

  /** Keyword and symbol test, ignoring case; quoted names and strings never match. */
  public boolean equals(String s) {
    return (type == TokenType.Identifier || type == TokenType.Symbol) && text.equalsIgnoreCase(s);
  }

  public boolean equals(Token t) {
    return t != null && type == t.type && text.equalsIgnoreCase(t.text);
  }

  public boolean isName() {
    return type == TokenType.Identifier || type == TokenType.QuotedIdentifier;
  }
}
