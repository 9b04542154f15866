/*
 * Reads bytes, and for files also writes them, through one of three backends chosen by the
 * constructor: a RandomAccessFile, an InputStream, or an in-memory array with its own read index.
 * Every method tests the backends in the same order, file first, then stream, then array, and each
 * constructor sets exactly one of them. Position comes from the file pointer, the streamPosition
 * counter or index respectively, and seek, getPosition and getLength use whichever applies.
 * Writing and setLength work only with the file backend and throw IOException for the others.
 */
package CalvoTix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

class ByteSource2 {
    private RandomAccessFile randomFile;
    private byte[] bytes;
    /**
     * Next array position to read; used only by the array backend.
     */
    private int index;
    private InputStream stream;
    /**
     * Running count of bytes consumed from the stream, used as the stream's position by
     * getPosition, seek and getLength.
     */
    private long streamPosition;

    /**
     * mode goes to RandomAccessFile, for example "r" or "rw"; the write methods need a writable
     * mode.
     */
    public ByteSource2(String fileName, String mode) throws IOException {
        this.randomFile = null;
        this.bytes = null;
        this.index = 0;
        this.stream = null;
        this.streamPosition = 0;
        this.randomFile = new RandomAccessFile(fileName, mode);
    }

    public ByteSource2(File file, String mode) throws IOException {
        this.randomFile = null;
        this.bytes = null;
        this.index = 0;
        this.stream = null;
        this.streamPosition = 0;
        this.randomFile = new RandomAccessFile(file, mode);
    }

    /**
     * Array backend; the stored array is whatever ByteUtils.copy returns.
     */
    public ByteSource2(byte[] bytes) throws IOException {
        this.randomFile = null;
        this.bytes = null;
        this.index = 0;
        this.stream = null;
        this.streamPosition = 0;
        this.bytes = ByteUtils.copy(bytes);
    }

    /**
     * The stream is kept as given; close does not close it, so the caller keeps that
     * responsibility.
     */
    public ByteSource2(InputStream stream) throws IOException {
        this.randomFile = null;
        this.bytes = null;
        this.index = 0;
        this.stream = null;
        this.streamPosition = 0;
        this.stream = stream;
    }

    /**
     * Wraps an already open file, which close will close.
     */
    public ByteSource2(RandomAccessFile randomFile) {
        this.randomFile = null;
        this.bytes = null;
        this.index = 0;
        this.stream = null;
        this.streamPosition = 0;
        this.randomFile = randomFile;
    }

    public boolean isFileBacked() {
        return this.randomFile != null;
    }

    public RandomAccessFile getFile() throws IOException {
        if (this.randomFile == null) throw new IOException("Not a RandomAccessFile!");
        return this.randomFile;
    }

    /**
     * Returns 0 to 255, or -1 at the end for the file and stream backends; the array backend
     * throws an IOException at the end instead.
     */
    public int readByte() throws IOException {
        if (this.randomFile != null) return this.randomFile.read();
        else if (this.stream != null) {
            int value = this.stream.read();
            if (value != -1) this.streamPosition++;
            return value;
        } else {
            if (this.index >= this.bytes.length) throw new IOException("Byte array index out of bounds.");
            // Masking with 0xFF turns a stored byte of -1 into 255, keeping results non-negative.
            return this.bytes[this.index++] & 0xFF;
        }
    }

    /**
     * Array branch: returns -1 once exhausted, otherwise clamps len to what remains; with a
     * 10-byte array, index 8 and len 5 it copies 2 bytes and returns 2.
     */
    public int readBytes(byte[] data, int index, int len) throws IOException {
        if (this.randomFile != null) return this.randomFile.read(data, index, len);
        else if (this.stream != null) {
            int count = this.stream.read(data, index, len);
            if (count > 0) this.streamPosition += count;
            return count;
        } else {
            if (this.index >= this.bytes.length) return -1;
            if (len > this.bytes.length - this.index) len = this.bytes.length - this.index;
            System.arraycopy(this.bytes, this.index, data, index, len);
            this.index += len;
            return len;
        }
    }

    /**
     * May return fewer bytes than data.length, or -1 at the end.
     */
    public int readBytes(byte[] data) throws IOException {
        return this.readBytes(data, 0, data.length);
    }

    /**
     * Array branch clamps the same way as readBytes: index 8 of 10 with len 5 advances by 2 and
     * returns 2, and -1 once exhausted.
     */
    public int skipBytes(int len) throws IOException {
        if (this.randomFile != null) return this.randomFile.skipBytes(len);
        else if (this.stream != null) {
            long skipped = this.stream.skip(len);
            this.streamPosition += skipped;
            return (int) skipped;
        } else {
            if (this.index >= this.bytes.length) return -1;
            if (len > this.bytes.length - this.index) len = this.bytes.length - this.index;
            this.index += len;
            return len;
        }
    }

    /**
     * Throws a message-less IOException for stream and array backends.
     */
    public void writeByte(int value) throws IOException {
        if (this.randomFile != null) this.randomFile.write(value);
        else throw new IOException();
    }

    public void writeBytes(byte[] data) throws IOException {
        if (this.randomFile != null) this.randomFile.write(data);
        else throw new IOException();
    }

    public void writeBytes(byte[] data, int index, int len) throws IOException {
        if (this.randomFile != null) this.randomFile.write(data, index, len);
        else throw new IOException();
    }

    public long getPosition() throws IOException {
        if (this.randomFile != null) return this.randomFile.getFilePointer();
        else if (this.stream != null) return this.streamPosition;
        else return this.index;
    }

    /**
     * For the array backend position may equal the length, which leaves the source at its end;
     * values outside 0 to length throw.
     */
    public void seek(long position) throws IOException {
        if (this.randomFile != null) this.randomFile.seek(position);
        else if (this.stream != null) {
            // rewind to the start of the stream before skipping forward
            if (this.stream.skip(-this.streamPosition) != -this.streamPosition) throw new CodedIOException(130, "The specified stream does not support seeking.");
            // After the rewind check, skips forward to the target and records it as the new stream
            // position.
            this.stream.skip(position);
            this.streamPosition = position;
        } else {
            if (position < 0 || position > this.bytes.length) throw new IOException("Array index out of bounds.");
            this.index = (int) position;
        }
    }

    /**
     * For streams the length is the bytes consumed plus available(), and available() is only an
     * estimate of what remains.
     */
    public long getLength() throws IOException {
        if (this.randomFile != null) return this.randomFile.length();
        else if (this.stream != null) return this.streamPosition + this.stream.available();
        else return this.bytes.length;
    }

    public void setLength(long length) throws IOException {
        if (this.randomFile != null) this.randomFile.setLength(length);
        else throw new IOException();
    }

    /**
     * Closes only the file backend; streams and arrays are left untouched.
     */
    public void close() throws IOException {
        if (this.randomFile != null) this.randomFile.close();
    }

    /**
     * Returns the byte signed, -128 to 127; RandomAccessFile.readByte throws EOFException at the
     * end, and the array branch throws its own IOException.
     */
    public byte readSignedByte() throws IOException {
        if (this.randomFile != null) return this.randomFile.readByte();
        else if (this.stream != null) {
            int value = this.stream.read();
            if (value != -1) this.streamPosition++;
            return (byte) value;
        } else {
            if (this.index == this.bytes.length) throw new IOException("End of input reached.");
            return this.bytes[this.index++];
        }
    }
}
