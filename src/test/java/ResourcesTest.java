/*
 * Reads resources through ResourceLoader and StringTable. A handle is the page times 1024 plus the
 * entry index, so page 10's entry 4 is 10244. The test reads page 10 and the test-only page 11,
 * whose entries store their sizes in different widths, and decodes a StringTable built from raw
 * bytes.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourcesTest {

    @Test
    public void pagesWithTwoAndFourByteSizesAreReadAndSwitched() throws Exception {
        Emulator.game();
        // page 10 is shipped with 2-byte sizes: its texts start with their count, 5
        byte[] texts = ResourceLoader.loadBytes(RunnerGame.TEXTS);
        assertEquals(0, texts[0]);
        assertEquals(5, texts[1]);
        // page 11 (test data) has 4-byte sizes
        assertEquals("beta!", new String(ResourceLoader.loadBytes(11 << 10 | 1)));
        assertEquals("alpha", new String(ResourceLoader.loadBytes(11 << 10)));
        assertEquals("Score ", new StringTable(RunnerGame.TEXTS).getString(RunnerGame.TEXT_SCORE));
    }

    @Test
    public void stringTableDecodesAsciiAndMultiByteStrings() {
        // The layout is a 2-byte count, then each string as a 2-byte length and its UTF-8 bytes;
        // the second string is a 3-byte euro sign followed by a 2-byte e-acute.
        byte[] raw = {0, 3, 0, 2, 'H', 'i', 0, 5, (byte) 0xE2, (byte) 0x82, (byte) 0xAC, (byte) 0xC3, (byte) 0xA9,
                0, 3, 'a', (byte) 0xC3, (byte) 0xA9};
        StringTable table = new StringTable(raw);
        assertEquals("Hi", table.getString(0));
        assertEquals("\u20ac\u00e9", table.getString(1));
        assertEquals("a\u00e9", table.getString(2));
    }
}
