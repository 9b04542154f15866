/*
 * Validates the product license in one of two ways: a runtime key checked against a built-in
 * secondary key, or a license file laid out as registry-export text. readLicense picks a source (a
 * file next to the jar, then one in the user home, then a classpath resource), parses the quoted
 * name=value lines under one section header, decodes the "@" entry and verifies its signature for
 * a node id. checkLicenseControl repeats the read for a per-product subsection when the license
 * class demands it. checkMachineKey turns nonzero codes into RuntimeExceptions and, on success,
 * may derive a runtime key. Found paths and the first machine key are cached in static fields
 * shared by every caller.
 */
package CalvoTix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Hashtable;

import belvomex.jdbc.facebook.ProviderFacebookV2V2LicenseInstaller;

public class LicenseKeyChecker extends LicenseBase {
  public static boolean isFreeVersion = false;

  /**
   * Stays empty until the first successful fallback in checkRuntimeKey stores a machine key here;
   * GetMachineKey returns it.
   */
  private static String machineKey = "";

  /**
   * Holds the last file found by locateLicenseFile, reused only while that file still exists;
   * every failed search resets it to null.
   */
  private static String licensePath = null;

  private static final String registryKeyPath = "SOFTWARE\\RSSBus\\RT\\RBR2V";

  // Key bytes are placeholders; the real key must be supplied.
  static void fillPrimaryKey(byte[] key, int obfuscated) {
    // Writes exactly 16 bytes, so key needs at least that length.
    int i = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    // With a nonzero flag the bytes pass through unscrambleKey; GET_DTKEY passes 0 and gets them
    // as written, the Default variants pass 1.
    if (obfuscated != 0)
      unscrambleKey(key, (byte)82, (byte)86);
  }

  static void fillPrimaryKeyDefault(byte[] key) {
    fillPrimaryKey(key, 1);
  }

  // Key bytes are placeholders; the real key must be supplied.
  static void fillSecondaryKey(byte[] key, int obfuscated) {
    int i = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    key[i++] = 0;
    if (obfuscated != 0)
      unscrambleKey(key, (byte)82, (byte)86);
  }

  static void fillSecondaryKeyDefault(byte[] key) {
    fillSecondaryKey(key, 1);
  }

  public static void GET_DTKEY(byte[] key) {
    fillPrimaryKey(key, 0);
  }

  /**
   * Codes 9 and 8 map to markers; every other code yields null.
   */
  static String getLicenseStatusMessage(int errcode) {
    if (errcode == 9)
      return "<EXPIRED TRIAL KEY>";
    if (errcode == 8)
      return "<LICENSE ACTIVATION REQUIRED>";
    return null;
  }

  public static String GetMachineKey() {
    return machineKey;
  }

  public static void checkRuntimeKey(int product, Class type, String key, int[] expiration) {
    // A non-null key gets a trailing NUL char before byte conversion; null passes through and
    // later yields code 18.
    checkRuntimeKey(product, type, (key != null) ? getBytes(key + "\000") : null, expiration);
  }

  public static void checkRuntimeKey(int product, Class type, byte[] key, int[] expiration) {
    // Zero accepts the runtime key; any other result falls back to a full license check, whose
    // failure is rethrown as a RuntimeException carrying only the original message.
    if (verifyRuntimeKey(product, type, key) != 0)
      try {
        String[] mkey = { "" };
        checkMachineKey(product, type, new int[1], mkey, true, expiration);
        // Only the first successful fallback fills the cache; later ones leave it alone.
        if (machineKey.equals(""))
          machineKey = mkey[0];
      } catch (Exception e) {
        throw new RuntimeException(e.getMessage());
      }
  }

  static int verifyRuntimeKeyString(int product, Class type, String key) {
    return verifyRuntimeKey(product, type, (key != null) ? getBytes(key + "\000") : null);
  }

  static int verifyRuntimeKey(int product, Class type, byte[] key) {
    // A null key returns 18 without consulting the verifier.
    if (key == null)
      return 18;
    // The buffer has 17 bytes, of which fillSecondaryKey writes the first 16.
    byte[] secondaryKey = new byte[17];
    fillSecondaryKeyDefault(secondaryKey);
    return LIC_VERIFY_RTKEY(key, secondaryKey, product);
  }

  private static Reader openLicenseStream() {
    // Looks the license up as a resource through the installer class's loader; a null here makes
    // readLicense return 6.
    ClassLoader cl = (new ProviderFacebookV2V2LicenseInstaller()).getClass().getClassLoader();
    if (cl == null)
      return null;
    InputStream lf = cl.getResourceAsStream("belvomex.jdbc.facebook.lic");
    if (lf == null)
      return null;
    return new InputStreamReader(lf);
  }

  private static String findLicenseInJarPath() {
    String result = "";
    try {
      Class cls = (new ProviderFacebookV2V2LicenseInstaller()).getClass();
      // Turns a class name like a.b.C into /a/b/C.class; the file part of that resource's URL
      // shows where the jar or class directory is.
      String name = "/" + cls.getName().replace('.', '/') + ".class";
      String fn = cls.getResource(name).getFile();
      int start = 0;
      if (fn.startsWith("file:"))
        start = 5;
      int bangpos = fn.indexOf("!");
      if (bangpos < 0)
        bangpos = fn.length();
      // The jar name is only searched before the '!' separator, then deploy.jar, then the class
      // resource name, then the whole string.
      int jarpos = fn.lastIndexOf("belvomex.jdbc.facebook.jar", bangpos);
      if (jarpos < 0)
        jarpos = fn.lastIndexOf("deploy.jar", fn.length());
      if (jarpos < 0)
        jarpos = fn.lastIndexOf(name, fn.length());
      if (jarpos < 0)
        jarpos = fn.length();
      // For "file:/opt/lib/x.jar!/a/b/C.class" start is 5 and end is the slash before the jar
      // name, giving "/opt/lib" plus the license file name; decode turns escapes like %20 back
      // into spaces.
      int end = fn.lastIndexOf("/", jarpos);
      if (end >= 0) {
        String path = fn.substring(start, end);
        result = URLDecoder.decode(path + "/belvomex.jdbc.facebook.lic");
        return result;
      } 
    } catch (Exception e) {
      // Any exception, such as a null resource URL, yields "".
      return result;
    } 
    return "";
  }

  private static String findLicenseInUserHome() {
    String userhome = System.getProperty("user.home");
    String result = "";
    try {
      if (userhome != null) {
        if (!userhome.endsWith(File.separator))
          userhome = userhome + File.separator; 
        // The path is built without checking that the file exists; checkMachineKey only lists it
        // in its error text.
        result = URLDecoder.decode(userhome + ".BelvoMex" + File.separator + "belvomex.jdbc.facebook.lic");
      } 
    } catch (Exception e) {
      return result;
    } 
    return result;
  }

  private static String locateLicenseFile() {
    // A cached path is reused only while its file still exists.
    if (licensePath != null && (new File(licensePath)).exists())
      return licensePath; 
    Class cls = (new ProviderFacebookV2V2LicenseInstaller()).getClass();
    String name = "/" + cls.getName().replace('.', '/') + ".class";
    URL res = cls.getResource(name);
    // With no class resource there is no jar directory to search, and the null result sends
    // readLicense to the classpath resource.
    if (res == null) {
      licensePath = null;
      return null;
    } 
    String fn = res.getFile();
    int start = 0;
    if (fn.startsWith("file:"))
      start = 5; 
    int bangpos = fn.indexOf("!");
    if (bangpos < 0)
      bangpos = fn.length(); 
    int jarpos = fn.lastIndexOf("belvomex.jdbc.facebook.jar", bangpos);
    if (jarpos < 0)
      jarpos = fn.lastIndexOf("deploy.jar", fn.length()); 
    if (jarpos < 0)
      jarpos = fn.lastIndexOf(name, fn.length()); 
    if (jarpos < 0)
      jarpos = fn.length(); 
    // Same path derivation as findLicenseInJarPath, but the result is checked on disk.
    int end = fn.lastIndexOf("/", jarpos);
    if (end < 0) {
      licensePath = null;
      return null;
    } 
    String path = fn.substring(start, end);
    String jarpath = path + "/belvomex.jdbc.facebook.lic";
    File lf = new File(URLDecoder.decode(jarpath));
    // A file next to the jar takes precedence over the user-home copy; either hit is cached as an
    // absolute path.
    if (lf.exists())
      return licensePath = lf.getAbsolutePath(); 
    String userhome = System.getProperty("user.home");
    if (userhome != null) {
      if (!userhome.endsWith(File.separator))
        userhome = userhome + File.separator; 
      String lfpath = userhome + ".BelvoMex" + File.separator + "belvomex.jdbc.facebook.lic";
      lf = new File(URLDecoder.decode(lfpath));
      if (lf.exists())
        return licensePath = lf.getAbsolutePath(); 
    } 
    licensePath = null;
    return null;
  }

  private static String trimChars(String str, String valueSet) {
    char[] value = str.toCharArray();
    int Len = value.length;
    int i = 0;
    // Strips any char in valueSet from both ends: "\"abc\"" with "\"" gives "abc", and "\"\""
    // gives "".
    while (i < Len && valueSet.indexOf(value[i]) > -1)
      i++; 
    while (i < Len && valueSet.indexOf(value[Len - 1]) > -1)
      Len--; 
    // Returns the same string object when nothing was trimmed.
    return (i > 0 || Len < value.length) ? str.substring(i, Len) : str;
  }

  private static int readLicense(String keyPath, byte[] dataKey, String[] mKey, byte[][] ldata) throws IOException {
    // Starts as a 20-byte node id whose first byte is 42, the value that later selects
    // verification without a node.
    byte[] nodeid = new byte[20];
    nodeid[0] = 42;
    nodeid[1] = 0;
    StringBuffer verBuf = null;
    int errcode = 0;
    String path = locateLicenseFile();
    BufferedReader r = null;
    Reader lf = null;
    if (path == null) {
      lf = openLicenseStream();
    } else {
      // A located file takes precedence over the classpath resource.
      lf = new FileReader(path);
    } 
    if (lf == null)
      return 6; 
    Hashtable keys = new Hashtable();
    r = new BufferedReader(lf);
    try {
      // Skips lines up to the exact section header; entries follow until a blank line or end of
      // input, and a missing header returns 6.
      String header = "[HKEY_LOCAL_MACHINE\\" + keyPath + "]";
      String line;
      while ((line = r.readLine()) != null && !line.equals(header));
      if (line == null)
        return 6; 
      String TRIMCHARS = "\"";
      while ((line = r.readLine()) != null && line.length() != 0) {
        int pos = line.indexOf("=");
        String key = line.substring(0, pos);
        String value = line.substring(pos + 1);
        // Quotes are stripped from both sides; a repeated name keeps its last value.
        keys.put(trimChars(key, TRIMCHARS), trimChars(value, TRIMCHARS));
      } 
    } finally {
      // Runs even on the early return, so the reader is closed on every path.
      r.close();
    } 
    if (!keys.containsKey("@"))
      return 6; 
    // The "@" entry is the license string; it is handed back to the caller and decoded in place
    // into ldata[0].
    mKey[0] = (String)keys.get("@");
    ldata[0] = getBytes(mKey[0] + "\000");
    decodeLicense(ldata[0], 0);
    // Byte 0 of zero after decoding returns 7, and byte 5 is the class byte checked by the
    // LIC_CLASS tests.
    if (ldata[0][0] == 0)
      return 7; 
    if (!LIC_CLASS_VALID(ldata[0][5]))
      return 10; 
    // A no-activation class keeps the fixed node id, while any other class reads its node id from
    // LIC_GETNODEID.
    if (LIC_CLASS_NOACTIVATION(ldata[0][5])) {
      nodeid[0] = 42;
      nodeid[1] = 0;
    } else {
      nodeid = getBytes(LIC_GETNODEID());
    } 
    String serialid = null;
    byte[] sig;
    try {
      // The first 8 node-id bytes name the entry holding the signature; any id whose text starts
      // with '*' looks up the "*" entry, and a missing entry or an exception returns 8.
      String tmp = getString(nodeid, 0, 8);
      if (tmp.charAt(0) == '*')
        tmp = "*";
      if (keys != null)
        serialid = (String)keys.get(tmp); 
      if (serialid == null)
        return 8; 
      sig = getBytes(serialid + "\000");
    } catch (Exception e) {
      return 8;
    } 
    int res = 0;
    // A node id starting with 42 verifies the signature without node binding.
    if (nodeid[0] == 42) {
      res = LIC_VERSIG(ldata[0], null, sig, dataKey);
    } else {
      res = LIC_VERSIG(ldata[0], nodeid, sig, dataKey);
    } 
    if (res != 0)
      return 8; 
    // Only a verified license reaches the expiration check, whose code becomes the result.
    return LIC_CHECK_EXPIRATION(ldata[0]);
  }

  private static int checkLicenseControl(String keyPath, byte[] dataKey, int productId, String[] keyString, byte[][] ldata) throws IOException {
    int errcode = readLicense(keyPath, dataKey, keyString, ldata);
    if (errcode != 0)
      return errcode; 
    if (ldata[0] == null)
      return errcode; 
    if (!LIC_CLASS_SINGLECONTROL(ldata[0][5]))
      return errcode; 
    // Bytes 6 and 7 hold two ASCII digits of a product number: '0','7' gives (48-48)*10+55-48 = 7,
    // so a match accepts the base license.
    if (productId == (ldata[0][6] - 48) * 10 + ldata[0][7] - 48)
      return 0; 
    int baseProduct = errcode;
    // Otherwise the subsection keyPath\productId is read, overwriting keyString and ldata; a 5
    // from that read becomes the base code, which is 0 here.
    errcode = readLicense(keyPath + "\\" + productId, dataKey, keyString, ldata);
    if (errcode != 0) {
      if (errcode == 5)
        errcode = baseProduct; 
      return errcode;
    } 
    if (!LIC_CLASS_SINGLECONTROL(ldata[0][5]))
      return 10; 
    if (productId != (ldata[0][6] - 48) * 10 + ldata[0][7] - 48)
      return 11; 
    return 0;
  }

  public static String checkMachineKey(int product, Class type, int[] errcode) throws Exception {
    int[] result = new int[1];
    // Always asks for a runtime key and discards the remaining days.
    return checkMachineKey(product, type, errcode, new String[1], true, result);
  }

  public static String checkMachineKey(int product, Class type, int[] errcode, String[] retMachineKey, boolean createRuntimeKey, int[] remainingDays) throws Exception {
    String productName = "Facebook Data Provider V2";
    if (type != null)
      productName = productName + " (" + type.getName() + " bean)"; 
    productName = productName + ". ";
    byte[] ldKey = new byte[16];
    fillPrimaryKeyDefault(ldKey);
    // Stays -1 whenever the check throws.
    remainingDays[0] = -1;
    byte[][] ldata = new byte[1][];
    errcode[0] = checkLicenseControl(registryKeyPath, ldKey, product, retMachineKey, ldata);
    // An expiring class with code 8 is accepted when the App Engine URL fetch class loads, because
    // Class.forName throws instead of returning null when it is absent.
    if (errcode[0] == 8 && 
      LIC_CLASS_EXPIRING(ldata[0][5]))
      try {
        if (Class.forName("com.google.appengine.api.urlfetch.URLFetchService") != null)
          errcode[0] = 0; 
      } catch (Exception ex) {} 
    if (errcode[0] != 0) {
      String message;
      // Codes 8 and 9 get their own messages; every other code also lists the two candidate
      // license paths.
      switch (errcode[0]) {
        case 8:
          message = productName + "This system contains a license for Facebook Data Provider V2 that has been installed but not activated.  You must run setup in order to activate the license on this system";
          break;
        case 9:
          message = productName + "This system contains a trial license for Facebook Data Provider V2 that has expired.  Please visit www.vendor.example or email support@vendor.example for information on purchasing a license or extending your trial";
          break;
        default:
          {
            String jarLoc = findLicenseInJarPath();
            String userLoc = findLicenseInUserHome();
            message = productName + "Could not find a valid license for using Facebook Data Provider V2 on this system.  To obtain a trial license, please visit www.vendor.example or email support@vendor.example.";
            // For jarLoc "/opt/lib/x.lic" and an empty userLoc, the text ends "...path(s):
            // /opt/lib/x.lic."
            if (!jarLoc.equals("") || !userLoc.equals(""))
              message = message + " If you beleive you already have a license, please check the following path(s): " + jarLoc + (userLoc.equals("") ? "." : (", " + userLoc + ".")); 
            break;
          }
      } 
      // error code is reported as a letter: 'A' + code
      char ecString = (char)(65 + errcode[0]);
      // The message ends with the code letter and the node id, e.g. code 6 shows as G.
      String nodeId = LIC_GETNODEID();
      throw new RuntimeException(message + " [code: " + ecString + ", nodeid: " + nodeId + "].");
    } 
    remainingDays[0] = LIC_DAYS_TO_EXPIRATION(ldata[0]);
    // Without a runtime key, a trial reports its days left and any other class returns the machine
    // key.
    if (!createRuntimeKey) {
      if (LIC_CLASS_EXPIRING(ldata[0][5]))
        return "EXPIRING TRIAL [" + LIC_DAYS_TO_EXPIRATION(ldata[0]) + " DAYS LEFT]";
      return retMachineKey[0];
    } 
    // Runtime keys are only made for non-expiring, embeddable classes; others return null.
    if (LIC_CLASS_EXPIRING(ldata[0][5]))
      return null; 
    if (!LIC_CLASS_EMBEDDABLE(ldata[0][5]))
      return null; 
    byte[] rdKey = new byte[16];
    fillSecondaryKeyDefault(rdKey);
    byte[] data = new byte[129];
    // The machine key is padded with spaces and a NUL; the key is written into a 129-byte buffer
    // and its first 128 bytes are returned.
    LIC_MAKE_RTKEY(data, getBytes(retMachineKey[0] + "                                           \000"), rdKey);
    return getString(data, 0, 128);
  }

  public static boolean checkTrial(int product) throws IOException {
    int err = 0;
    byte[] ldKey = new byte[16];
    fillPrimaryKeyDefault(ldKey);
    byte[][] ldata = new byte[1][];
    // The error code is ignored: the result is true whenever license data was decoded and its
    // class byte is expiring, even if verification or expiration then failed.
    err = checkLicenseControl(registryKeyPath, ldKey, product, new String[1], ldata);
    if (ldata[0] != null && ldata[0].length > 5 && 
      LIC_CLASS_EXPIRING(ldata[0][5]))
      return true; 
    return false;
  }
}
