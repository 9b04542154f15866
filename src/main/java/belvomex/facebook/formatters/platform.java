package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.util.Properties;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Returns various aspects of the current runtime.
 * </p>
 * 
 * <blockquote><b>platform [parameter]</b></blockquote>
 * 
 * <p>
 * The formatter takes one parameter: 'version' returns the version of the Java runtime;
 * 'osversion' returns the operating system version; 'osname' returns the operating system name;
 * 'username' returns the name of the user account in whose context the Java runtime environment
 * is executing.
 * </p>
 */
public class platform extends SingleValueFormatter implements RSBFormatter {
  public platform() { }

  public String format(String value, String[] params) throws RSBException {
    String result = "";

    if (params.length < 1)
      return "java";
    String detail = params[0];

    if (ColumnUtils.isNullOrEmpty(detail))
      return "java";

    Properties props = java.lang.System.getProperties();
    detail = detail.toLowerCase();

    if (detail.equals("version"))
      result = props.getProperty("java.version");
    else if (detail.equals("osversion"))
      result = props.getProperty("os.version");
    else if (detail.equals("osname"))
      result = props.getProperty("os.name");
    else if (detail.equals("username"))
      result = props.getProperty("user.name");
    else if (detail.equals("majorversion"))
      result = props.getProperty("java.specification.version");
    else result = "java";

    return result;
  }

  public String info() {
    return
      "<rsb:info title='platform' desc='Returns various aspects of the current runtime.'>" +
      "<input name='detail' desc='The information sought about the platform. If detail is not specified, Java or .NET is returned.' " +
      "values='osname, osversion, version, username'>" +
      "<output desc='The platform information.'/>" +
      "</rsb:info>";
  }
}
