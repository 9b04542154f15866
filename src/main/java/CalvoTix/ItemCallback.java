package CalvoTix;

public interface ItemCallback {
  void onItem(int index, String textSize);
}
