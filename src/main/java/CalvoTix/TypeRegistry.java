package CalvoTix;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import belvomex.facebook.RSBFeedFormatter;
import belvomex.facebook.RSBFormatter;
import belvomex.facebook.RSBItemFormatter;
import belvomex.facebook.RSBOperation;
import belvomex.facebook.rsbops.TypeEntry;

public class TypeRegistry
{
  public static final String BIN_DIR_KEY = "bin_dir";
  public static final String ROOT_DIR_KEY = "root_dir";

  public static final String OPERATIONS_KEY = "BELVOMEX_OPERATIONS";
  public static final String FORMATTERS_KEY = "BELVOMEX_FORMATTERS";
  public static final String ITEM_FORMATTERS_KEY = "BELVOMEX_ITEM_FORMATTERS";
  public static final String FEED_FORMATTERS_KEY = "BELVOMEX_FEED_FORMATTERS";
  public static final String CONNECTORS_KEY = "BELVOMEX_CONNECTORS";

  private Hashtable operations = new Hashtable();
  private Hashtable formatters = new Hashtable();
  private Hashtable itemFormatters = new Hashtable();
  private Hashtable feedFormatters = new Hashtable();
  private Hashtable connectors = new Hashtable();

  public void restoreFromContext(EvalContext context)
  {
    ContextStore store = ThreadContext.getStore();
    if(store != null)
    {
      if(store.get(OPERATIONS_KEY) != null)
      {
        operations = (Hashtable)store.get(OPERATIONS_KEY);
        formatters = (Hashtable)store.get(FORMATTERS_KEY);
        itemFormatters = (Hashtable)store.get(ITEM_FORMATTERS_KEY);
        feedFormatters = (Hashtable)store.get(FEED_FORMATTERS_KEY);
        connectors = (Hashtable)store.get(CONNECTORS_KEY);
      }
      else {
        scanPackage(context.getWebApp().rootPath, "");

        store.put(OPERATIONS_KEY, operations);
        store.put(FORMATTERS_KEY, formatters);
        store.put(ITEM_FORMATTERS_KEY, itemFormatters);
        store.put(FEED_FORMATTERS_KEY, feedFormatters);
        store.put(CONNECTORS_KEY, connectors);
      }
    }
  }

  public static String resolveLibPath(EvalContext context, String classPath)
  {
    String jarPath = PathUtil.join(context.getWebApp().rootPath, "WEB-INF");
    jarPath = PathUtil.join(jarPath, "lib");
    return new File(jarPath, classPath).getAbsolutePath();
  }

  public synchronized TypeEntry getOperation(String operation)
  {
    return (TypeEntry)operations.get(operation);
  }

  public synchronized TypeEntry getFormatter(String formatter)
  {
    return (TypeEntry)formatters.get(formatter);
  }

  public synchronized TypeEntry getItemFormatter(String formatter)
  {
    return (TypeEntry)itemFormatters.get(formatter);
  }

  public synchronized TypeEntry getFeedFormatter(String formatter)
  {
    return (TypeEntry)feedFormatters.get(formatter);
  }

  public synchronized ConnectorEntry getConnector(String conn)
  {
    return (ConnectorEntry)connectors.get(conn);
  }

  public TypeEntry[] getOperations()
  {
    return toEntryArray(operations);
  }

  public TypeEntry[] getFormatters()
  {
    return toEntryArray(formatters);
  }

  public TypeEntry[] getItemFormatters()
  {
    return toEntryArray(itemFormatters);
  }

  public TypeEntry[] getFeedFormatters()
  {
    return toEntryArray(feedFormatters);
  }

  public synchronized ConnectorEntry[] getConnectors()
  {
    ConnectorEntry[] items = new ConnectorEntry[connectors.size()];

    int i = 0;
    for(Enumeration en = connectors.elements();en.hasMoreElements();i++) {
      items[i] = (ConnectorEntry)en.nextElement();
    }

    return items;
  }

  public void scanPackage(String path, String prefix)
  {
    File dir = new File(path);
    scanDirectory(dir, prefix);
  }

  public void scanDirectory(File dir, String prefix)
  {
    File[] files = dir.listFiles();
    if(files == null) return;

    String name = null;
    for(int i=0;i < files.length;i++)
    {
      if(files[i].isDirectory())
      {
        if(prefix.length() > 0)
          name = prefix + "." + files[i].getName();
        else
          name = files[i].getName();

        scanDirectory(files[i], name);
      }

      name = files[i].getName().toLowerCase();
      if(name.endsWith(".jar") && name.startsWith("belvomex"))
      {
        scanJar(files[i]);
      }
      else if(name.endsWith(".class"))
      {
        name = files[i].getName();
        name = name.substring(0,name.length()-".class".length());

        tryRegister(prefix.length() > 0 ? prefix + '.' + name : name, "");
      }
    }
  }

  public void scanJar(File jarFile)
  {
    JarFile jar = null;
    try
    {
      jar = new JarFile(jarFile.getAbsolutePath());
      String e, n;
      Class c;

      String suffix = ".class";
      for(Enumeration en = jar.entries();en.hasMoreElements();)
      {
        n = ((ZipEntry)en.nextElement()).getName();
        n = n.replace('/', '.');

        if(n.endsWith(suffix))
        {
          n = n.substring(0, n.length() - suffix.length());
          c = tryRegister(n, jarFile.getName());
          if(c == RSBOperation.class && !Class.forName(n).equals(BaseOperation.class)) {
            e = ConnectorEntry.toConnectorName(n);
            if(!connectors.containsKey(e))
            {
              registerConnector(e, jarFile);
            }
          }
        }

      }
    }
    catch(Throwable tx) {}
    finally
    {
      if(jar != null)
      {
        try { jar.close(); } catch(Throwable tx) {}
      }
    }
  }

  public Class tryRegister(String className, String name)
  {
    Class c;

    try
    {
      c = Class.forName(className);
      if(c.isInterface()) return null;

      return register(c, name);
    }
    catch(Throwable tx) {return null;}
  }

  public Class register(Class c, String owner)
  {
    Class iface = null;

    Class rsopType = RSBOperation.class;
    Class rsfmtType = RSBFormatter.class;
    Class irsfmtType = RSBItemFormatter.class;
    Class frsfmtType = RSBFeedFormatter.class;

    if(rsopType.isAssignableFrom(c))
    {
      registerOperation(c, owner);
      iface = rsopType;
    }
    else if(rsfmtType.isAssignableFrom(c))
    {
      registerFormatter(c, owner);
      iface = rsfmtType;
    }
    else if(irsfmtType.isAssignableFrom(c))
    {
      registerItemFormatter(c, owner);
      iface = irsfmtType;
    }
    else if(frsfmtType.isAssignableFrom(c))
    {
      registerFeedFormatter(c, owner);
      iface = frsfmtType;
    }

    return iface;
  }

  private synchronized void registerOperation(Class cl, String pkg)
  {
    TypeEntry entry = new TypeEntry(cl, pkg, 1);

    operations.put(entry.getFullName().toLowerCase(), entry);
    operations.put(entry.getShortName().toLowerCase(), entry);
  }

  private synchronized void registerFormatter(Class cl, String pkg)
  {
    TypeEntry entry = new TypeEntry(cl, pkg, 2);

    formatters.put(entry.getFullName().toLowerCase(), entry);
    formatters.put(entry.getShortName().toLowerCase(), entry);
  }

  private synchronized void registerItemFormatter(Class cl, String pkg)
  {
    TypeEntry entry = new TypeEntry(cl, pkg, 3);

    itemFormatters.put(entry.getFullName().toLowerCase(), entry);
    itemFormatters.put(entry.getShortName().toLowerCase(), entry);
  }

  private synchronized void registerFeedFormatter(Class cl, String pkg)
  {
    TypeEntry entry = new TypeEntry(cl, pkg, 4);

    feedFormatters.put(entry.getFullName().toLowerCase(), entry);
    feedFormatters.put(entry.getShortName().toLowerCase(), entry);
  }

  private synchronized void registerConnector(String conn, File pkg)
  {
    ConnectorEntry entry = new ConnectorEntry(conn, pkg);

    connectors.put(entry.getKey(), entry);
  }

  private synchronized TypeEntry[] toEntryArray(Hashtable hashTable)
  {
    Vector list = new Vector();
    IdentityHashMap seen = new IdentityHashMap();
    for(Enumeration en = hashTable.elements();en.hasMoreElements();)
    {
      Object o = en.nextElement();
      if(seen.put(o, o) == null)
        list.add(o);
    }

    TypeEntry[] items = new TypeEntry[list.size()];
    list.copyInto(items);

    return items;
  }

}
