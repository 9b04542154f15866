package CalvoTix;

/** Settings shared by every connection of the driver. */
public class GlobalSettings {
  /** ParseSql=false hands statements to the engine without the SELECT-only check of executeQuery. */
  public static final PropertyMap options = new PropertyMap();

  /** The aggregates FunctionRegistry registers as built-in functions. */
  public static String[] aggregateFunctions = { "SUM", "AVG", "MIN", "MAX", "COUNT", "COUNT_DISTINCT" };
}
