/*
 * Algorithm parameters whose settings are fixed at construction through the inherited configure
 * call and type field.
 */
package CalvoTix;

class BlockParams extends AlgorithmParams
{
	public BlockParams()
	{
		configure(32, 4, false);
		type = 3;
	}
}
