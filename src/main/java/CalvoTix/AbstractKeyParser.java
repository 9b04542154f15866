package CalvoTix;

import java.math.BigInteger;

/** An RSA key read from DER: modulus and exponent, and the password it came with. */
abstract class AbstractKeyParser {
	protected BigInteger modulus;
	protected BigInteger exponent;
	protected String password;

	protected void setPassword(String password) {
		this.password = password;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getExponent() {
		return exponent;
	}
}
