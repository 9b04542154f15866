/*
 * Tokenizes the whole SQL text up front into a list ending in one End token, then serves it
 * through a cursor. Lexing errors are thrown from the constructor as SQLException.
 */
package CalvoTix;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Splits SQL text into tokens; next() consumes the next one, peek() peeks at it. */
public class TokenStream {
  private final List<Token> tokens = new ArrayList<>();
  private int pos = 0;

  public TokenStream(String sql) throws SQLException {
    int n = sql.length();
    int p = 0;
    while (p < n) {
      char c = sql.charAt(p);
      if (Character.isWhitespace(c)) {
        p++;
      } else if (c == '\'') {
        StringBuilder sb = new StringBuilder();
        p++;
        while (true) {
          if (p >= n)
            throw error("Unterminated string literal.");
          char d = sql.charAt(p++);
          if (d == '\'') {
            if (p < n && sql.charAt(p) == '\'') {
              sb.append('\'');
              p++;
            } else {
              break;
            }
          } else {
            sb.append(d);
          }
        }
        tokens.add(new Token(sb.toString(), TokenType.Str));
      } else if (c == '[' || c == '"' || c == '`') {
        // Brackets close with ], while double quotes and backticks close with the same character.
        // There is no escaping, so the name ends at the first closer.
        char close = (c == '[') ? ']' : c;
        int end = sql.indexOf(close, p + 1);
        if (end < 0)
          throw error("Unterminated quoted name.");
        tokens.add(new Token(sql.substring(p + 1, end), TokenType.QuotedIdentifier));
        p = end + 1;
      } else if (Character.isDigit(c) || (c == '.' && p + 1 < n && Character.isDigit(sql.charAt(p + 1)))) {
        int start = p;
        while (p < n && (Character.isDigit(sql.charAt(p)) || sql.charAt(p) == '.'))
          p++;
        tokens.add(new Token(sql.substring(start, p), TokenType.Number));
      } else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#') {
        int start = p;
        while (p < n && (Character.isLetterOrDigit(sql.charAt(p)) || "_@#$".indexOf(sql.charAt(p)) >= 0))
          p++;
        tokens.add(new Token(sql.substring(start, p), TokenType.Identifier));
      } else {
        String two = (p + 1 < n) ? sql.substring(p, p + 2) : "";
        // Two-character operators are tried first, so <= is not split into < and =.
        if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=")) {
          tokens.add(new Token(two, TokenType.Symbol));
          p += 2;
        } else if ("(),*=<>;.+-/?{}%".indexOf(c) >= 0) {
          tokens.add(new Token(String.valueOf(c), TokenType.Symbol));
          p++;
        } else {
          throw error("Unexpected character '" + c + "'.");
        }
      }
    }
    // The End token means peek and next always have a token to return, even for empty input.
    tokens.add(new Token("", TokenType.End));
  }

  /** Consumes and returns the next token; at the end it keeps returning the end token. */
  public Token next() {
    Token t = tokens.get(pos);
    // The cursor never moves past End, so repeated calls at the end are harmless.
    if (!t.isEnd())
      pos++;
    return t;
  }

  /** The next token, not consumed. */
  public Token peek() {
    return tokens.get(pos);
  }

  public boolean isFinished() {
    return peek().isEnd();
  }

  public SQLException error(String message) {
    return new SQLException("Malformed SQL Statement: " + message);
  }
}
