package CalvoTix;

public class CryptoConfig {
	/** When set, MD5 is not offered (for example on FIPS systems). */
	public static boolean md5Disabled = false;
}
