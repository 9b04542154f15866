package CalvoTix;

import java.util.Arrays;

import belvomex.facebook.RSBFormatter;

/** A function served by a formatter: the first argument is the value, the others its parameters. */
public class FormatterFunction extends SqlFunction {
  private final RSBFormatter formatter;

  public FormatterFunction(String name, RSBFormatter formatter) {
    this.name = name;
    this.formatter = formatter;
  }

  @Override
  public boolean isDeterministic() {
    return !(name.equals("RAND") || name.startsWith("GETDATE") || name.startsWith("GETUTCDATE") || name.startsWith("SYS") || name.startsWith("CURRENT_"));
  }

  @Override
  public String call(String[] args) throws Exception {
    if (args.length == 0)
      return formatter.format(new String[0], new String[0]);
    return formatter.format(new String[] { args[0] }, Arrays.copyOfRange(args, 1, args.length));
  }
}
