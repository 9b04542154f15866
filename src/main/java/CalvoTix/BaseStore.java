package CalvoTix;

/** A store of named values kept through an operation; nameSuffix is the suffix of its operation's names. */
abstract class BaseStore extends Parameters implements RecordWriter
{
	protected String nameSuffix = "";
}
