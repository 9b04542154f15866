/*
 * Statement class with no members; all behavior comes from StatementBase.
 */
package belvomex.facebookadoops;

import CalvoTix.StatementBase;

public class ExecuteStatement
	extends StatementBase {
}
