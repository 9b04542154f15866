package CalvoTix;

import java.io.File;

/** A connector: the operations of one package, e.g. "facebook" for belvomex.facebookops, found in a jar. */
public class ConnectorEntry
{
	private final String key;
	private final File file;

	public ConnectorEntry(String key, File file)
	{
		this.key = key;
		this.file = file;
	}

	public String getKey()
	{
		return key;
	}

	public File getFile()
	{
		return file;
	}

	/** The connector of an operation class: its package's last part without "ops". */
	public static String toConnectorName(String className)
	{
		String pkg = className.lastIndexOf('.') < 0 ? "" : className.substring(0, className.lastIndexOf('.'));
		pkg = pkg.substring(pkg.lastIndexOf('.') + 1);
		return pkg.endsWith("ops") ? pkg.substring(0, pkg.length() - 3) : pkg;
	}
}
