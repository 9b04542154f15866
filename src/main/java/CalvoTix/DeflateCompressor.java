/*
 * Collects one DEFLATE block of literals and length/distance matches, counting symbol frequencies
 * as it goes, then writes the block with dynamic Huffman codes. addLiteral and addMatch fill
 * parallel buffers of 16384 entries and return true when full, telling the caller to flushBlock.
 * flushBlock builds the literal, distance and code-length trees from the counts, writes the block
 * header and tree descriptions, then replays the buffers as codes. flushBlock leaves the counts
 * and bufferPos untouched, so reset must run before the next block's symbols are added.
 */
package CalvoTix;

public class DeflateCompressor
{
  byte[] codeLengthOrder = new byte[19];
  HuffmanTree literalTree;
  HuffmanTree distanceTree;
  CodeLengthTree codeLengthTree; 
  int bufferPos;

  public DeflateCompressor()
  {
    // Order in which code length code lengths are transmitted
    codeLengthOrder[0] = 16;
    codeLengthOrder[1] = 17;
    codeLengthOrder[2] = 18;
    codeLengthOrder[3] = 0;
    codeLengthOrder[4] = 8;
    codeLengthOrder[5] = 7;
    codeLengthOrder[6] = 9;
    codeLengthOrder[7] = 6;
    codeLengthOrder[8] = 10;
    codeLengthOrder[9] = 5;
    codeLengthOrder[10] = 11;
    codeLengthOrder[11] = 4;
    codeLengthOrder[12] = 12;
    codeLengthOrder[13] = 3;
    codeLengthOrder[14] = 13;
    codeLengthOrder[15] = 2;
    codeLengthOrder[16] = 14;
    codeLengthOrder[17] = 1;
    codeLengthOrder[18] = 15;
    // The literal/length alphabet has 286 symbols and the distance alphabet 30, both with codes of
    // at most 15 bits; the code-length alphabet has 19 symbols with codes of at most 7 bits.
    literalTree = new HuffmanTree(286, 15);
    distanceTree = new HuffmanTree(30, 15);
    codeLengthTree = new CodeLengthTree(19, 7);
    
    literalBuffer = new byte[16384];
    distanceBuffer = new short[16384];
    
    bufferPos = 0;
  }
  
  public void reset() {
    literalTree = new HuffmanTree(286, 15);
    distanceTree = new HuffmanTree(30, 15);
    codeLengthTree = new CodeLengthTree(19, 7);
    
    for (int i = 0; i < 16384; i++) {
      literalBuffer[i] = 0;
      distanceBuffer[i] = ((short)0);
    }
    bufferPos = 0;
  }
  
  private int lengthCode(int length)
  {
    // Takes the match length minus 3, from 0 to 255. The value 255 gets its own code, 285;
    // otherwise each halving while the value is 8 or more moves four codes up, so 10 halves once
    // to 5, giving 257 + 4 + 5 = 266.
    if (length == 255) {
      return 285;
    }
    
    int code = 257;
    
    while (length >= 8) {
      code += 4;
      length >>= 1;
    }
    
    return code + length;
  }

  private int distanceCode(int distance)
  {
    // Subtracts 1, then halves in decreasing steps. Distance 100 becomes 99, passes the > 31 step
    // (code 8, value 6) and the > 3 step (code 10, value 3), and gives code 13.
    distance--;
    int code = 0;
    
    if (distance > 511) {
      code += 16;
      distance >>= 8;
    }
    
    if (distance > 31) {
      code += 8;
      distance >>= 4;
    }
    
    if (distance > 7) {
      code += 4;
      distance >>= 2;
    }
    
    if (distance > 3) {
      code += 2;
      distance >>= 1;
    }
    return code + distance;
  }

  byte[] literalBuffer = null;
  short[] distanceBuffer = null;

  
  public boolean addLiteral(int c)
  {
    literalBuffer[bufferPos] = ((byte)c);
    // flushBlock treats an entry with a zero distance as a literal.
    distanceBuffer[bufferPos] = 0;
    bufferPos += 1;
    
    literalTree.freqs[c] = ((short)(literalTree.freqs[c] + 1));
    
    return bufferPos == 16384;
  }

  public boolean addMatch(int matchLength, int matchDistance)
  {
    // The buffer keeps the length minus 3, so the largest match length, 258, fits in a byte as
    // 255.
    literalBuffer[bufferPos] = ((byte)(matchLength - 3));
    distanceBuffer[bufferPos] = ((short)matchDistance);
    bufferPos += 1;
    
    literalTree.freqs[lengthCode(matchLength - 3)] = ((short)(literalTree.freqs[lengthCode(matchLength - 3)] + 1));
    
    distanceTree.freqs[distanceCode(matchDistance)] = ((short)(distanceTree.freqs[distanceCode(matchDistance)] + 1));
    
    return bufferPos == 16384;
  }

  public void flushBlock(BitOutputBuffer out, boolean lastBlock)
    throws SerializationException
  {
    // Counts the end-of-block symbol once so it receives a code for the writeSymbol(256) that ends
    // the block.
    literalTree.freqs[256] = ((short)(literalTree.freqs[256] + 1));
    
    literalTree.buildTree();
    distanceTree.buildTree();
    
    literalTree.buildCodes();
    distanceTree.buildCodes();
    
    literalTree.countCodeLengths(codeLengthTree);
    distanceTree.countCodeLengths(codeLengthTree);
    
    codeLengthTree.build();
    
    int blTreeCodes = 4;
    // Finds the last nonzero length in transmission order, with a floor of 4. The loop stops as
    // soon as i drops to the new count, so the first nonzero found from the top wins.
    for (int i = 18; i >= blTreeCodes; i--) {
      if (codeLengthTree.lengths[codeLengthOrder[i]] != 0) {
        blTreeCodes = i + 1;
      }
    }
    
    // Dynamic Huffman block header
    out.writeBits(lastBlock ? 1 : 0, 1);
    out.writeBits(2, 2);
    out.writeBits(literalTree.getNumCodes() - 257, 5);
    out.writeBits(distanceTree.getNumCodes() - 1, 5);
    out.writeBits(blTreeCodes - 4, 4);
    for (int i = 0; i < blTreeCodes; i++) {
      out.writeBits(codeLengthTree.lengths[codeLengthOrder[i]], 3);
    }
    literalTree.writeCodeLengths(out, codeLengthTree);
    distanceTree.writeCodeLengths(out, codeLengthTree);
    
    literalTree.setOutput(out);
    distanceTree.setOutput(out);
    
    for (int bufferPos = 0; bufferPos < this.bufferPos; bufferPos++) {
      if (distanceBuffer[bufferPos] == 0) {
        literalTree.writeSymbol(literalBuffer[bufferPos] & 0xFF);
      } else {
        int length = literalBuffer[bufferPos] & 0xFF;
        
        int distance = distanceBuffer[bufferPos] & 0xFFFF;
        
        int lengthCode = lengthCode(length);
        int distanceCode = distanceCode(distance);
        
        literalTree.writeSymbol(lengthCode);
        
        // Codes 261 to 284 carry (code - 261) / 4 extra bits; code 266 has 1 extra bit, taken from
        // the low bits of the stored length.
        if ((lengthCode >= 261) && (lengthCode <= 284)) {
          int lengthExtraBits = (lengthCode - 261) / 4;
          out.writeBits(length & (1 << lengthExtraBits) - 1, lengthExtraBits);
        }
        
        distanceTree.writeSymbol(distanceCode);
        if (distanceCode >= 4) {
          // Distance codes 4 and up carry (code - 2) / 2 extra bits; for distance 100, code 13 has
          // 5 extra bits holding 99 & 31 = 3.
          int distanceExtraBits = (distanceCode - 2) / 2;
          out.writeBits(distance - 1 & (1 << distanceExtraBits) - 1, distanceExtraBits);
        }
      }
    }
    
    literalTree.writeSymbol(256);
  }
}
