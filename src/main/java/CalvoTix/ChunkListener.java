/*
 * Callback with one method per output chunk and one for the end.
 */
package CalvoTix;

interface ChunkListener {
	void onChunk(DataOutput chunk);
	void onEnd(DataOutput buffer);
}
