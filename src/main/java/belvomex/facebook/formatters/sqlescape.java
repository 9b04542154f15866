/*
 * Rewrites an attribute value as a single-line SQL string expression: runs of plain characters
 * become quoted literals, while quotes, semicolons, tabs and line breaks become character-code
 * expressions, joined by the dialect's concatenation operator. The first parameter selects SQLite
 * or the default dialect; a second parameter of false omits the quotes. The dialect field carries
 * the choice from format into escapeChar.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[rss:attr | sqlescape()]" desc="Converts the attribute value to a SQL-escaped, single-line string.">
 * <ns prefix="String" />
 * <input name="dbtype" desc="The database type to encode." default="SQL" values="SQL,SQLite" />
 * <output desc="A SQL-escaped version of the attribute value."/>
 * </rsb:info>
 */
public class sqlescape extends SingleValueNotNullFormatter implements RSBFormatter {
  private static final int sqlDialect = 0;
  private static final int sqliteDialect = 1;

  /**
   * Reset at the start of every format call; format is synchronized so one call's dialect cannot
   * reach another call's escapeChar on a shared instance.
   */
  private int dialect = sqlDialect;

  @Override
  public synchronized String format(String value, String[] paramValues) throws RSBException {
    dialect = sqlDialect;
    if(paramValues != null && paramValues.length > 0) {
      // Only a case-insensitive match on sqlite changes the dialect; any other value keeps the
      // default.
      String temp = paramValues[0].toLowerCase();

      if(temp.equals("sqlite")) {
        dialect = sqliteDialect;
      }
    }

    boolean includeQuotes = true;
    if(paramValues != null && paramValues.length > 1) {
      String temp = paramValues[1].toLowerCase();

      if(temp.equals("false")) {
        includeQuotes = false;
      }
    }

    if(value.length() == 0) {
      return includeQuotes ? "''" : "";
    }

    String concat = ""; //concatenation operator
    switch(dialect) {
      case sqlDialect:
        concat = "+";
        break;
      case sqliteDialect:
        concat = "||";
        break;
    }

    // inString tracks whether a quoted literal is open. For it's in the default dialect the loop
    // yields 'it' + CHAR(39) + 's'.
    boolean inString = false;
    String escaped = "";
    for(int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      switch(c) {
        case '\'':
        case ';':
        case '\n':
        case '\r':
        case '\t':
          if(inString) {
            escaped += (includeQuotes ? "' " : " ");
            inString = false;
          }
          // An operator is added only when something precedes this piece, so a leading special
          // character starts the result without one.
          if(escaped.length() > 0) {
            escaped += (concat + " ");
          }
          escaped += (escapeChar(c) + " ");

          break;
        default:
          if(!inString) {
            if(escaped.length() > 0) {
              escaped += (concat + " ");
            }
            if(includeQuotes) {
              escaped += "'";
            }
            inString = true;
          }
          escaped += c;
          break;
      }
    }

    if(inString && includeQuotes) {
      escaped += "'";
    }

    return escaped;
  }

  /**
   * Fetch the SQL-equivalent of an ASCII character.
   */
  private String escapeChar(char c) {
    switch(dialect) {
      case sqlDialect:
        return "CHAR(" + Integer.valueOf((int) c).toString() + ")";
      case sqliteDialect: {
        // Only the five special characters reach here, all below 128, so the byte cast keeps their
        // code; a newline (10) becomes x'0A'.
        byte code = (byte) c;
        return "x'" + hexDigits[(code >> 4) & 0x0F] + hexDigits[code & 0x0F] + "'";
      }
    }
    return "";
  }

  private static final char[] hexDigits = {
      '0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  public String info() {
    return
            "<rsb:info title='[rss:attr | sqlescape()]' desc='Converts the attribute value to a SQL-escaped, single-line string.'>" +
            "<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
            "<input name='dbtype' desc='The database type to encode.' default='SQL' values='SQL,SQLite' />" +
            "<output desc='A SQL-escaped version of the attribute value.'/>" +
            "</rsb:info>";
  }
}
