/*
 * Static helpers for file paths: joining a directory and a name, testing for blank paths, and
 * reading a file as text.
 */
package CalvoTix;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

public class PathUtil
{
	public static String join(String dir, String name)
	{
		return new File(dir, name).getPath();
	}

	public static boolean isEmpty(String path)
	{
		return path == null || path.trim().length() == 0;
	}

	/** Reads a file, mapped through the context, as UTF-8 text. */
	public static String readFile(RSBContext context, String path) throws RSBException
	{
		try {
			// The path goes through context.mapPath before reading, and the whole file is loaded
			// at once. An IOException becomes an RSBException with code rsb:read.
			return new String(Files.readAllBytes(new File(context.mapPath(path)).toPath()), StandardCharsets.UTF_8);
		} catch (java.io.IOException ex) {
			throw new RSBException("rsb:read", "Unable to read the file " + path + ": " + ErrorUtil.getMessage(ex));
		}
	}
}
