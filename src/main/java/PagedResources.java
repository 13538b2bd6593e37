import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

// -------------------------------------------------------------------------
// PAGED RESOURCES
// -------------------------------------------------------------------------
//
// WHAT THIS CLASS DOES:
//   Loads collections of resources (images, raw data) grouped into
//   "pages", each stored in its own /RP<page>.rp file.
//
// RESOURCE HANDLES:
//   A handle keeps the page number in the bits above bit 10 and the
//   index of the entry within the page in the lower 10 bits.
//   Every access first makes sure the handle's page is loaded.
//
//   When readIndex() is called, it builds:
//     sizes[]       — exact byte length of every resource
//     flags[]       — one flag byte per resource
//     bulkData      — the page data loaded into RAM in one shot
//
//   From then on, getBytes() and getImage() extract resources directly
//   from bulkData using the summed sizes as offsets.
//
// CACHE STATE:
//   currentPage   — which page's data is loaded now (-1 = nothing loaded)
//   inMemory      — true when entries are served from bulkData
//   hasPartData   — true when readIndex() also reads the page data
//
//   Call reset() to free the memory and clear the state.
// -------------------------------------------------------------------------

public class PagedResources {

    // INDEX/HEADER DATA
    // sizes[i] = exact byte length of resource i
    protected int[] sizes;
    // flags[i] = flag byte of resource i
    protected byte[] flags;

    // RESOURCE DATA
    // Data of the whole page loaded into RAM
    protected byte[] bulkData;

    // CACHE STATE
    // Page number currently loaded (-1 = none)
    protected static int currentPage = -1;
    // Entries are served from bulkData
    protected boolean inMemory;
    // readIndex() reads the page data after the index
    protected boolean hasPartData;

    /**
     * This path buffer is shared and static, so buildPath is not reentrant.
     */
    private static StringBuffer pathBuilder = new StringBuffer(8);

    // Called when the page must be cleared.
    // Subclasses can override for memory cleanup.
    void onClear() {
    }

    public void reset() {
        sizes = null;
        flags = null;
        bulkData = null;
        // currentPage is static, so resetting it here affects every instance.
        currentPage = -1;
        onClear();
        // The cleared arrays are released before the collector runs.
        ResourceLoader.collectGarbage();
    }

    /**
     * Handle example: 2051 >> 10 gives page 2, and 2051 & 0x3ff gives entry 3.
     */
    public void ensurePage(int idx) {
        int page = idx >> 10;
        // Page 0 never triggers loading, and a page that is already loaded is not reloaded.
        if (page != 0 && page != currentPage) {
            reset();
            if (page > 0) {
                DataInputStream dis = null;
                try {
                    ResourceLoader.collectGarbage();
                    dis = openPart(page);
                    if (dis != null) {
                        // Read file header, parse indexes and load into bulkData
                        readIndex(dis);
                        // Closing stream
                        dis.close();
                    }
                    // The collector runs again after loading to reclaim stream buffers once
                    // bulkData is allocated.
                    ResourceLoader.collectGarbage();
                    ResourceLoader.collectGarbage();
                } catch (Exception e) {
                    // Load failures are ignored
                }
                // Set next page as current
                currentPage = page;
            }
        }
    }

    // Returns the byte offset of an entry within bulkData (0 when the page is not in memory)
    public int getEntryOffset(int resourceIdx) {
        ensurePage(resourceIdx);
        resourceIdx &= 0x3ff;
        int offset = 0;
        if (inMemory) {
            // Sum all resource sizes before resourceIdx
            while (--resourceIdx >= 0) {
                offset += sizes[resourceIdx];
            }
        }
        return offset;
    }

    // It returns the flag of the resource desired
    public byte getFlag(int resourceIdx) {
        ensurePage(resourceIdx);
        return flags[resourceIdx & 0x3ff];
    }

    public byte[] getEntryData(int resourceIdx) {
        ensurePage(resourceIdx);
        if (inMemory) {
            return bulkData;
        }
        return getBytes(resourceIdx);
    }

    // Opens a resource stream, or returns null when the file is not found
    public DataInputStream openStream(String path) {
        InputStream in = getClass().getResourceAsStream(path);
        if (in != null) {
            return new DataInputStream(in);
        }
        return null;
    }

    // Full page load
    public DataInputStream openPart(int page) {
        // Both flags are set before opening, so readIndex also loads the page data.
        inMemory = true;
        hasPartData = true;
        return openStream(resourcePath(page, -1));
    }

    // It returns a resource decoded as an Image
    public Image getImage(int resourceIdx, byte[] tempBuf) {
        ensurePage(resourceIdx);
        // After masking, only the entry index is passed on, which refers to page 0, so ensurePage
        // leaves the current page alone.
        int i = resourceIdx & 0x3ff;
        byte[] bulk = getEntryData(i);
        int offset = getEntryOffset(i);
        // Transform the entry data with tempBuf before decoding
        ResourceLoader.maskData(bulk, offset, tempBuf);
        Image image = ResourceLoader.createImage(bulk, offset, sizes[i]);
        // Apply the same transform again to restore the data
        ResourceLoader.maskData(bulk, offset, tempBuf);
        return image;
    }

    public DataInputStream getStream(int resourceIdx) {
        ensurePage(resourceIdx);
        int i = resourceIdx & 0x3ff;
        return ResourceLoader.openStream(getEntryData(i), getEntryOffset(i), sizes[i]);
    }

    public byte[] getBytes(int resourceIdx) {
        ensurePage(resourceIdx);    // Paging data if requested from different RP file
        resourceIdx &= 0x3ff;          // index within the page
        ResourceLoader.collectGarbage();
        byte[] result = new byte[sizes[resourceIdx]];
        if (inMemory) {
            System.arraycopy(bulkData, getEntryOffset(resourceIdx), result, 0, result.length);
        } else {
            readEntry(resourceIdx, result);
        }
        return result;
    }

    // Reads one entry from its own part file of the current page
    protected void readEntry(int idx, byte[] buf) {
        // This fails when the part file is missing, because dis is null.
        DataInputStream dis = openStream(resourcePath(currentPage, idx));
        try {
        // Reading and extracting bytes from the file stream and saving bytes in buf
            dis.readFully(buf, 0, buf.length);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        } finally {
        // Close stream
            try {
                dis.close();
            } catch (Exception e) {
            }
        }
    }

    // Reads the index of a page:
    // [size width flag (low bit set = 4-byte sizes, else 2-byte)] + [amount of entries] + [entry sizes] + [entry flags]
    // followed, when hasPartData is set, by [data length] + [page data]
    public boolean readIndex(DataInputStream dis) {
        reset();
        // Page 0 is marked current while parsing; on failure, reset sets it back to -1.
        currentPage = 0;
        try {
            int i, j, offset, entryAmount, quantBytesSize, k;
            // Get # of bytes used for each size value
            quantBytesSize = (1 + (dis.read() & 1)) << 1;
            // Amount of entries in page
            entryAmount = dis.readChar();
            offset = quantBytesSize * entryAmount;
            byte[] buffer = new byte[offset];
            // Reading and extracting bytes from the file stream and saving bytes in buffer
            dis.readFully(buffer);
            // Assembling the big-endian size values
            sizes = new int[entryAmount];
            for (i = j = 0; i < entryAmount; i++) {
                for (k = quantBytesSize - 1; k >= 0; k--) {
                    // Bytes are big-endian, e.g. with 2-byte sizes, 0x01 0x02 gives 258.
                    sizes[i] |= (0xff & buffer[j++]) << (k << 3);
                }
            }
            flags = new byte[entryAmount];
            dis.readFully(flags);
            // If hasPartData is true load the page data
            if (hasPartData) {
                bulkData = new byte[dis.readInt()];
                dis.readFully(bulkData);
            }
            // Return true if the index was read successfully
            return true;
        } catch (Exception ex) {
        }

        // A read failure resets the cache and returns false
        reset();
        return false;
    }

    // Build string path for an RP file
    protected String resourcePath(int page, int part) {
        return buildPath(page, part, null);
    }

    protected String buildPath(int page, int part, String ext) {
        pathBuilder.setLength(0);
        pathBuilder.append('/').append("RP");
        // With page 5 and part -1 the path is "/RP5.rp"; with part 2 it becomes "/RP5part2.rp".
        GameView.appendNumber(pathBuilder, page);
        if (part != -1) {
            pathBuilder.append("part");
            GameView.appendNumber(pathBuilder, part);
        }
        pathBuilder.append('.');
        if (ext == null) {
            ext = "rp";
        }
        pathBuilder.append(ext);
        return pathBuilder.toString();
    }
}
