/*
 * Table-list operation with no members, inheriting everything from TableListOperation.
 */
package belvomex.facebookadoops;

import CalvoTix.TableListOperation;

public class GetTables
	extends TableListOperation {
}
