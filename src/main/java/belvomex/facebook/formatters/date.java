package belvomex.facebook.formatters;

// Alias of now().
public class date extends now	{
}
