package io.bitstream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Bit-level output through a buffer of up to 255 bytes per block.
 */
public class BitWriter {

    /**
     * Underlying output stream which will receive data.
     */
    public OutputStream out;

    /**
     * When set, bits are packed from the low end of each byte upward and every
     * block written is preceded by its length; otherwise bits are packed from the
     * high end of each byte downward with no length prefix.
     */
    public boolean msbFirst = false;

    /**
     * Byte buffer which will receive data.
     */
    public byte[] buffer;

    /**
     * Current write position in the byte buffer.
     */
    public int bufferPos;

    /**
     * Number of bits remaining in the current byte.
     */
    public int bitsLeft;

    /**
     * Constructor for the BitWriter class.
     *
     * @param out Underlying output stream which will receive data.
     * @param msbFirst Whether to pack bits from the low end of each byte and prefix blocks with their length.
     */
    public BitWriter(OutputStream out, boolean msbFirst) {
        this.out = out;
        this.msbFirst = msbFirst;
        // One slot beyond the 255-byte block, because a write can advance bufferPos to 255 and
        // clear that byte before the next full-block check.
        this.buffer = new byte[256];
        this.bufferPos = 0;
        this.bitsLeft = 8;
    }

    /**
     * Flush out all buffered data.
     *
     * @throws IOException If generated from the backing OutputStream.
     */
    public void flush() throws IOException {
        // A partly filled byte counts as a whole byte; e.g. bufferPos 2 with bitsLeft 3 gives 3
        // bytes.
        int swfLength = this.bufferPos + (this.bitsLeft == 8 ? 0 : 1);
        if (swfLength > 0) {
            if (this.msbFirst) {
                this.out.write(swfLength);
            }
            this.out.write(this.buffer, 0, swfLength);
            // Bytes are filled with |=, so the reused first byte must start at zero.
            this.buffer[0] = 0;
            this.bufferPos = 0;
            this.bitsLeft = 8;
        }
    }

    /**
     * Write bits of a specified value to the output.
     *
     * @param bits Bits to write.
     * @param length Length of value.
     * @throws IOException If generated from the backing OutputStream.
     */
    public void writeBits(int bits, int length) throws IOException {
        do {
            // Flush buffer if necessary.
            if ((this.bufferPos == 254 && this.bitsLeft == 0) || this.bufferPos > 254) {
                if (this.msbFirst) {
                    this.out.write(255);
                }
                this.out.write(this.buffer, 0, 255);
                this.buffer[0] = 0;
                this.bufferPos = 0;
                this.bitsLeft = 8;
            }
            if (length <= this.bitsLeft) {
                if (this.msbFirst) {
                    this.buffer[this.bufferPos] |=
                            (bits & (((1 << length) - 1))) << (8 - this.bitsLeft);
                } else {
                    // The value fills from the top of the free bits; e.g. bitsLeft 8, length 3,
                    // bits 0b101 gives 0xA0.
                    this.buffer[this.bufferPos] |=
                            (bits & (((1 << length) - 1))) << (this.bitsLeft - length);
                }
                this.bitsLeft -= length;
                length = 0;
            } else {
                if (this.msbFirst) {
                    // The low bits go into the current byte and the rest are shifted down for the
                    // next byte.
                    this.buffer[this.bufferPos] |= ((bits & (((1 << this.bitsLeft) - 1))) << (8 - this.bitsLeft));
                    bits = bits >> this.bitsLeft;
                    length -= this.bitsLeft;
                    this.bufferPos++;
                    // The next byte is cleared before any |= into it, so stale data cannot leak
                    // into the output.
                    this.buffer[this.bufferPos] = 0;
                } else {
                    // The high-order bits go first, and the lower bits stay in place for the next
                    // pass.
                    this.buffer[this.bufferPos] |= ((bits >>> (length - this.bitsLeft)) & (((1 << this.bitsLeft) - 1)));
                    length -= this.bitsLeft;
                    this.bufferPos++;
                    this.buffer[this.bufferPos] = 0;
                }
                this.bitsLeft = 8;
            }
        } while (length != 0);
    }

}
