package CalvoTix;

public class AndCondition extends Condition {
  public Condition left;
  public Condition right;

  public AndCondition(Condition left, Condition right) {
    this.left = left;
    this.right = right;
  }
}
