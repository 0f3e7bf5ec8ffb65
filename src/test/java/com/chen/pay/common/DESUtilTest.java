/*
 * Round-trip tests of DESUtil's two cipher pairs: the UTF-8 pair with an eight-character key, and
 * encrypt1/decrypt1 with a sixteen-hex-digit key, which takes only input in whole 8-byte blocks.
 */
package com.chen.pay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import javax.crypto.IllegalBlockSizeException;

public class DESUtilTest {
    @Test
    public void utf8TextRoundTripsWithAnEightByteKey() throws Exception {
        // Chinese characters mixed with ASCII show that multi-byte UTF-8 survives the round trip.
        String text = "金币 pack, 550 coins";
        String encrypted = DESUtil.encryptUTF8(text, "k3y-8byt");
        assertNotEquals(text, encrypted);
        assertEquals(text, DESUtil.decryptUTF8(encrypted, "k3y-8byt"));
    }

    @Test
    public void wholeBlocksRoundTripWithAHexKey() throws Exception {
        String text = "sixteen bytes!!!";
        String encrypted = DESUtil.encrypt1(text, "0123456789ABCDEF");
        // The case of the hex key does not matter: upper case encrypts and lower case decrypts.
        assertEquals(text, DESUtil.decrypt1(encrypted, "0123456789abcdef"));
    }

    @Test(expected = IllegalBlockSizeException.class)
    public void hexKeyCipherTakesOnlyWholeBlocks() throws Exception {
        // "five!" is 5 bytes, not a multiple of 8, so the cipher throws IllegalBlockSizeException.
        DESUtil.encrypt1("five!", "0123456789ABCDEF");
    }
}
