package CalvoTix;

import java.io.File;

/** Where the engine's classes are: rootPath is the class folder, or the folder of the jar. */
public class WebApp
{
	public String rootPath;

	public WebApp(String rootPath)
	{
		this.rootPath = rootPath;
	}

	/** The WebApp of the folder this class was loaded from. */
	public static WebApp local()
	{
		try {
			File f = new File(WebApp.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return new WebApp((f.isFile() ? f.getParentFile() : f).getPath());
		} catch (Exception ex) {
			return new WebApp(new File(".").getAbsolutePath());
		}
	}
}
