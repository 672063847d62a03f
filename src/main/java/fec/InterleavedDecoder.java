/*
 * Runs Reed-Solomon correction over data bytes followed by check bytes, using either every byte or
 * one of two byte-interleaved lanes. The chosen bytes are gathered into an int buffer and
 * corrected by the shared decoder. Only data positions are then written back into the caller's
 * array.
 */
package fec;

import codec.CodecException;

import reedsolomon.DecodeException;
import reedsolomon.FecParams;
import reedsolomon.ReedSolomonDecoder;

public final class InterleavedDecoder {

    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(FecParams.FIELD);

    /**
     * Corrects the codewords in place. A stride of 0 uses every byte, otherwise only
     * the bytes whose index modulo 2 equals {@code interleaveStride - 1}.
     */
    public void decode(byte[] codewords, int offset, int dataLen, int byteInterleave, int interleaveStride) throws CodecException {
        int totalLen = dataLen + byteInterleave;
        // Example: dataLen 4, byteInterleave 2, stride 2 picks indices 1, 3 and 5 into
        // workBuf[0..2]; the check-byte count passed on is scaled down the same way, to 1.
        int fecSymbolCount = totalLen / (interleaveStride == 0 ? 1 : 2);
        int[] workBuf = new int[fecSymbolCount];
        for (int i = 0; i < totalLen; i++) {
            if (interleaveStride == 0 || i % 2 == interleaveStride - 1) {
                int pos = offset + i;
                workBuf[i / (interleaveStride == 0 ? 1 : 2)] = codewords[pos] & 0xff;
            }
        }

        try {
            decoder.decode(byteInterleave / (interleaveStride == 0 ? 1 : 2), workBuf);
        } catch (DecodeException exc) {
            // A failed decode leaves codewords unchanged, because the write-back happens only
            // after success.
            throw CodecException.getInstance();
        }
        // Check bytes beyond dataLen are corrected in workBuf but not copied back.
        for (int i = 0; i < dataLen; i++) {
            if (interleaveStride == 0 || i % 2 == interleaveStride - 1) {
                int pos = offset + i;
                codewords[pos] = (byte) workBuf[i / (interleaveStride == 0 ? 1 : 2)];
            }
        }
    }
}
