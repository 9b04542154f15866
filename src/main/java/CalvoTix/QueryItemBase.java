package CalvoTix;

/** The base of the item classes that answer a script's _query item. */
public abstract class QueryItemBase extends AttributeProviderBase {
}
