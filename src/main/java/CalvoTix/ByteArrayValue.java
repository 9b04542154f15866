/*
 * Renders a byte-array value as text: after the base toString call, each byte up to getLength is
 * appended, formatted, after a comma.
 */
package CalvoTix;

class ByteArrayValue extends TypedValue {
   public ByteArrayValue() {
      super.init(22, 4, false);
      valueKind = 3;
   }

   @Override
   public String toString() {
      super.toString();
      byte[] bytes = this.getBytes();

      for(int index = 0; index < super.getLength(); ++index) {
         output.append(", ");
         output.append(TextUtil.formatByte(bytes[index]));
      }

      return output.getText();
   }
}
