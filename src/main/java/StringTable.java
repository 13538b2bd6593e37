import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

// -------------------------------------------------------------------------
// STRING TABLE — Packed String Reader
// -------------------------------------------------------------------------
//
// PURPOSE:
//   Loads a collection of strings from a packed binary resource
//   and provides them by index.
//
// HOW IT WORKS:
//   Each string is stored as a UTF-8 style byte sequence (ASCII characters
//   = 1 byte, other characters = 2 or 3 bytes) and decoded on access.
//
// FORMAT (read sequentially):
//   [STRING_COUNT]          2 bytes — how many strings are in this table
//   [ENTRIES]               for each string: 2 bytes length, then its bytes
//
// USAGE:
//   StringTable st = new StringTable(resourceId);
//   String s       = st.getString(index);
// -------------------------------------------------------------------------

public class StringTable {

    // Number of strings stored in this table
    private int count;

    // All string bytes packed together
    private byte[] data;

    // char[]: used when the resource is at most 65535 bytes
    private char[] charOffsets;
    // int[]: used when the resource is larger than 65535 bytes
    private int[] wideOffsets;

    // Shared StringBuffer reused for strings of up to 128 bytes (not thread-safe)
    private static StringBuffer sharedBuffer;

    /**
     * The resource must start with the 2-byte count followed by length-prefixed entries.
     */
    public StringTable(int resourceId) {
        this(ResourceLoader.loadBytes(resourceId));
    }

    public StringTable(byte[] raw) {
        this(new DataInputStream(new ByteArrayInputStream(raw)), raw.length);
    }

    // Reading directly from the stream
    public StringTable(DataInputStream dis, int totalLength) {
        try {
            // First 2 bytes = count of strings
            count = dis.readChar() + 1; // +1 for sentinel

            // Decide offset array type based on total resource size
            if (totalLength <= 65535) {
                charOffsets = new char[count];
            } else {
                wideOffsets = new int[count];
            }

            // String data size = total size minus headers
            // (2 bytes for the count + 2 bytes per length prefix)
            data = new byte[totalLength - (count << 1)];

            int i;
            int offset = 0;

            // Record offsets and read string data together in one pass
            i = 0;
            // Count drops back to the real number of strings before the loop, so the sentinel
            // lands at offsets[count].
            for (count--; i < count; i++) {
                if (charOffsets != null) {
                    charOffsets[i] = (char) offset;
                } else {
                    wideOffsets[i] = offset;
                }

                // A zero or negative length reads nothing, but the length is still added to
                // offset.
                short length = dis.readShort();
                if (length > 0) {
                    dis.readFully(data, offset, length);
                }
                // Offsets accumulate, so each string's bytes directly follow the previous one's in
                // data.
                offset += length;
            }

            // set the sentinel
            if (charOffsets != null) {
                charOffsets[count] = (char) offset;
            } else {
                wideOffsets[count] = offset;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns the string at the given index.
     * Strings of up to 128 bytes are built in a shared StringBuffer,
     * longer ones in a new StringBuffer.
     *
     */
    public String getString(int index) {
        // The 128-byte limit counts encoded bytes, not characters.
        int len = getLength(index);
        StringBuffer sb;
        if (len <= 128) {
            if (sharedBuffer == null) {
                sharedBuffer = new StringBuffer();
            }
            sb = sharedBuffer;
        } else {
            sb = new StringBuffer(len);
        }
        // Short strings share one static buffer, so the String is copied out before the next call
        // reuses it.
        return getStringInto(index, sb).toString();
    }

    /**
     * Decodes the string at the given index into buffer and returns buffer.
     * Clears the buffer before writing.
     *
     * Use this when you want zero-allocation access — reuse the same
     * StringBuffer across calls to avoid any garbage.
     *
     * Example:
     * StringBuffer sb = new StringBuffer(64);
     * String s1 = strings.getStringInto(0, sb).toString();
     * String s2 = strings.getStringInto(1, sb).toString();
     *
     */
    public StringBuffer getStringInto(int index, StringBuffer buffer) {
        buffer.setLength(0);
        return appendString(index, buffer, 0);
    }

    /**
     * Inserts the string at index into buffer at the given insertion point
     * and returns the buffer.
     * Decoding errors are ignored.
     */
    public StringBuffer appendString(int index, StringBuffer buffer, int at) {
        // Index must be below the string count, because getLength reads offsets[index + 1].
        int start = getOffset(index); // offset into string data
        int len = getLength(index);
        try {
            decodeInto(data, start, len, buffer, at);
        } catch (Exception e) {
        }
        return buffer;
    }

    // -------------------------------------------------------------------------
    // INTERNAL HELPERS
    // -------------------------------------------------------------------------
    // Get the byte offset into the string data array for a string.
    private int getOffset(int index) {
        return (charOffsets != null) ? charOffsets[index] : wideOffsets[index];
    }

    // Get the byte length of a string's encoded data.
    private int getLength(int index) {
        int len;
        if (charOffsets != null) {
            // When the first offset is 0, the length is simply the difference between neighbouring
            // offsets.
            len = charOffsets[index + 1] - charOffsets[index];
            // two bytes less when the table does not start at offset zero
            if (charOffsets[0] != 0) {
                len -= 2;
            }
        } else {
            len = wideOffsets[index + 1] - wideOffsets[index];
            if (wideOffsets[0] != 0) {
                len -= 2;
            }
        }
        return len;
    }

    /**
     * Decodes a UTF-8 style encoded string into buffer.
     * Handles 1, 2, and 3 byte sequences:
     * 0x00–0x7F → 1 byte, 0xC0–0xDF → 2 bytes, 0xE0–0xEF → 3 bytes;
     * any other lead byte yields a zero character.
     *
     * The fast ASCII loop (first while) handles the common case with no per-
     * byte overhead — only falls into the full UTF-8 loop if a high byte
     * is seen.
     *
     * @param data The byte[] to read from.
     * @param off Byte offset within data where encoded string begins.
     * @param len Number of bytes to decode.
     * @param buffer Buffer the characters are inserted into.
     * @param at Insertion point within buffer.
     */
    public static void decodeInto(byte[] data, int off, int len, StringBuffer buffer, int at) {
        int offset = 0;
        int c;
        // fast path: all ASCII (high bit never set)
        while (offset < len) {
            // Masking with 0xff turns the signed byte into 0..255 before comparing.
            c = data[off + offset] & 0xff;
            if (c > 0x7f) {
                break; // hit a multi-byte character
            }
            offset++;
            buffer.insert(at++, (char) c);
        }
        // full UTF-8 path: handles 2-byte and 3-byte sequences
        while (offset < len) {
            // From the first non-ASCII byte onward, every byte goes through this switch, including
            // later ASCII bytes.
            c = data[off + offset++] & 0xff;
            int result = 0;
            switch (c >> 4) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: // 1-byte: 0xxx xxxx
                    result = c;
                    break;
                case 12:
                case 13: // 2-byte: 110x xxxx 10xx xxxx
                    // Continuation bytes are not checked; only their low 6 bits are used.
                    int b2 = data[off + offset++];
                    result = ((c & 0x1f) << 6) | (b2 & 0x3f);
                    break;

                case 14: // 3-byte: 1110 xxxx 10xx xxxx 10xx xxxx
                    int b2_3 = data[off + offset++];
                    int b3 = data[off + offset++];
                    // The 3-byte form covers 16-bit chars, e.g. E2 82 AC gives 0x20AC.
                    result = ((c & 0x0f) << 12) | ((b2_3 & 0x3f) << 6) | ((b3 & 0x3f) << 0);
                    break;
            }
            // Lead bytes outside the handled cases insert a char of value 0 and consume one byte.
            buffer.insert(at++, (char) result);
        }
    }
}
