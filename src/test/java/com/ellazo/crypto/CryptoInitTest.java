/*
 * Starts the crypto layer from a temporary home whose conf/crypto-config.xml names a signature
 * algorithm and one console logger, then checks the parsed configuration and the console text.
 * System.out is swapped for a UTF-8 buffer around CryptoInit.init and restored afterwards, so
 * whatever init prints lands in the buffer. The config is parsed once, and the same CryptoConfig
 * instance is then asked for both the algorithm it names and the one it leaves out.
 */
package com.ellazo.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellazo.crypto.config.CryptoConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Server-style start from home/conf/crypto-config.xml: the algorithms are read and the logger writes in its pattern.
 * Run in the same Robolectric sandbox as CMPUtilTest: the providers SGAPI.init registers are JVM-wide, and ones
 * loaded by another class loader do not serve the sandbox's engine classes.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CryptoInitTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void initReadsTheConfigAndLogsInTheConfiguredPattern() throws Exception {
        File conf = tmp.newFolder("conf");
        Files.write(new File(conf, "crypto-config.xml").toPath(), ("<CryptoConfig>"
                + "<Crypto><SignatureAlgorithm name=\"SHA1withRSA\"/></Crypto>"
                + "<Loggers><LogLevel><Level name=\"default\" value=\"info\"/></LogLevel>"
                + "<Logger id=\"console\" type=\"console\"><MessageFormat>[%p][%t][%C:%F:%M:%L] %m%n</MessageFormat></Logger>"
                + "</Loggers></CryptoConfig>").getBytes("UTF-8"));
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once and nothing is left
        // unwritten when the stream is swapped back.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            CryptoInit.init(tmp.getRoot().getPath());
        } finally {
            // Restoring in finally means a throwing init still hands System.out back to later
            // tests in the same JVM.
            System.setOut(out);
        }
        assertEquals("SHA1withRSA", CryptoConfig.getInstance().getCryptoInfo().getSignatureAlg().getName());
        // The config names no encryption algorithm, and SEED/CBC/PKCS5 is the value that comes
        // back for it.
        assertEquals("SEED/CBC/PKCS5", CryptoConfig.getInstance().getCryptoInfo().getEncryptionAlg().getName());
        String text = buf.toString("UTF-8");
        // The pattern is the MessageFormat expanded: %p as the letter I, %t as this thread's name
        // (quoted, since thread names can hold regex characters), %C:%F:%M:%L as class, file,
        // method printProductInfoHeader and any line number, an empty %m, %n as CRLF, then a row
        // of 70 asterisks. find() lets other output surround it, and the whole text becomes the
        // failure message.
        assertTrue(text, Pattern.compile("\\[I\\]\\[" + Pattern.quote(Thread.currentThread().getName())
                + "\\]\\[com\\.ellazo\\.crypto\\.CryptoInit:CryptoInit\\.java:printProductInfoHeader:\\d+\\] \r\n\\*{70}").matcher(text).find());
    }
}
