/*
 * Column-list operation with no members, inheriting everything from ColumnListOperation.
 */
package belvomex.facebookadoops;

import CalvoTix.ColumnListOperation;

public class GetTableColumns
	extends ColumnListOperation {
}
