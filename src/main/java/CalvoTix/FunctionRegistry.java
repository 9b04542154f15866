/*
 * Resolves the function named in a formula column to a SqlFunction that can report whether it
 * aggregates and whether it is deterministic. A static table, filled once when the class loads,
 * maps upper-case SQL names to shared formatter wrappers and to aggregates chosen by
 * GlobalSettings. Each instance also holds its own table of extra functions: aggregates from
 * registerAggregates, entries from addCustomFunction, and formatters loaded on demand when the
 * connection allows custom functions. findFunction builds CAST afresh on every call. For any other
 * name it first tries to load a custom formatter, then checks the static table before the instance
 * table, so a built-in name always shadows an instance entry with the same key.
 */
package CalvoTix;

import java.util.Hashtable;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;
import belvomex.facebook.formatters.abs2;
import belvomex.facebook.formatters.acos;
import belvomex.facebook.formatters.ascii;
import belvomex.facebook.formatters.asin;
import belvomex.facebook.formatters.atan;
import belvomex.facebook.formatters.atn2;
import belvomex.facebook.formatters.ceiling2;
import belvomex.facebook.formatters.char2;
import belvomex.facebook.formatters.charindex;
import belvomex.facebook.formatters.concat;
import belvomex.facebook.formatters.cos;
import belvomex.facebook.formatters.cot;
import belvomex.facebook.formatters.current_timestamp;
import belvomex.facebook.formatters.dateadd2;
import belvomex.facebook.formatters.datediff2;
import belvomex.facebook.formatters.datefromparts;
import belvomex.facebook.formatters.datename;
import belvomex.facebook.formatters.datepart;
import belvomex.facebook.formatters.datetime2fromparts;
import belvomex.facebook.formatters.datetimefromparts;
import belvomex.facebook.formatters.day2;
import belvomex.facebook.formatters.degrees;
import belvomex.facebook.formatters.eomonth;
import belvomex.facebook.formatters.exp;
import belvomex.facebook.formatters.flattenxml2;
import belvomex.facebook.formatters.floor2;
import belvomex.facebook.formatters.format;
import belvomex.facebook.formatters.getdate;
import belvomex.facebook.formatters.getutcdate;
import belvomex.facebook.formatters.isdate;
import belvomex.facebook.formatters.left;
import belvomex.facebook.formatters.len;
import belvomex.facebook.formatters.log;
import belvomex.facebook.formatters.log10;
import belvomex.facebook.formatters.lower;
import belvomex.facebook.formatters.ltrim;
import belvomex.facebook.formatters.month2;
import belvomex.facebook.formatters.nchar;
import belvomex.facebook.formatters.patindex;
import belvomex.facebook.formatters.power;
import belvomex.facebook.formatters.quotename;
import belvomex.facebook.formatters.radians;
import belvomex.facebook.formatters.rand2;
import belvomex.facebook.formatters.replace;
import belvomex.facebook.formatters.replicate;
import belvomex.facebook.formatters.reverse;
import belvomex.facebook.formatters.right;
import belvomex.facebook.formatters.round2;
import belvomex.facebook.formatters.rtrim;
import belvomex.facebook.formatters.sign;
import belvomex.facebook.formatters.sin;
import belvomex.facebook.formatters.smalldatetimefromparts;
import belvomex.facebook.formatters.soundex;
import belvomex.facebook.formatters.space;
import belvomex.facebook.formatters.sqrt2;
import belvomex.facebook.formatters.square;
import belvomex.facebook.formatters.str;
import belvomex.facebook.formatters.stuff;
import belvomex.facebook.formatters.substring2;
import belvomex.facebook.formatters.sysdatetime;
import belvomex.facebook.formatters.sysutcdatetime;
import belvomex.facebook.formatters.tan;
import belvomex.facebook.formatters.timefromparts;
import belvomex.facebook.formatters.unicode;
import belvomex.facebook.formatters.upper;
import belvomex.facebook.formatters.year2;
import belvomex.facebook.formatters.current_date;
import belvomex.facebook.formatters.isnull;

class FunctionRegistry implements FunctionProvider {
   /**
    * Connection given to the constructor; only its allowcustomfunctions flag is read here.
    */
   public ServerConnection settings;
   public static final int maxLength = 255;
   /**
    * Shared by every instance and filled by the static initializer. findFunction looks keys up in
    * upper case, so entries need upper-case keys to be found.
    */
   private static final Hashtable<String, SqlFunction> builtinFunctions = new Hashtable<>();
   /**
    * Per-instance table, with upper-case keys. It is consulted only when the static table has no
    * entry for the name.
    */
   private Hashtable<String, SqlFunction> customFunctions = new Hashtable<>();
   /**
    * Read once in the constructor and false by default. When false, loadFormatter never adds
    * anything, so only built-ins and explicitly added functions resolve.
    */
   private boolean allowCustomFunctions = false;
   private static final String[] aggregateNames = new String[]{"SUM", "COUNT", "AVG", "MIN", "MAX", "TOTAL"};
   /**
    * Created lazily on the first custom-formatter lookup and reused for every later lookup on this
    * instance.
    */
   private EvalContext evalContext;
   /**
    * One formatter instance per function, shared across all registries. The same object is wrapped
    * for every name that uses it.
    */
   private static final ascii asciiFormatter = new ascii();
   private static final char2 charFormatter = new char2();
   private static final charindex charindexFormatter = new charindex();
   private static final len lenFormatter = new len();
   private static final ltrim ltrimFormatter = new ltrim();
   private static final nchar ncharFormatter = new nchar();
   private static final rtrim rtrimFormatter = new rtrim();
   private static final soundex soundexFormatter = new soundex();
   private static final space spaceFormatter = new space();
   private static final unicode unicodeFormatter = new unicode();
   private static final concat concatFormatter = new concat();
   private static final patindex patindexFormatter = new patindex();
   private static final str strFormatter = new str();
   private static final quotename quotenameFormatter = new quotename();
   private static final stuff stuffFormatter = new stuff();
   private static final replace replaceFormatter = new replace();
   private static final substring2 substringFormatter = new substring2();
   private static final format formatFormatter = new format();
   private static final replicate replicateFormatter = new replicate();
   private static final left leftFormatter = new left();
   private static final reverse reverseFormatter = new reverse();
   private static final upper upperFormatter = new upper();
   private static final right rightFormatter = new right();
   private static final lower lowerFormatter = new lower();
   private static final flattenxml2 flattenXmlFormatter = new flattenxml2();
   private static final isnull isnullFormatter = new isnull();
   private static final current_timestamp currentTimestampFormatter = new current_timestamp();
   private static final datefromparts dateFromPartsFormatter = new datefromparts();
   private static final datename dateNameFormatter = new datename();
   private static final datepart datePartFormatter = new datepart();
   private static final datetime2fromparts datetime2FromPartsFormatter = new datetime2fromparts();
   private static final datetimefromparts datetimeFromPartsFormatter = new datetimefromparts();
   private static final eomonth eomonthFormatter = new eomonth();
   private static final getdate getdateFormatter = new getdate();
   private static final getutcdate getutcdateFormatter = new getutcdate();
   private static final isdate isdateFormatter = new isdate();
   private static final smalldatetimefromparts smalldatetimeFromPartsFormatter = new smalldatetimefromparts();
   private static final sysdatetime sysdatetimeFormatter = new sysdatetime();
   private static final sysutcdatetime sysutcdatetimeFormatter = new sysutcdatetime();
   private static final timefromparts timeFromPartsFormatter = new timefromparts();
   private static final year2 yearFormatter = new year2();
   private static final month2 monthFormatter = new month2();
   private static final day2 dayFormatter = new day2();
   private static final datediff2 dateDiffFormatter = new datediff2();
   private static final dateadd2 dateAddFormatter = new dateadd2();
   private static final abs2 absFormatter = new abs2();
   private static final acos acosFormatter = new acos();
   private static final asin asinFormatter = new asin();
   private static final atan atanFormatter = new atan();
   private static final atn2 atn2Formatter = new atn2();
   private static final ceiling2 ceilingFormatter = new ceiling2();
   private static final cos cosFormatter = new cos();
   private static final cot cotFormatter = new cot();
   private static final degrees degreesFormatter = new degrees();
   private static final radians radiansFormatter = new radians();
   private static final exp expFormatter = new exp();
   private static final floor2 floorFormatter = new floor2();
   private static final log logFormatter = new log();
   private static final log10 log10Formatter = new log10();
   private static final belvomex.facebook.formatters.pi piFormatter = new belvomex.facebook.formatters.pi();
   private static final power powerFormatter = new power();
   private static final rand2 randFormatter = new rand2();
   private static final round2 roundFormatter = new round2();
   private static final sign signFormatter = new sign();
   private static final sin sinFormatter = new sin();
   private static final sqrt2 sqrtFormatter = new sqrt2();
   private static final square squareFormatter = new square();
   private static final tan tanFormatter = new tan();
   private static final current_date currentDateFormatter = new current_date();

   /**
    * getBoolean supplies false when the connection has no allowcustomfunctions setting, so custom
    * formatter loading is off unless it is enabled.
    */
   public FunctionRegistry(ServerConnection connection) throws RSBException {
      this.settings = connection;
      this.allowCustomFunctions = connection.getBoolean("allowcustomfunctions", false);
   }

   /**
    * Puts the aggregates into this instance's table, not the static one. If GlobalSettings already
    * registered SUM as a built-in, findFunction returns that built-in and this entry is never
    * reached. TOTAL can only come from here. COUNT differs from the others: it is typed int with a
    * final argument of 0, while the rest are double with 1.
    */
   public void registerAggregates() {
      String[] names = aggregateNames;
      int count = names.length;

      for(int index = 0; index < count; ++index) {
         String name = names[index];
         if (name.equals("SUM")) {
            this.customFunctions.put("SUM", new AggregateFunction("SUM", "double", 1, 1));
         } else if (name.equals("AVG")) {
            this.customFunctions.put("AVG", new AggregateFunction("AVG", "double", 1, 1));
         } else if (name.equals("MIN")) {
            this.customFunctions.put("MIN", new AggregateFunction("MIN", "double", 1, 1));
         } else if (name.equals("MAX")) {
            this.customFunctions.put("MAX", new AggregateFunction("MAX", "double", 1, 1));
         } else if (name.equals("COUNT")) {
            this.customFunctions.put("COUNT", new AggregateFunction("COUNT", "int", 1, 0));
         } else if (name.equals("TOTAL")) {
            this.customFunctions.put("TOTAL", new AggregateFunction("TOTAL", "double", 1, 1));
         }
      }

   }

   /**
    * The key is function.name exactly as given, with no upper-casing. A function registered under
    * a lower-case name is therefore never found by findFunction. An existing entry with the same
    * key is replaced.
    */
   public static void register(SqlFunction function) {
      synchronized(builtinFunctions) {
         builtinFunctions.put(function.name, function);
      }
   }

   public void addCustomFunction(String name, SqlFunction function) {
      // Upper-casing the key makes lookups case-insensitive; for example, "myFn" and "MYFN"
      // resolve to the same entry, and a later add replaces an earlier one.
      this.customFunctions.put(name.toUpperCase(), function);
   }

   /**
    * An unresolved name is an error here (RSBException with code rsb:function) rather than a false
    * result. The same holds for isDeterministic.
    */
   public boolean isAggregate(FormulaColumn column) throws RSBException {
      SqlFunction function = this.findFunction(column);
      if (function == null) {
         throw new RSBException("rsb:function", "Unknown function " + column.functionName);
      } else {
         return function.isAggregate();
      }
   }

   public boolean isDeterministic(FormulaColumn column) throws RSBException {
      SqlFunction function = this.findFunction(column);
      if (function == null) {
         throw new RSBException("rsb:function", "Unknown function " + column.functionName);
      } else {
         return function.isDeterministic();
      }
   }

   /**
    * Returns null for a name that is neither CAST nor found in either table. The CAST branch
    * instead throws on an unknown target type.
    */
   public SqlFunction findFunction(FormulaColumn column) throws RSBException {
      SqlFunction function = null;
      if (column.functionName.toUpperCase().equals("CAST")) {
         // CAST arguments: 1 = target type, 2 and 3 = size settings; the type name is normalized
         CastFunction cast = new CastFunction();
         // Argument 0 is not read here. Arguments 1 to 3 must be ValueLiteral instances, and 2 and
         // 3 must parse as integers, or the casts and parseInt throw.
         cast.dataType = ((ValueLiteral)column.arguments.get(1)).value;
         cast.precision = Integer.parseInt(((ValueLiteral)column.arguments.get(2)).value);
         cast.scale = Integer.parseInt(((ValueLiteral)column.arguments.get(3)).value);
         // Matching is on the lower-cased name, but each branch stores a canonical name. For
         // example, "VARCHAR" becomes "string" and "Int64" becomes "int", because of the
         // startsWith test.
         String typeName = cast.dataType.toLowerCase();
         if (!typeName.equals("varchar") && !typeName.equals("string")) {
            if (typeName.startsWith("int")) {
               cast.dataType = "int";
            } else if (typeName.equals("long")) {
               cast.dataType = "long";
            } else if (typeName.equals("double")) {
               cast.dataType = "double";
            } else if (typeName.equals("decimal")) {
               cast.dataType = "decimal";
            } else if (!typeName.equals("bool") && !typeName.equals("boolean")) {
               // Any name starting with "date" also maps to datetime, so "date" and "datetime2"
               // both become "datetime", as does "timestamp".
               if (!typeName.startsWith("date") && !typeName.equals("timestamp")) {
                  if (!typeName.equals("time")) {
                     // This error uses the code sql:function, unlike the rsb:function code for
                     // unknown functions. For example, "float" lands here.
                     throw new RSBException("sql:function", "Unknown datatype [" + cast.dataType + "].");
                  }

                  cast.dataType = "time";
               } else {
                  cast.dataType = "datetime";
               }
            } else {
               cast.dataType = "boolean";
            }
         } else {
            cast.dataType = "string";
         }

         function = cast;
         return function;
      } else {
         // Loading first means a custom formatter found for this name is cached before the lookups
         // below run. A formatter that shares a built-in name is never loaded.
         this.loadFormatter(column.functionName);
         String key = column.functionName.toUpperCase();
         // Built-ins are checked before the instance table, so they take precedence over custom
         // functions with the same key.
         if (builtinFunctions.containsKey(key)) {
            function = builtinFunctions.get(key);
         } else if (this.customFunctions.containsKey(key)) {
            function = this.customFunctions.get(key);
         }

         return function;
      }
   }

   /**
    * The evaluator is created with an empty string and run with a null argument array. If create
    * returns null, the result is null instead of an exception.
    */
   public String evaluate(FormulaColumn column) throws Exception {
      FormulaEvaluator evaluator = FormulaEvaluator.create(column, this, "");
      return evaluator != null ? evaluator.evaluate((TypedValue[])null) : null;
   }

   // Looks up a custom formatter by name and caches it, if custom functions are allowed.
   private void loadFormatter(String name) {
      String key = name.toUpperCase();
      // Returning early for built-ins avoids creating the evaluation context when no lookup is
      // needed.
      if (builtinFunctions.containsKey(key)) {
         return;
      }

      // A name whose formatter is not found is not cached. Each later findFunction call for that
      // name repeats the lookup.
      if (this.allowCustomFunctions && !this.customFunctions.containsKey(key)) {
         // Any failure, including creating the context, is swallowed. The name then simply stays
         // unresolved: findFunction returns null, and isAggregate or isDeterministic report it as
         // an unknown function.
         try {
            if (this.evalContext == null) {
               this.evalContext = new RsbLocalEngine(null, null).factory.createContext();
            }

            // The lookup uses the name in its original case, but the result is stored under the
            // upper-case key so that findFunction can match it.
            RSBFormatter formatter = this.evalContext.findFormatter(name);
            if (formatter != null) {
               this.customFunctions.put(key, new FormatterFunction(key, formatter));
            }
         } catch (Exception ignored) {
         }

      }
   }

   static {
      // Runs once when the class loads. Each formatter is wrapped under its upper-case SQL name,
      // so later register calls can replace these entries.
      builtinFunctions.put("ASCII", new FormatterFunction("ASCII", asciiFormatter));
      builtinFunctions.put("CHAR", new FormatterFunction("CHAR", charFormatter));
      builtinFunctions.put("CHARINDEX", new FormatterFunction("CHARINDEX", charindexFormatter));
      builtinFunctions.put("LEN", new FormatterFunction("LEN", lenFormatter));
      builtinFunctions.put("LTRIM", new FormatterFunction("LTRIM", ltrimFormatter));
      builtinFunctions.put("NCHAR", new FormatterFunction("NCHAR", ncharFormatter));
      builtinFunctions.put("RTRIM", new FormatterFunction("RTRIM", rtrimFormatter));
      builtinFunctions.put("SOUNDEX", new FormatterFunction("SOUNDEX", soundexFormatter));
      builtinFunctions.put("SPACE", new FormatterFunction("SPACE", spaceFormatter));
      builtinFunctions.put("UNICODE", new FormatterFunction("UNICODE", unicodeFormatter));
      // CONCATENATE and CONCAT are two names for the same formatter instance.
      builtinFunctions.put("CONCATENATE", new FormatterFunction("CONCATENATE", concatFormatter));
      builtinFunctions.put("CONCAT", new FormatterFunction("CONCAT", concatFormatter));
      builtinFunctions.put("PATINDEX", new FormatterFunction("PATINDEX", patindexFormatter));
      builtinFunctions.put("STR", new FormatterFunction("STR", strFormatter));
      builtinFunctions.put("QUOTENAME", new FormatterFunction("QUOTENAME", quotenameFormatter));
      builtinFunctions.put("STUFF", new FormatterFunction("STUFF", stuffFormatter));
      builtinFunctions.put("REPLACE", new FormatterFunction("REPLACE", replaceFormatter));
      builtinFunctions.put("SUBSTRING", new FormatterFunction("SUBSTRING", substringFormatter));
      builtinFunctions.put("FORMAT", new FormatterFunction("FORMAT", formatFormatter));
      builtinFunctions.put("REPLICATE", new FormatterFunction("REPLICATE", replicateFormatter));
      builtinFunctions.put("LEFT", new FormatterFunction("LEFT", leftFormatter));
      builtinFunctions.put("REVERSE", new FormatterFunction("REVERSE", reverseFormatter));
      builtinFunctions.put("UPPER", new FormatterFunction("UPPER", upperFormatter));
      builtinFunctions.put("RIGHT", new FormatterFunction("RIGHT", rightFormatter));
      builtinFunctions.put("LOWER", new FormatterFunction("LOWER", lowerFormatter));
      builtinFunctions.put("FLATTENXML", new FormatterFunction("FLATTENXML", flattenXmlFormatter));
      builtinFunctions.put("ISNULL", new FormatterFunction("ISNULL", isnullFormatter));
      builtinFunctions.put("CURRENT_TIMESTAMP", new FormatterFunction("CURRENT_TIMESTAMP", currentTimestampFormatter));
      builtinFunctions.put("DATEFROMPARTS", new FormatterFunction("DATEFROMPARTS", dateFromPartsFormatter));
      builtinFunctions.put("DATENAME", new FormatterFunction("DATENAME", dateNameFormatter));
      builtinFunctions.put("DATEPART", new FormatterFunction("DATEPART", datePartFormatter));
      builtinFunctions.put("DATETIME2FROMPARTS", new FormatterFunction("DATETIME2FROMPARTS", datetime2FromPartsFormatter));
      builtinFunctions.put("DATETIMEFROMPARTS", new FormatterFunction("DATETIMEFROMPARTS", datetimeFromPartsFormatter));
      builtinFunctions.put("EOMONTH", new FormatterFunction("EOMONTH", eomonthFormatter));
      builtinFunctions.put("GETDATE", new FormatterFunction("GETDATE", getdateFormatter));
      builtinFunctions.put("GETUTCDATE", new FormatterFunction("GETUTCDATE", getutcdateFormatter));
      builtinFunctions.put("ISDATE", new FormatterFunction("ISDATE", isdateFormatter));
      builtinFunctions.put("SMALLDATETIMEFROMPARTS", new FormatterFunction("SMALLDATETIMEFROMPARTS", smalldatetimeFromPartsFormatter));
      builtinFunctions.put("SYSDATETIME", new FormatterFunction("SYSDATETIME", sysdatetimeFormatter));
      builtinFunctions.put("SYSUTCDATETIME", new FormatterFunction("SYSUTCDATETIME", sysutcdatetimeFormatter));
      builtinFunctions.put("TIMEFROMPARTS", new FormatterFunction("TIMEFROMPARTS", timeFromPartsFormatter));
      builtinFunctions.put("YEAR", new FormatterFunction("YEAR", yearFormatter));
      builtinFunctions.put("MONTH", new FormatterFunction("MONTH", monthFormatter));
      builtinFunctions.put("DAY", new FormatterFunction("DAY", dayFormatter));
      builtinFunctions.put("DATEDIFF", new FormatterFunction("DATEDIFF", dateDiffFormatter));
      builtinFunctions.put("DATEADD", new FormatterFunction("DATEADD", dateAddFormatter));
      builtinFunctions.put("ABS", new FormatterFunction("ABS", absFormatter));
      builtinFunctions.put("ACOS", new FormatterFunction("ACOS", acosFormatter));
      builtinFunctions.put("ASIN", new FormatterFunction("ASIN", asinFormatter));
      builtinFunctions.put("ATAN", new FormatterFunction("ATAN", atanFormatter));
      builtinFunctions.put("ATN2", new FormatterFunction("ATN2", atn2Formatter));
      builtinFunctions.put("CEILING", new FormatterFunction("CEILING", ceilingFormatter));
      builtinFunctions.put("COS", new FormatterFunction("COS", cosFormatter));
      builtinFunctions.put("COT", new FormatterFunction("COT", cotFormatter));
      builtinFunctions.put("DEGREES", new FormatterFunction("DEGREES", degreesFormatter));
      builtinFunctions.put("EXP", new FormatterFunction("EXP", expFormatter));
      builtinFunctions.put("FLOOR", new FormatterFunction("FLOOR", floorFormatter));
      builtinFunctions.put("LOG", new FormatterFunction("LOG", logFormatter));
      builtinFunctions.put("LOG10", new FormatterFunction("LOG10", log10Formatter));
      builtinFunctions.put("PI", new FormatterFunction("PI", piFormatter));
      builtinFunctions.put("POWER", new FormatterFunction("POWER", powerFormatter));
      builtinFunctions.put("RADIANS", new FormatterFunction("RADIANS", radiansFormatter));
      builtinFunctions.put("RAND", new FormatterFunction("RAND", randFormatter));
      builtinFunctions.put("ROUND", new FormatterFunction("ROUND", roundFormatter));
      builtinFunctions.put("SIGN", new FormatterFunction("SIGN", signFormatter));
      builtinFunctions.put("SIN", new FormatterFunction("SIN", sinFormatter));
      builtinFunctions.put("SQRT", new FormatterFunction("SQRT", sqrtFormatter));
      builtinFunctions.put("SQUARE", new FormatterFunction("SQUARE", squareFormatter));
      builtinFunctions.put("TAN", new FormatterFunction("TAN", tanFormatter));
      builtinFunctions.put("CURRENT_DATE", new FormatterFunction("CURRENT_DATE", currentDateFormatter));
      // Aggregates become built-ins only if GlobalSettings lists them when this class initializes;
      // later changes to that array have no effect. Names are upper-cased, so "sum" registers SUM.
      // Names other than the six handled here are ignored. COUNT_DISTINCT is typed int like COUNT
      // but has 1 as its final argument where COUNT has 0.
      if (GlobalSettings.aggregateFunctions != null) {
         for(int index = 0; index < GlobalSettings.aggregateFunctions.length; ++index) {
            String name = GlobalSettings.aggregateFunctions[index].toUpperCase();
            if (name.equals("SUM")) {
               builtinFunctions.put("SUM", new AggregateFunction("SUM", "double", 1, 1));
            } else if (name.equals("AVG")) {
               builtinFunctions.put("AVG", new AggregateFunction("AVG", "double", 1, 1));
            } else if (name.equals("MIN")) {
               builtinFunctions.put("MIN", new AggregateFunction("MIN", "double", 1, 1));
            } else if (name.equals("MAX")) {
               builtinFunctions.put("MAX", new AggregateFunction("MAX", "double", 1, 1));
            } else if (name.equals("COUNT")) {
               builtinFunctions.put("COUNT", new AggregateFunction("COUNT", "int", 1, 0));
            } else if (name.equals("COUNT_DISTINCT")) {
               builtinFunctions.put("COUNT_DISTINCT", new AggregateFunction("COUNT_DISTINCT", "int", 1, 1));
            }
         }
      }

   }
}
