package CalvoTix;

import java.io.File;
import java.util.Hashtable;

/** The libraries imported by rsb:import: their operations and formatters are registered. */
public class ImportTable
{
	private final EvalContext context;
	private final Hashtable<String, String> prefixes = new Hashtable<String, String>();

	public ImportTable(EvalContext context)
	{
		this.context = context;
	}

	/** Scans a class folder or jar (relative paths are in WEB-INF/lib) and keeps the prefix's namespace. */
	public void importLibrary(String lib, String ns, String prefix)
	{
		File f = new File(lib);
		if (!f.isAbsolute()) f = new File(TypeRegistry.resolveLibPath(context, lib));
		if (f.isDirectory()) context.getRegistry().scanDirectory(f, "");
		else context.getRegistry().scanJar(f);
		if (prefix != null && ns != null) prefixes.put(prefix, ns);
	}

	public String getNamespace(String prefix)
	{
		return prefixes.get(prefix);
	}
}
