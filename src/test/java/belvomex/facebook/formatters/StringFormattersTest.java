/*
 * Checks the string formatters with the value array and parameter array they are called with. The
 * assertions pin counts and offsets, case-insensitive matching, escaping and XML flattening. They
 * also pin defaults for a missing (null) value, refusals that carry the formatter's name,
 * fixed-width numbers, Soundex codes and tag stripping.
 */
package belvomex.facebook.formatters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import belvomex.facebook.RSBException;

class StringFormattersTest
{
	@Test
	void leftRightAndReverseAsTheEngineCallsThem() throws RSBException
	{
		assertEquals("abc", new left().format(new String[] {"abcdef"}, new String[] {"3"}));
		assertEquals("ef", new right().format(new String[] {"abcdef"}, new String[] {"2"}));
		assertEquals("fedcba", new reverse().format(new String[] {"abcdef"}, new String[] {}));
	}

	@Test
	void leftRefusesANegativeCount()
	{
		RSBException e = assertThrows(RSBException.class,
			() -> new left().format(new String[] {"abcdef"}, new String[] {"-1"}));
		assertEquals("left", e.getCode());
	}

	@Test
	void scriptStringFormattersOnAnItemValue() throws RSBException
	{
		// Offset 2 is counted from zero and 3 is a length, so "abcdef" gives c, d, e.
		assertEquals("cde", new substring().format(new String[] {"abcdef"}, new String[] {"2", "3"}));
		assertEquals("a-b-c", new replace().format(new String[] {"a b c"}, new String[] {" ", "-"}));
		// The empty piece between the two commas counts, so piece 3 is "c".
		assertEquals("c", new lsplit().format(new String[] {"a,,c"}, new String[] {",", "3"}));
		// With an empty separator "a b" still splits at the space, and piece 2 counted from the
		// right is "a".
		assertEquals("a", new rsplit().format(new String[] {"a b"}, new String[] {"", "2"}));
		// The test trims the result, so only the case change is pinned, not what happens to the
		// outer spaces.
		assertEquals("ABC", new toupper().format(new String[] {" abc "}, new String[] {}).trim());
		// Every value of the first array is joined, and no parameters are used.
		assertEquals("x y", new concat().format(new String[] {"x", " ", "y"}, new String[] {}));
	}

	@Test
	void highlightwordKeepsTheMatchedText() throws RSBException
	{
		// Matching ignores case, but each span wraps the text as it was written, Java and JAVA.
		assertEquals("<span style='background-color:FFFF00'>Java</span> and <span style='background-color:FFFF00'>JAVA</span>",
			new highlightword().format(new String[] {"Java and JAVA"}, new String[] {"java"}));
	}

	@Test
	void escapecharacterKeepsADoubledCharacterEscaped() throws RSBException
	{
		// When the escape equals the character, an already doubled quote is left as it is. A
		// different escape is put before each quote, giving one backslash per quote.
		assertEquals("it''s", new escapecharacter().format(new String[] {"it''s"}, new String[] {"'", "'"}));
		assertEquals("a\\'\\'b", new escapecharacter().format(new String[] {"a''b"}, new String[] {"'", "\\"}));
	}

	@Test
	void flattenxmlTakesAnEmptyElement() throws RSBException
	{
		// The empty <v/> still yields an empty field, so three fields remain.
		assertEquals("a,,c", new flattenxml().format(new String[] {"<r><v>a</v><v/><v>c</v></r>"}, new String[] {"/r/v"}));
	}

	@Test
	void defGivesItsDefaultForAMissingAttribute() throws RSBException
	{
		// A null value stands for a missing attribute.
		assertEquals("none", new def().format(new String[] {null}, new String[] {"none"}));
		assertEquals("v", new def().format(new String[] {"v"}, new String[] {"none"}));
	}

	@Test
	void aMissingAttributeIsRefusedWithTheFormatterName()
	{
		RSBException e = assertThrows(RSBException.class,
			() -> new toupper().format(new String[] {null}, new String[] {}));
		assertEquals("toupper", e.getCode());
		e = assertThrows(RSBException.class,
			() -> new trim().format(new String[] {"a", "b"}, new String[] {}));
		assertEquals("trim", e.getCode());
	}

	@Test
	void strRoundsToTheDigitsThatFitAndCarriesIntoTheIntegerPart() throws RSBException
	{
		// With width 10 and 2 decimals, 1.996 rounds to 2.00, and the carry reaches the integer
		// part.
		assertEquals("2.00", new str().format(new String[] {}, new String[] {"1.996", "10", "2"}));
		assertEquals("1.57", new str().format(new String[] {}, new String[] {"1.57", "10", "2"}));
		// Width 3 leaves room for one decimal only, so 1.56 rounds to 1.6.
		assertEquals("1.6", new str().format(new String[] {}, new String[] {"1.56", "3", "2"}));
	}

	@Test
	void soundexCollapsesAdjacentCodesAcrossHAndW() throws RSBException
	{
		assertEquals("L300", new soundex().format(new String[] {}, new String[] {"Lloyd"}));
		// Lloyd drops the second l and the vowels and pads d=3 to L300. In Ashcraft, s and c both
		// code 2 and the h between them does not separate them, so they give a single 2, then r=6
		// and f=1, making A261.
		assertEquals("A261", new soundex().format(new String[] {}, new String[] {"Ashcraft"}));
	}

	@Test
	void striphtmlStripsTagsAfterAPlainGreaterThan() throws RSBException
	{
		// A bare > outside any tag is kept as text, and the <b> tags after it are still removed.
		assertEquals("1 > 0 yes", new striphtml().format(new String[] {"1 > 0 <b>yes</b>"}, new String[] {}));
	}
}
