/*
 * Registers a java.sql.Driver with DriverManager when the class loads, and opens connections for
 * urls that start with the PropertyMap prefix through ConnectionContext.open. getPropertyInfo
 * reports eleven connection properties, with values taken from the url and the Properties
 * combined.
 */
package belvomex.jdbc.facebook;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import CalvoTix.ConnectionContext;
import CalvoTix.PropertyMap;

/**
 * The JDBC driver for the Facebook Graph API. URL: jdbc:facebook:Key=Value;Key=Value (names
 * ignore case; the Properties given to connect add to and override them). Opening a connection
 * runs the licence check.
 */
public class FacebookDriver implements java.sql.Driver {
  static {
    // Registration happens in the static initializer, so loading the class is enough. A failure is
    // rethrown as ExceptionInInitializerError because a static block cannot throw checked
    // exceptions.
    try {
      DriverManager.registerDriver(new FacebookDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    // Under the Driver contract, a url this driver does not accept returns null rather than
    // throwing, so DriverManager can try other drivers.
    if (!acceptsURL(url))
      return null;
    return ConnectionContext.open(url, info, FacebookDriver.class);
  }

  public boolean acceptsURL(String url) {
    // The prefix match ignores case, and a null url never matches.
    return url != null && url.regionMatches(true, 0, PropertyMap.URL_PREFIX, 0, PropertyMap.URL_PREFIX.length());
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    String[] names = { "OAuthAccessToken", "OAuthClientId", "OAuthClientSecret", "OAuthCallbackURL", "AuthenticateAsPage",
        "Target", "SearchTerms", "Location", "Timeout", "Verbosity", "Logfile" };
    PropertyMap props = new PropertyMap(url, info);
    DriverPropertyInfo[] result = new DriverPropertyInfo[names.length];
    // Each value is read with props.get from the url and info together; result keeps the order of
    // names.
    for (int i = 0; i < names.length; i++)
      result[i] = new DriverPropertyInfo(names[i], props.get(names[i]));
    return result;
  }

  public int getMajorVersion() {
    return 2;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException("The driver does not log through java.util.logging.");
  }
}
