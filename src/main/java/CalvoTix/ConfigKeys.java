/*
 * Holds string constants used as names for settings, context values and services, so every class
 * spells each key the same way. Most values are the constant's name in lower-case snake case; a
 * few use mixed case, hyphens, dots or a leading underscore, and some are suffixes or file
 * extensions rather than whole keys. Being compile-time constants, they are inlined into the
 * classes that use them, so changing a value needs those classes recompiled.
 */
package CalvoTix;

/**
 * Keys used to store and look up settings and context values.
 */
public class ConfigKeys {

	// Configuration keys
	/** Base URL */
	public static final String BASE_URL = "base_url";

	/** Bin directory */
	public static final String BIN_DIR = "bin_dir";

	/**
	 * The value is the lower-case form of the constant's name, as for the other snake-case keys
	 * here.
	 */
	public static final String CSIZE = "csize";

	public static final String CTABLE = "ctable";

	public static final String CACHE_INFO = "cache_info";

	public static final String GEN_GUID = "gen_guid";

	public static final String FILENAME = "filename";
	public static final String EX_NON_RSS = "ex_non_rss";

	public static final String ADDPAREN = "addparen";

	public static final String FMTOPTIONS = "fmtoptions";

	public static final String GLOBAL_NAME_SCOPE = "global_name_scope";

	public static final String GLOBAL_PROFILE = "global_profile";

	/** HTTP method */
	public static final String HTTP_METHOD = "http_method";

	/** Proxy password */
	public static final String PROXY_PASSWORD = "proxy_password";

	/** Proxy port */
	public static final String PROXY_PORT = "proxy_port";

	/** Proxy server name/ip */
	public static final String PROXY_SERVER = "proxy_server";

	/** Proxy type */
	public static final String PROXY_TYPE = "proxy_type";

	/** Proxy username */
	public static final String PROXY_USER = "proxy_user";

	/** Proxy authorization scheme */
	public static final String PROXY_AUTHSCHEME = "proxy_authscheme";

	/** Proxy uses SSL */
	public static final String PROXY_SSL = "proxy_ssl";

	public static final String PROXY_AUTO = "proxy_auto";

	public static final String INFO = "info";

	public static final String INFOCON = "infocon";

	public static final String INFOXML = "infoxml";

	public static final String LOCAL_NAME_SCOPE = "local_name_scope";

	public static final String LOGOPERATION = "logoperation";

	public static final String MAIN_TYPE_FINDER = "main_type_finder";

	/** Output format */
	public static final String OUTPUT_FORMAT = "output_format";

	public static final String OUTPUT_TYPE = "output_type";

	public static final String PATH_STACK = "path_stack";

	public static final String PRODUCING_OPERATION = "producing_operation";

	/** The text to the right of the question mark */
	public static final String QUERY_STRING = "query_string";

	/** Raw response bytes */
	public static final String RAW_RESPONSE_BYTES = "raw_response_bytes";

	public static final String ROOT_DIR = "root_dir";

	public static final String SCRIPT_NAME = "script_name";

	public static final String SERIAL_NUMBER = "serial_number";

	/** Is a file served from the cache */
	public static final String SERVED_FROM_CACHE = "served_from_cache";

	public static final String SET_CONTENT_TYPE = "set_content_type";

	/** File service key. */
	public static final String FILE_SERVICE = "file.service";

	/** Language service key. */
	public static final String LANGUAGE_SERVICE = "language.service";

	/** HTTP service key. */
	public static final String HTTP_SERVICE = "http.service";

	/** Logging service key. */
	public static final String LOG_SERVICE = "log.service";

	/** Event service key. */
	public static final String EVENT_SERVICE = "event.service";

	public static final String SHAREPOINTV2_COMPATIBLE = "sharepointv2_compatible";

	public static final String USE_NATIVE_JAVA_CALLER = "use_native_java_caller";

	public static final String PLATFORM = "platform";
	
	public static final String GOOGLE_APP_ENGINE = "google_app_engine";

	/** Entity Data Model key attribute. */
	public static final String EDM_KEY_ATTRIBUTE = "edm_key_attribute";

	/** Entity Data Model key values. */
	public static final String EDM_KEY_VALUES = "edm_key_values";

	public static final String ODATA = "odata";

	public static final String DSMETADATA = "dsmetadata";

	public static final String DSDEFAULT = "dsdefault";

	/**
	 * A separate key from ODATA, not built from it at run time; since "odata" is a prefix of this
	 * value, startsWith("odata") matches both.
	 */
	public static final String ODATA_JSON = "odata_json";

	public static final String DSDEFAULT_JSON = "dsdefault_json";

	public static final String PHONE = "phone";

	public static final String PHONEINFO = "phoneinfo";

	/**
	 * This is the four-letter text "null", not a null reference, so it matches with equals only
	 * against that literal word.
	 */
	public static final String NULL_STRING = "null";

	public static final String SCRIPT_INFO = "script_info";

	/**
	 * Extensions carry the leading dot, so they append directly: "orders" + RSD_EXTENSION gives
	 * "orders.rsd".
	 */
	public static final String RSD_EXTENSION = ".rsd";

	/**
	 * Differs from RSD_EXTENSION by one letter, so comparisons must use the whole string.
	 */
	public static final String RSC_EXTENSION = ".rsc";

	/** Data URI prefix. */
	public static final String DATA_URI_PREFIX = "data:";

	/**
	 * Mixed case, unlike the snake-case keys, so case-sensitive lookups must match it exactly as
	 * written.
	 */
	public static final String DB_NAME = "BelvoMexDB";

	/**
	 * Also mixed case, written with no separators between words.
	 */
	public static final String FORMAT_AS_ENTRY = "FormatAsEntry";

	/**
	 * Uses a hyphen where most keys here use an underscore.
	 */
	public static final String HASH_SEMANTIC = "hash-semantic";

	/** Product license information. */
	public static final String LICENSE = "license";

	/** Product license error information. */
	public static final String LICENSE_ERROR = "license-error";

	/**
	 * A suffix, not a full key: the leading underscore makes "orders" + MASTER_SUFFIX give
	 * "orders_master".
	 */
	public static final String MASTER_SUFFIX = "_master";

	public static final String CONTENT = "content";

	/**
	 * A suffix like MASTER_SUFFIX: "orders" + ODATA_SUFFIX gives "orders_odata".
	 */
	public static final String ODATA_SUFFIX = "_odata";

}
