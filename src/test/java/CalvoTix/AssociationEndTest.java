package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AssociationEndTest {
	@Test
	void readsAssociationEndFromEdmx() throws Exception {
		XmlReader reader = new XmlReader("<edmx:Edmx xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\"><Schema Namespace=\"Shop\">"
				+ "<Association Name=\"Order_Lines\"><End Role=\"Lines\" Type=\"Shop.Line\" Multiplicity=\"*\"><OnDelete Action=\"Cascade\"/></End>"
				+ "<End Role=\"Order\" Type=\"Shop.Order\" Multiplicity=\"1\"/></Association></Schema></edmx:Edmx>");
		String path = "/edmx:Edmx/Schema/Association/End";
		assertTrue(reader.moveTo(path));
		AssociationEnd end = new AssociationEnd("Shop", reader);
		assertEquals("Lines", end.getRole());
		assertEquals("Line", end.getType());
		assertEquals(2, end.getMultiplicity());
		assertEquals(1, end.getOnDeleteCascade());
		assertEquals(path, reader.getCurrentPath());
	}
}
