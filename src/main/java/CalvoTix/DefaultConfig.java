/*
 * An empty subclass of ElementBase that adds no members of its own.
 */
package CalvoTix;

class DefaultConfig extends ElementBase 
{
}
