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
}
