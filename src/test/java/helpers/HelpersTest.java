/*
 * Plain JUnit tests for helpers that need no Android. They cover stack-trace trimming by repeats
 * and then by head and tail, finding a certificate's issuer by key among same-named CAs, TypeToken
 * reading a generic type from an anonymous subclass, and ColorHolder notifying its observers. Each
 * test builds its own inputs, and frame(i) makes equal frames for equal i, which the trimming test
 * uses to build repeats.
 */
package helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.reflect.TypeToken;
import certs.IssuerIndex;
import color.ColorChangeListener;
import log.trace.CompositeTrimmer;
import log.trace.StackTraceLimiter;
import media.playlist.ColorHolder;

/** The helpers that need no Android. */
public class HelpersTest {

    /**
     * Frames are equal when their index is equal, since StackTraceElement compares class, method,
     * file and line; frame(i % 2) thus gives a two-frame cycle.
     */
    private static StackTraceElement frame(int i) {
        return new StackTraceElement("C", "m" + i, "C.java", i);
    }

    @Test
    public void traceIsTrimmedByRepeatsThenHeadAndTail() {
        // 1100 frames: a two-frame recursion repeated 500 times, then 100 distinct frames.
        StackTraceElement[] recursive = new StackTraceElement[1100];
        // Indices 0 to 999 alternate frame(0) and frame(1), 500 repeats of the cycle, and indices
        // 1000 to 1099 are distinct.
        for (int i = 0; i < 1100; i++) recursive[i] = i < 1000 ? frame(i % 2) : frame(i);
        CompositeTrimmer trimmer = new CompositeTrimmer(10, new StackTraceLimiter(2, 1));
        StackTraceElement[] out = trimmer.trim(recursive);
        // The 1000 recursive frames shrink to 4, ending with frame(1) at index 3, and the 100
        // distinct frames follow from index 4: 4 + 100 = 104.
        assertEquals(104, out.length);
        assertEquals(frame(1), out[3]);
        assertEquals(frame(1000), out[4]);

        // Nothing repeats, so the fallback keeps 5 frames from the head and 5 from the tail.
        StackTraceElement[] flat = new StackTraceElement[2000];
        for (int i = 0; i < 2000; i++) flat[i] = frame(i);
        // The 2000 distinct frames come down to 10.
        out = trimmer.trim(flat);
        assertArrayEquals(new StackTraceElement[]{frame(0), frame(1), frame(2), frame(3), frame(4),
                frame(1995), frame(1996), frame(1997), frame(1998), frame(1999)}, out);

        StackTraceElement[] small = {frame(0), frame(0), frame(0)};
        // A three-frame trace comes back as the same array, untouched even though its frames
        // repeat.
        assertSame(small, trimmer.trim(small));
    }

    private static X509Certificate cert(String base64) throws Exception {
        // Decodes Base64 DER and parses it as an X.509 certificate.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    @Test
    public void issuerIsFoundByKeyNotOnlyByName() throws Exception {
        // Two CAs named CN=Root with different keys; the leaf is signed by the first.
        X509Certificate root = cert("MIIBBzCBrgIBATAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDDARSb290MCAXDTI2MTIxNjEzNTkyMVoYDzIxMjYxMTIyMTM1OTIxWjAPMQ0wCwYDVQQDDARSb290MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAESNC82G5cReg385od3sa9VUIezFpTHfOFa5k4AotI2kNf8+NaVsUd72wKh7hBrCD1ZEWPhSKQJMAIie4wPq1MEzAKBggqhkjOPQQDAgNIADBFAiBLDgcwhnogfrQ0DnSau+njnVo4bsEBDI+Skm3JJaElBgIhAOg1tgrganBjajIuhd3IZwYJZnCcFQcVnZIHOWNym4sx");
        X509Certificate otherRoot = cert("MIIBBzCBrgIBAjAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDDARSb290MCAXDTI2MTIxNjEzNTkyMVoYDzIxMjYxMTIyMTM1OTIxWjAPMQ0wCwYDVQQDDARSb290MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEC2+eLXkFfuHhwyPJHRbT8gfCP2Xx0bwKF6XWyyHH+pItlyVQD4g4npclQzU+j7CQ6ydwW+p54Hlm66YBEF7eYjAKBggqhkjOPQQDAgNIADBFAiEA4zFCo3UaLoNet8b6IAeiCI6tT6SvRHt1Bwk8CID46XgCIDOKYzLmRYWm2LGHDRwekOe9qXql1qwblaLFHPAt2Dez");
        X509Certificate leaf = cert("MIIBCDCBrgIBAzAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDDARSb290MCAXDTI2MTIxNjEzNTkyMVoYDzIxMjYxMTIyMTM1OTIxWjAPMQ0wCwYDVQQDDARMZWFmMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE+dUmGRxVpdnUI/N1JfSWmWD1xRz4H1T2gZMujPJEtzhfZiEJN+mbQlpT5nctL9gmOYxRZPI9259BGOAEdW5GDDAKBggqhkjOPQQDAgNJADBGAiEApsZ2iggcPzJg2QXCwYD0xk0NznJpEvQOrnQLx59NGt8CIQCO86oWVnA/x9JPN/TBKYpetfvqiNilraDXpt+5BKPBNQ==");
        // root is found even though otherRoot, with the same name, is listed first, so the name
        // match alone does not decide.
        assertSame(root, new IssuerIndex(otherRoot, root).findIssuer(leaf));
        // With only the same-named root that has the wrong key, nothing is found.
        assertNull(new IssuerIndex(otherRoot).findIssuer(leaf));
        // otherRoot was not signed by root's key, so it has no issuer in this index.
        assertNull(new IssuerIndex(root).findIssuer(otherRoot));
        // Indexes built from the same certificates are equal, and indexes built from different
        // ones are not.
        assertEquals(new IssuerIndex(root, otherRoot), new IssuerIndex(root, otherRoot));
        assertNotEquals(new IssuerIndex(root), new IssuerIndex(otherRoot));
    }

    /**
     * Exists only so reflection can read its generic type for comparison.
     */
    Map<String, List<Integer>> typed;

    @Test
    public void typeTokenCapturesGenericType() throws Exception {
        // The anonymous subclass records its type argument, which the token reads back.
        TypeToken<Map<String, List<Integer>>> token = new TypeToken<Map<String, List<Integer>>>() {};
        Type fieldType = HelpersTest.class.getDeclaredField("typed").getGenericType();
        TypeToken<?> same = new TypeToken<Object>(fieldType);
        // A token built from the field's Type equals the captured one and hashes alike.
        assertEquals(same, token);
        assertEquals(same.hashCode(), token.hashCode());
        assertSame(Map.class, token.rawType);
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", token.toString());
        // Changing Integer to Long in the type argument makes the tokens unequal.
        assertNotEquals(new TypeToken<Map<String, List<Long>>>() {}, token);
        try {
            // A raw anonymous subclass has no type argument to read, so construction fails with
            // this message.
            new TypeToken() {};
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Missing type parameter.", expected.getMessage());
        }
    }

    @Test
    public void colorHolderTellsItsObservers() {
        // Starts with colour 1.
        ColorHolder<Object> holder = new ColorHolder<>(1);
        final List<String> seen = new ArrayList<>();
        final ColorHolder<Object> source = holder;
        ColorChangeListener first = new ColorChangeListener() {
            @Override
            public void onColorChanged(int color, boolean animated, boolean notify) {
                // The new colour is already stored when observers are told.
                seen.add("first " + color + " " + animated + " " + notify + " " + source.getColor());
            }
        };
        ColorChangeListener second = new ColorChangeListener() {
            @Override
            public void onColorChanged(int color, boolean animated, boolean notify) {
                seen.add("second " + color);
            }
        };
        holder.addObserver(first);
        holder.addObserver(second);
        // A null observer is accepted, and the updates below still run without error.
        holder.addObserver(null);
        // Observers are told in the order they were added; 0xFF112233 as a signed int is
        // -15654349.
        holder.updateColor(0xFF112233, true, false);
        // After the removal, only first is told of colour 7.
        holder.removeObserver(second);
        holder.updateColor(7, false, true);
        assertEquals("[first -15654349 true false -15654349, second -15654349, first 7 false true 7]", seen.toString());
        assertEquals(7, holder.getColor());
    }
}
