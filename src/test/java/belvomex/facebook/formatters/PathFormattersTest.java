/*
 * Checks the path formatters against a real three-byte file in a JUnit temporary folder. It also
 * covers whole-folder matching for ischild and the empty or false results for empty, root and
 * absent paths.
 */
package belvomex.facebook.formatters;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

class PathFormattersTest
{
	/**
	 * JUnit injects a fresh temporary folder for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	private static String item(RSBFormatter f, String value, String... params) throws RSBException
	{
		return f.format(new String[] {value}, params);
	}

	@Test
	void pathFormattersOnAFile() throws Exception
	{
		// Three bytes are written, so filesize must report "3".
		Path file = Files.write(dir.resolve("report.csv"), new byte[] {1, 2, 3});
		String p = file.toString();
		assertEquals("report.csv", item(new filename(), p));
		assertEquals(".csv", item(new fileext(), p));
		assertEquals(dir.toString(), item(new directory(), p));
		assertEquals("3", item(new filesize(), p));
		// fileexists returns its first parameter when the file exists and its second otherwise, as
		// the "no" case further down shows.
		assertEquals("yes", item(new fileexists(), p, "yes", "no"));
		assertEquals("true", item(new direxists(), dir.toString()));
		// The sub/.. part cancels out, so the combined path must come back normalized to the
		// file's own path.
		assertEquals(p, item(new pathcombine(), dir.toString(), "sub" + File.separator + ".." + File.separator + "report.csv"));
		// A relative path resolves against the working folder, as File.getAbsolutePath does.
		assertEquals(new File("x.txt").getAbsolutePath(), item(new fullpath(), "x.txt"));
	}

	@Test
	void ischildNeedsAWholeFolderName() throws RSBException
	{
		String parent = dir.resolve("data").toString();
		assertEquals("true", item(new ischild(), parent + File.separator + "a.txt", parent));
		// data2/a.txt starts with the text of data but is not inside that folder, so a plain
		// text-prefix test would give true here.
		assertEquals("false", item(new ischild(), parent + "2" + File.separator + "a.txt", parent));
	}

	@Test
	void emptyOrMissingPathsGiveEmptyOrFalse() throws RSBException
	{
		assertEquals("", item(new filename(), ""));
		assertEquals("", item(new fileext(), "noext"));
		// The root path has no final name, so the result is empty.
		assertEquals("", item(new filename(), "/"));
		assertEquals("no", item(new fileexists(), dir.resolve("absent").toString(), "yes", "no"));
		assertEquals("false", item(new direxists(), ""));
	}
}
