package CalvoTix;

import java.io.File;
import java.io.FilenameFilter;

class QueuedFileFilter implements FilenameFilter
{
  public boolean accept(File dir, String name)
  {
    return name.endsWith(".queued");
  }
}
