/*
 * Tree node used to derive Huffman code lengths: leaves carry a symbol index and weight, and inner
 * nodes carry the summed weight of their two children and index -1. fillCodeLengths walks the tree
 * and writes each leaf's depth as its code length.
 */
package CalvoTix;

class HuffmanNode {
    public int weight;
    public int index;

    public HuffmanNode left;
    public HuffmanNode right;

    public HuffmanNode(int weight, int index) {
        super();

        this.weight = weight;
        this.index = index;

        left = null;
        right = null;
    }

    /**
     * Both children must be non-null, since their weights are read here and fillCodeLengths treats
     * a null left child as marking a leaf.
     */
    public HuffmanNode(HuffmanNode l, HuffmanNode r) {
        super();

        left = l;
        right = r;

        weight = l.weight + r.weight;
        index = -1;
    }

    public void fillCodeLengths(byte[] codeLengths, int level) {
        // Depth equals code length. For example, a root over leaf 0 and an inner node over leaves
        // 1 and 2, started at level 0, gives lengths 1, 2 and 2.
        if (left == null) {
            // A character in a leaf node, set code length and leave
            codeLengths[index] = (byte) level;
            return;
        }

        // Recurse with increasing level number
        left.fillCodeLengths(codeLengths, level + 1);
        right.fillCodeLengths(codeLengths, level + 1);
    }
}
