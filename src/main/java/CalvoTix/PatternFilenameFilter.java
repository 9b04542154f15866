/*
 * File filter that accepts only regular files whose names match a WildcardMatcher pattern, which
 * defaults to "*".
 */
package CalvoTix;

import java.io.File;
import java.io.FilenameFilter;

class PatternFilenameFilter implements FilenameFilter
{

    private String pattern = "*";

    public PatternFilenameFilter()
    {
    }

    public PatternFilenameFilter(String name)
    {
        pattern = name;
    }

    public boolean accept(File folder, String name)
    {
        // Resolving against the folder lets isFile test the real entry.
        File f = new File(folder.getAbsolutePath(), name);
        return f.isFile() && WildcardMatcher.matches(name, pattern);
    }
}
