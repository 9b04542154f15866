package CalvoTix;

import java.math.BigInteger;

/** A DSA key read from DER: parameters p, q, g, public value y or private value x, and its password. */
abstract class DsaKeyBase {
	protected BigInteger p, q, g, x, y;
	protected String password;

	protected void checkPassword(String password) {
		this.password = password;
	}
}
