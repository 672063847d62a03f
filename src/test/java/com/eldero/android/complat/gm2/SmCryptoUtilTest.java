/*
 * Builds a fixed SM2 key pair on the sm2p256v1 curve and checks that SmCryptoUtil decrypts what it
 * encrypts. Decryption must also work when the cipher text is prefixed with 04. A key one greater
 * than the right one must yield an empty string.
 */
package com.eldero.android.complat.gm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

/** The SM2 pair that the punch and chat messages rest on: what one key encrypts, the other reads. */
@RunWith(RobolectricTestRunner.class)
public class SmCryptoUtilTest {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final BigInteger PRIVATE = new BigInteger("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8", 16);
    /**
     * Public key = G·d, normalized to affine coordinates and encoded uncompressed, then
     * hex-encoded: the form sm2Encode takes here.
     */
    private static final String PUBLIC = Hex.toHexString(CURVE.getG().multiply(PRIVATE).normalize().getEncoded(false));

    @Test
    public void decodeReadsWhatEncodeWrote() {
        String cipher = SmCryptoUtil.sm2Encode("打卡 user-42", PUBLIC);
        assertFalse(cipher.isEmpty());
        // The private key is handed over as the hex of the scalar; toString(16) writes lowercase
        // without leading zeros.
        assertEquals("打卡 user-42", SmCryptoUtil.sm2Decode(cipher, PRIVATE.toString(16)));
        // a cipher text that still carries the 04 of C1 is read as well
        assertEquals("打卡 user-42", SmCryptoUtil.sm2Decode("04" + cipher, PRIVATE.toString(16)));
    }

    @Test
    public void wrongKeyGivesEmptyText() {
        String cipher = SmCryptoUtil.sm2Encode("secret", PUBLIC);
        assertNotEquals("secret", SmCryptoUtil.sm2Decode(cipher, PRIVATE.add(BigInteger.ONE).toString(16)));
        // With a wrong key, decryption returns an empty string instead of throwing, so callers get
        // "" and no exception.
        assertEquals("", SmCryptoUtil.sm2Decode(cipher, PRIVATE.add(BigInteger.ONE).toString(16)));
    }
}
