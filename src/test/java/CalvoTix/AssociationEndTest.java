/*
 * Tests that AssociationEnd reads an End element of an EDMX association. It checks the role, the
 * type with the schema namespace removed, the multiplicity coded as a number and the cascade
 * delete flag, and that the reader is left where it was.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AssociationEndTest {
	@Test
	void readsAssociationEndFromEdmx() throws Exception {
		XmlReader reader = new XmlReader("<edmx:Edmx xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\"><Schema Namespace=\"Shop\">"
				+ "<Association Name=\"Order_Lines\"><End Role=\"Lines\" Type=\"Shop.Line\" Multiplicity=\"*\"><OnDelete Action=\"Cascade\"/></End>"
				+ "<End Role=\"Order\" Type=\"Shop.Order\" Multiplicity=\"1\"/></Association><Association Name=\"Customer_Orders\">"
				+ "<End Role=\"Orders\" Type=\"Shop.Order\" Multiplicity=\"*\"/><End Role=\"Customer\" Type=\"Shop.Customer\" Multiplicity=\"1\">"
				+ "<OnDelete Action=\"Cascade\"/></End></Association></Schema></edmx:Edmx>");
		String path = "/edmx:Edmx/Schema/Association/End";
		assertTrue(reader.moveTo(path));
		// The namespace "Shop" is passed so that the type "Shop.Line" reads back as "Line".
		AssociationEnd end = new AssociationEnd("Shop", reader);
		assertEquals("Lines", end.getRole());
		assertEquals("Line", end.getType());
		// Multiplicity "*" reads as 2 here, and "1" reads as 1 below.
		assertEquals(2, end.getMultiplicity());
		assertEquals(1, end.getOnDeleteCascade());
		// The constructor also reads the child OnDelete element, yet it must leave the reader on
		// the End element it was given.
		assertEquals(path, reader.getCurrentPath());

		// Indexes count from 1, so this path selects the second Association's second End,
		// Customer.
		path = "/edmx:Edmx/Schema/Association[2]/End[2]";
		assertTrue(reader.moveTo(path));
		end = new AssociationEnd("Shop", reader);
		assertEquals("Customer", end.getRole());
		assertEquals(1, end.getMultiplicity());
		assertEquals(1, end.getOnDeleteCascade());
		assertEquals(path, reader.getCurrentPath());
	}
}
