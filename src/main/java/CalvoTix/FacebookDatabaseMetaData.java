package CalvoTix;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 *  Defines DatabaseMetaData for the Facebook Connector.
 */
public class FacebookDatabaseMetaData extends BaseDatabaseMetaData implements DatabaseMetaData
{
  /**
   *  Creates a new FacebookDatabaseMetaData instance for the specified context.
   */
  public FacebookDatabaseMetaData(ConnectionContext context)
  {
    super(context);
  }

  /**
   *  Retrieves the name of this database product.
   */
  @Override
  public String getDatabaseProductName() throws SQLException
  {
    return "Examplesoft JDBC Driver for Facebook V2";
  }

  /**
   *  Retrieves the version number of this database product.
   */
  @Override
  public String getDatabaseProductVersion() throws SQLException
  {
    return "2";
  }

  /**
   *  Retrieves this JDBC driver's major version number.
   */
  @Override
  public int getDriverMajorVersion()
  {
    return 2;
  }

  /**
   *  Retrieves this JDBC driver's minor version number.
   */
  @Override
  public int getDriverMinorVersion()
  {
    return 0;
  }

  /**
   *  Get the version number of this JDBC driver.
   */
  @Override
  public String getDriverVersion() throws SQLException
  {
    return 2 + "." + 0;
  }
}
