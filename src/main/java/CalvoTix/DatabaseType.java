package CalvoTix;

enum DatabaseType
{
  MySQL,
  SQLServer,
  Derby,
  Oracle,
  PostgreSQL,
  Generic;

  public static final DatabaseType[] valuesCopy(){
    return values().clone();
  }

  public static DatabaseType fromName(String name){
    return Enum.valueOf(DatabaseType.class, name);
  }

}
