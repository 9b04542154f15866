/*
 * Select-query operation with no members, inheriting everything from SelectQueryOperation.
 */
package belvomex.facebookadoops;

import CalvoTix.SelectQueryOperation;

public class GetData
	extends SelectQueryOperation {
}
