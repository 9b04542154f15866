package CalvoTix;

/** The Huffman code for code lengths (symbols 0-18); its codes are ready after buildTree. */
public class CodeLengthTree extends HuffmanTree {

	public CodeLengthTree(int n, int maxBits) {
		super(n, maxBits);
	}

	@Override
	public void buildTree() {
		super.buildTree();
		assignCodes();
	}

	public void build() {
		buildTree();
	}
}
