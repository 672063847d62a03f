/*
 * Encrypts UTF-8 text with an SM2 public key and decrypts it with a private key through Bouncy
 * Castle's SM2Engine. Both directions share the sm2p256v1 domain, which is built once, and the run
 * helper, which makes a fresh engine for each call.
 */
package com.eldero.android.complat.gm2;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 (curve sm2p256v1) with hex keys and hex cipher text in C1C3C2 order, C1 without its 04
 * prefix. The public key is the uncompressed point (04 + x + y), the private key the scalar.
 * A failure gives "".
 */
public final class SmCryptoUtil {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    private SmCryptoUtil() {
    }

    public static String sm2Encode(String content, String publicKeyHex) {
        if (content == null || publicKeyHex == null) {
            return "";
        }
        try {
            // A 128-char key is the bare x and y coordinates, 32 bytes each, so the 04
            // uncompressed marker is added; a 130-char key already carries it, and other lengths
            // go to decodePoint unchanged.
            String key = publicKeyHex.length() == 128 ? "04" + publicKeyHex : publicKeyHex;
            ECPublicKeyParameters pub = new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(key)), DOMAIN);
            byte[] out = run(true, new ParametersWithRandom(pub, new SecureRandom()), content.getBytes(StandardCharsets.UTF_8));
            String hex = Hex.toHexString(out);
            // The engine output is C1 (65 bytes with its 04 marker), then the 32-byte SM3 digest
            // C3, then C2, which is as long as the text. For 3 bytes of text, dropping the marker
            // leaves 64 + 32 + 3 = 99 bytes, or 198 hex chars.
            return hex.startsWith("04") ? hex.substring(2) : hex;
        } catch (Exception e) {
            return "";
        }
    }

    public static String sm2Decode(String cipherHex, String privateKeyHex) {
        if (cipherHex == null || privateKeyHex == null) {
            return "";
        }
        ECPrivateKeyParameters pri;
        try {
            // Text that is not hex throws NumberFormatException here and gives "".
            pri = new ECPrivateKeyParameters(new BigInteger(privateKeyHex, 16), DOMAIN);
        } catch (RuntimeException e) {
            return "";
        }
        // C1 normally comes without 04; a text that carries it is read as is.
        try {
            // A cipher text that already starts with 04 becomes 0404…, which decodePoint rejects,
            // so the second try decodes it unchanged; a wrong key or altered text fails both
            // tries.
            return new String(run(false, pri, Hex.decode("04" + cipherHex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            try {
                return new String(run(false, pri, Hex.decode(cipherHex)), StandardCharsets.UTF_8);
            } catch (Exception e2) {
                return "";
            }
        }
    }

    private static byte[] run(boolean encrypt, CipherParameters params, byte[] data) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(encrypt, params);
        return engine.processBlock(data, 0, data.length);
    }
}
