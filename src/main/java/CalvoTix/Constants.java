/*
 * Each INPUT_ value reappears as an input name in the matching *_INFO fragment, so a rename must
 * change both places.
 */
package CalvoTix;

/** Input names, their rsb:info fragments and the client settings the Graph ops share. */
public class Constants {
	public static final String USER_AGENT = "belvomex.jdbc.facebook";

	/**
	 * Names are lowercase, with an underscore between group and setting, apart from timeout and
	 * sslacceptservercert.
	 */
	public static final String INPUT_TIMEOUT = "timeout";
	public static final String INPUT_SSL_ACCEPT_SERVER_CERT = "sslacceptservercert";
	public static final String INPUT_PROXY_SERVER = "proxy_server";
	public static final String INPUT_PROXY_PORT = "proxy_port";
	public static final String INPUT_PROXY_USER = "proxy_user";
	public static final String INPUT_PROXY_PASSWORD = "proxy_password";
	public static final String INPUT_PROXY_AUTH_SCHEME = "proxy_authscheme";
	public static final String INPUT_PROXY_AUTHORIZATION = "proxy_authorization";
	public static final String INPUT_PROXY_SSL = "proxy_ssltype";
	public static final String INPUT_FIREWALL_HOST = "firewall_server";
	public static final String INPUT_FIREWALL_PORT = "firewall_port";
	public static final String INPUT_FIREWALL_USER = "firewall_user";
	public static final String INPUT_FIREWALL_PASSWORD = "firewall_password";
	public static final String INPUT_FIREWALL_TYPE = "firewall_type";

	/**
	 * SOCKS5 is 10, not 3, so the listed firewall_type values NONE, TUNNEL, SOCKS4 and SOCKS5
	 * cannot be mapped to codes by their position in that list.
	 */
	public static final int FIREWALL_NONE = 0;
	public static final int FIREWALL_TUNNEL = 1;
	public static final int FIREWALL_SOCKS4 = 2;
	public static final int FIREWALL_SOCKS5 = 10;

	public static final String CONNECTION_INPUTS_INFO = "<input name='timeout' desc='The timeout of a request, in seconds.' />";
	/**
	 * Fragments are concatenated input elements whose attributes are single-quoted, so a
	 * description containing an apostrophe would end its attribute early.
	 */
	public static final String PROXY_INPUTS_INFO = "<input name='proxy_server' desc='The HTTP proxy server.' />"
			+ "<input name='proxy_port' desc='The HTTP proxy port.' />"
			+ "<input name='proxy_user' desc='The proxy user.' />"
			+ "<input name='proxy_password' desc='The proxy password.' />"
			+ "<input name='proxy_authscheme' desc='The proxy authentication scheme.' values='BASIC,DIGEST,PROPRIETARY,NONE,NTLM' />"
			+ "<input name='proxy_authorization' desc='The proxy authorization header value.' />"
			+ "<input name='proxy_ssltype' desc='When to tunnel through the proxy.' values='AUTO,ALWAYS,NEVER,TUNNEL' />";
	public static final String FIREWALL_INPUTS_INFO = "<input name='firewall_server' desc='The firewall host.' />"
			+ "<input name='firewall_port' desc='The firewall port.' />"
			+ "<input name='firewall_user' desc='The firewall user.' />"
			+ "<input name='firewall_password' desc='The firewall password.' />"
			+ "<input name='firewall_type' desc='The firewall type.' values='NONE,TUNNEL,SOCKS4,SOCKS5' />";
	public static final String SSL_INPUTS_INFO = "<input name='sslacceptservercert' desc='A server certificate to accept, or * for any.' />";
	/**
	 * logfile, verbosity and the config# input below are described here but have no INPUT_
	 * constant, so any code that reads them spells the names itself.
	 */
	public static final String LOGGING_INPUTS_INFO = "<input name='logfile' desc='A file to which requests and responses are logged.' />"
			+ "<input name='verbosity' desc='The verbosity of the log file.' />";
	public static final String OTHER_INPUTS_INFO = "<input name='config#' desc='Configuration lines (Name=Value) for the JSON client.' />";
}
