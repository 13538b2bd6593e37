/**
 * Holds constant lookup data as interface fields. Small byte and short arrays are written inline,
 * and larger tables are each filled by a static builder: index lists, jagged three-value row
 * groups, boolean masks and a sine table. Interface fields are implicitly public static final and
 * are initialized in textual order when the interface is first initialized. The builders read no
 * field and each fills a fresh array, so their order has no effect on the results. Final fixes
 * only the reference, so element writes by one user are seen by all. Several fields hold equal
 * contents in distinct arrays.
 */
public interface LookupTables {

    /**
     * sizeLevelsA and sizeLevelsB both have eight entries ending in three 18s, and differ only in
     * their first five values; every value lies inside the byte range of -128 to 127.
     */
    byte[] sizeLevelsA = {5, 5, 5, 8, 8, 18, 18, 18};
    byte[] sizeLevelsB = {6, 8, 8, 10, 10, 18, 18, 18};

    /**
     * Each index table comes from its own builder, so each is a distinct array; W and V have
     * identical contents, yet a write to one leaves the other unchanged.
     */
    byte[] indexTableP = buildIndexTableP();
    byte[] indexTableQ = buildIndexTableQ();
    byte[] indexTableR = buildIndexTableR();
    byte[] indexTableS = buildIndexTableS();
    byte[] indexTableT = buildIndexTableT();
    byte[] indexTableU = buildIndexTableU();
    byte[] indexTableV = buildIndexTableV();
    byte[] indexTableW = buildIndexTableW();

    /**
     * keyOffsetsX and keyOffsetsY hold the same six ascending values as two separate arrays.
     */
    byte[] keyOffsetsX = {1, 2, 4, 11, 12, 14};
    byte[] keyOffsetsY = {1, 2, 4, 11, 12, 14};
    /**
     * Three equal entries; 5716 exceeds the byte maximum of 127, so the element type is short.
     */
    short[] shortFlagsZ = {5716, 5716, 5716};

    /**
     * Both layout tables are jagged: the outer index picks a group, the next a row, and each row
     * is a three-element short array.
     */
    short[][][] pageLayoutsA = buildPageLayoutsA();
    short[][][] pageLayoutsB = buildPageLayoutsB();

    /**
     * The four steps arrays are equal: seven even values, stepsC[k] = 10 + 2k, so k = 0 gives 10
     * and k = 6 gives 22.
     */
    short[] stepsC = {10, 12, 14, 16, 18, 20, 22};
    short[] stepsD = {10, 12, 14, 16, 18, 20, 22};
    short[] stepsE = {10, 12, 14, 16, 18, 20, 22};
    short[] stepsF = {10, 12, 14, 16, 18, 20, 22};

    /**
     * Every mask table here shares one shape: the outer index picks a mask, the next a row and the
     * last a cell. Each mask is rectangular, though sizes differ from mask to mask.
     */
    boolean[][][] circlePatterns = buildCirclePatterns();
    /**
     * A single mask with one set cell; treasurePatterns below is one row of two set cells.
     */
    boolean[][][] powerupPatterns = {{{true}}};
    boolean[][][] treasurePatterns = {{{true, true}}};
    boolean[][][] octagonPatterns = buildOctagonPatterns();
    boolean[][][] maskK = buildMaskK();
    boolean[][][] trainPatterns = buildTrainPatterns();
    /**
     * One mask made of a single row with thirteen set cells.
     */
    boolean[][][] coinPatterns = {{{true, true, true, true, true, true, true, true, true, true, true, true, true}}};
    boolean[][][] bonusPatterns = buildBonusPatterns();

    /**
     * The six thresholds arrays are identical: 400 rising by 200 to 1200, with the last entry
     * repeating 1200, so index 4 and index 5 both yield 1200.
     */
    short[] thresholdsO = {400, 600, 800, 1000, 1200, 1200};
    short[] thresholdsP = {400, 600, 800, 1000, 1200, 1200};
    short[] thresholdsQ = {400, 600, 800, 1000, 1200, 1200};
    short[] thresholdsR = {400, 600, 800, 1000, 1200, 1200};
    short[] thresholdsS = {400, 600, 800, 1000, 1200, 1200};
    short[] thresholdsT = {400, 600, 800, 1000, 1200, 1200};

    /**
     * Both values are 100, which still fits the byte element type.
     */
    byte[] pairSizes = {100, 100};
    /**
     * 320 and 275 exceed 127, so this table needs short elements.
     */
    short[] widthsV = {320, 275, 275};
    /**
     * Ninety-one entries, one per whole degree from 0 to 90 inclusive.
     */
    short[] curveTable = buildCurveTable();

    /**
     * stepSizesX and stepSizesY match the first six entries of the steps arrays above but stop at
     * 20, with length 6 rather than 7.
     */
    byte[] stepSizesX = {10, 12, 14, 16, 18, 20};
    byte[] stepSizesY = {10, 12, 14, 16, 18, 20};

    /**
     * Java zero-fills a new byte array, so only nonzero slots are assigned; the result is {0, 0,
     * 1, 3, 4}.
     */
    static byte[] buildIndexTableP() {
        byte[] table = new byte[5];
        table[2] = 1;
        table[3] = 3;
        table[4] = 4;
        return table;
    }

    /**
     * Result {0, 3, 1, 10, 11, 14}; the entries do not ascend, since index 1 holds 3 and index 2
     * holds 1.
     */
    static byte[] buildIndexTableQ() {
        byte[] table = new byte[6];
        table[1] = 3;
        table[2] = 1;
        table[3] = 10;
        table[4] = 11;
        table[5] = 14;
        return table;
    }

    /**
     * Index 1 is never assigned and stays 0, giving {3, 0, 10, 11, 12, 13}.
     */
    static byte[] buildIndexTableR() {
        byte[] table = new byte[6];
        table[0] = 3;
        table[2] = 10;
        table[3] = 11;
        table[4] = 12;
        table[5] = 13;
        return table;
    }

    /**
     * Result {0, 2, 9, 11, 13, 14, 19}, seven ascending entries.
     */
    static byte[] buildIndexTableS() {
        byte[] table = new byte[7];
        table[1] = 2;
        table[2] = 9;
        table[3] = 11;
        table[4] = 13;
        table[5] = 14;
        table[6] = 19;
        return table;
    }

    /**
     * Result {0, 1, 2, 4, 9, 11, 12, 13, 14, 18}; compared with table U it lacks 3 and 19.
     */
    static byte[] buildIndexTableT() {
        byte[] table = new byte[10];
        table[1] = 1;
        table[2] = 2;
        table[3] = 4;
        table[4] = 9;
        table[5] = 11;
        table[6] = 12;
        table[7] = 13;
        table[8] = 14;
        table[9] = 18;
        return table;
    }

    /**
     * Twelve ascending entries {0, 1, 2, 3, 4, 9, 11, 12, 13, 14, 18, 19}; tables V and W insert
     * 10 between 9 and 11.
     */
    static byte[] buildIndexTableU() {
        byte[] table = new byte[12];
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 9;
        table[6] = 11;
        table[7] = 12;
        table[8] = 13;
        table[9] = 14;
        table[10] = 18;
        table[11] = 19;
        return table;
    }

    /**
     * Thirteen entries {0, 1, 2, 3, 4, 9, 10, 11, 12, 13, 14, 18, 19}, equal in content to
     * buildIndexTableW's result.
     */
    static byte[] buildIndexTableV() {
        byte[] table = new byte[13];
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 9;
        table[6] = 10;
        table[7] = 11;
        table[8] = 12;
        table[9] = 13;
        table[10] = 14;
        table[11] = 18;
        table[12] = 19;
        return table;
    }

    /**
     * Same values as buildIndexTableV, placed in a new array on each call.
     */
    static byte[] buildIndexTableW() {
        byte[] table = new byte[13];
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 9;
        table[6] = 10;
        table[7] = 11;
        table[8] = 12;
        table[9] = 13;
        table[10] = 14;
        table[11] = 18;
        table[12] = 19;
        return table;
    }

    /**
     * Builds three groups of 50, 62 and 34 rows. A row whose first value is 0 is made as a
     * zero-filled array with only its other slots set, as with group0Row14 below.
     */
    static short[][][] buildPageLayoutsA() {
        short[][][] layouts = new short[3][][];
        // In group 0 the third value takes only 261, 271, 276 or 281. The middle values do not
        // ascend: row 22 holds 2752 while row 23 holds 1331.
        short[][] group0 = new short[50][];
        group0[0] = new short[]{130, 281, 261};
        group0[1] = new short[]{40, 33, 261};
        group0[2] = new short[]{230, 454, 276};
        group0[3] = new short[]{240, 400, 281};
        group0[4] = new short[]{200, 448, 271};
        group0[5] = new short[]{20, 502, 261};
        group0[6] = new short[]{250, 711, 276};
        group0[7] = new short[]{140, 833, 276};
        group0[8] = new short[]{30, 927, 261};
        group0[9] = new short[]{150, 1059, 276};
        group0[10] = new short[]{120, 1135, 276};
        group0[11] = new short[]{230, 1588, 276};
        group0[12] = new short[]{200, 1580, 271};
        group0[13] = new short[]{10, 1422, 261};
        // Slot 0 is left at its default, so row 14 is {0, 1608, 261}; row 48 below is built the
        // same way as {0, 5185, 261}.
        short[] group0Row14 = new short[3];
        group0Row14[1] = 1608;
        group0Row14[2] = 261;
        group0[14] = group0Row14;
        group0[15] = new short[]{60, 1922, 261};
        group0[16] = new short[]{250, 1840, 276};
        group0[17] = new short[]{230, 2201, 276};
        group0[18] = new short[]{200, 2199, 271};
        group0[19] = new short[]{130, 2517, 261};
        group0[20] = new short[]{70, 2383, 261};
        group0[21] = new short[]{140, 2664, 276};
        group0[22] = new short[]{250, 2752, 276};
        group0[23] = new short[]{240, 1331, 281};
        group0[24] = new short[]{130, 3224, 261};
        group0[25] = new short[]{100, 2860, 261};
        group0[26] = new short[]{240, 3290, 281};
        group0[27] = new short[]{150, 3317, 276};
        group0[28] = new short[]{230, 3435, 276};
        group0[29] = new short[]{200, 3429, 271};
        group0[30] = new short[]{11, 3490, 261};
        group0[31] = new short[]{90, 3641, 261};
        group0[32] = new short[]{230, 3942, 276};
        group0[33] = new short[]{200, 3936, 271};
        group0[34] = new short[]{140, 4072, 276};
        group0[35] = new short[]{250, 4195, 276};
        group0[36] = new short[]{120, 4414, 276};
        group0[37] = new short[]{50, 4590, 261};
        group0[38] = new short[]{80, 4717, 261};
        group0[39] = new short[]{230, 4966, 276};
        group0[40] = new short[]{200, 4960, 271};
        group0[41] = new short[]{250, 4866, 276};
        group0[42] = new short[]{90, 5058, 261};
        group0[43] = new short[]{130, 5346, 261};
        group0[44] = new short[]{110, 5529, 261};
        group0[45] = new short[]{230, 5382, 276};
        group0[46] = new short[]{200, 5376, 271};
        group0[47] = new short[]{240, 5170, 281};
        short[] group0Row48 = new short[3];
        group0Row48[1] = 5185;
        group0Row48[2] = 261;
        group0[48] = group0Row48;
        group0[49] = new short[]{240, 5600, 281};
        layouts[0] = group0;
        // Rows 0 to 16 hold assorted values. Rows 17 to 42 share first value 120 and third value
        // 261, with middle value 249 * (row - 17). Rows 43 to 61 have first value 80 or 90 and
        // third value 261.
        short[][] group1 = new short[62][];
        // Only slots 0 and 2 are set, so row 0 is {30, 0, 59}.
        short[] group1Row0 = new short[3];
        group1Row0[0] = 30;
        group1Row0[2] = 59;
        group1[0] = group1Row0;
        group1[1] = new short[]{33, 83, 90};
        short[] group1Row2 = new short[3];
        group1Row2[1] = 228;
        group1Row2[2] = 47;
        group1[2] = group1Row2;
        group1[3] = new short[]{30, 590, 91};
        group1[4] = new short[]{33, 1165, 117};
        group1[5] = new short[]{33, 1381, 105};
        group1[6] = new short[]{31, 1455, 26};
        group1[7] = new short[]{33, 1735, 126};
        short[] group1Row8 = new short[3];
        group1Row8[1] = 1966;
        group1Row8[2] = 46;
        group1[8] = group1Row8;
        short[] group1Row9 = new short[3];
        group1Row9[1] = 2111;
        group1Row9[2] = 48;
        group1[9] = group1Row9;
        group1[10] = new short[]{20, 3460, 72};
        group1[11] = new short[]{10, 2732, 195};
        group1[12] = new short[]{10, 3242, 195};
        short[] group1Row13 = new short[3];
        group1Row13[1] = 3804;
        group1Row13[2] = 67;
        group1[13] = group1Row13;
        short[] group1Row14 = new short[3];
        group1Row14[1] = 4400;
        group1Row14[2] = 71;
        group1[14] = group1Row14;
        short[] group1Row15 = new short[3];
        group1Row15[1] = 4573;
        group1Row15[2] = 71;
        group1[15] = group1Row15;
        group1[16] = new short[]{30, 4773, 100};
        // Row 17 starts the evenly spaced run; its middle slot stays 0, giving {120, 0, 261},
        // which matches 249 * 0.
        short[] group1Row17 = new short[3];
        group1Row17[0] = 120;
        group1Row17[2] = 261;
        group1[17] = group1Row17;
        // Row 18 gives 249 * 1 = 249 and row 42 gives 249 * 25 = 6225. That is the largest middle
        // value in any group, well under the short maximum of 32767.
        group1[18] = new short[]{120, 249, 261};
        group1[19] = new short[]{120, 498, 261};
        group1[20] = new short[]{120, 747, 261};
        group1[21] = new short[]{120, 996, 261};
        group1[22] = new short[]{120, 1245, 261};
        group1[23] = new short[]{120, 1494, 261};
        group1[24] = new short[]{120, 1743, 261};
        group1[25] = new short[]{120, 1992, 261};
        group1[26] = new short[]{120, 2241, 261};
        group1[27] = new short[]{120, 2490, 261};
        group1[28] = new short[]{120, 2739, 261};
        group1[29] = new short[]{120, 2988, 261};
        group1[30] = new short[]{120, 3237, 261};
        group1[31] = new short[]{120, 3486, 261};
        group1[32] = new short[]{120, 3735, 261};
        group1[33] = new short[]{120, 3984, 261};
        group1[34] = new short[]{120, 4233, 261};
        group1[35] = new short[]{120, 4482, 261};
        group1[36] = new short[]{120, 4731, 261};
        group1[37] = new short[]{120, 4980, 261};
        group1[38] = new short[]{120, 5229, 261};
        group1[39] = new short[]{120, 5478, 261};
        group1[40] = new short[]{120, 5727, 261};
        group1[41] = new short[]{120, 5976, 261};
        group1[42] = new short[]{120, 6225, 261};
        group1[43] = new short[]{90, 302, 261};
        group1[44] = new short[]{80, 735, 261};
        group1[45] = new short[]{90, 825, 261};
        group1[46] = new short[]{90, 846, 261};
        group1[47] = new short[]{90, 1862, 261};
        group1[48] = new short[]{80, 2203, 261};
        group1[49] = new short[]{90, 2561, 261};
        group1[50] = new short[]{80, 2582, 261};
        group1[51] = new short[]{90, 3671, 261};
        group1[52] = new short[]{80, 3686, 261};
        group1[53] = new short[]{80, 3235, 261};
        group1[54] = new short[]{90, 4101, 261};
        group1[55] = new short[]{80, 4138, 261};
        group1[56] = new short[]{90, 4824, 261};
        group1[57] = new short[]{80, 4856, 261};
        group1[58] = new short[]{90, 5424, 261};
        group1[59] = new short[]{80, 5456, 261};
        group1[60] = new short[]{90, 5313, 261};
        group1[61] = new short[]{80, 5548, 261};
        layouts[1] = group1;
        // Group 2 is one literal of 34 rows. The first 19 have third values from 54 to 201. The
        // remaining 15 have third value 261 and first value 100 or 110.
        layouts[2] = new short[][]{{40, 433, 75}, {50, 649, 54}, {40, 1067, 92}, {42, 1284, 141}, {42, 1349, 118}, {43, 1577, 117}, {50, 1779, 56}, {43, 2201, 117}, {42, 2337, 117}, {40, 2521, 74}, {43, 2654, 118}, {50, 2911, 55}, {50, 3256, 56}, {60, 3887, 98}, {70, 3764, 198}, {70, 4106, 198}, {50, 4948, 54}, {60, 5390, 99}, {70, 5237, 201}, {100, 665, 261}, {110, 687, 261}, {100, 1060, 261}, {110, 1067, 261}, {110, 1854, 261}, {100, 2602, 261}, {110, 2646, 261}, {100, 2976, 261}, {110, 2977, 261}, {100, 3487, 261}, {110, 3412, 261}, {100, 4291, 261}, {110, 4210, 261}, {100, 5012, 261}, {110, 5030, 261}};
        return layouts;
    }

    /**
     * Builds six groups of 7, 1, 9, 1, 1 and 1 rows. Groups 1, 3, 4 and 5 each hold a single row
     * {2, 100, 0}, built as separate arrays.
     */
    static short[][][] buildPageLayoutsB() {
        short[][][] layouts = new short[6][][];
        short[][] group0 = new short[7][];
        // Every row of groups 0 and 2 ends in -10, so signed elements are required there.
        group0[0] = new short[]{10, 100, -10};
        group0[1] = new short[]{20, 267, -10};
        // Slot 0 stays at its default, so row 2 is {0, 333, -10}.
        short[] group0Row2 = new short[3];
        group0Row2[1] = 333;
        group0Row2[2] = -10;
        group0[2] = group0Row2;
        group0[3] = new short[]{30, 487, -10};
        group0[4] = new short[]{40, 796, -10};
        group0[5] = new short[]{10, 1093, -10};
        group0[6] = new short[]{20, 1253, -10};
        layouts[0] = group0;
        // The single-row groups set only slots 0 and 1, so slot 2 keeps 0 rather than the -10 of
        // the multi-row groups.
        short[][] group1 = new short[1][];
        short[] group1Row0 = new short[3];
        group1Row0[0] = 2;
        group1Row0[1] = 100;
        group1[0] = group1Row0;
        layouts[1] = group1;
        // Group 2 repeats group 0's rows 0 to 5 exactly, differs at row 6 (1259 against 1253) and
        // adds rows 7 and 8.
        short[][] group2 = new short[9][];
        group2[0] = new short[]{10, 100, -10};
        group2[1] = new short[]{20, 267, -10};
        short[] group2Row2 = new short[3];
        group2Row2[1] = 333;
        group2Row2[2] = -10;
        group2[2] = group2Row2;
        group2[3] = new short[]{30, 487, -10};
        group2[4] = new short[]{40, 796, -10};
        group2[5] = new short[]{10, 1093, -10};
        group2[6] = new short[]{20, 1259, -10};
        // Slot 0 stays 0, so row 7 is {0, 1325, -10}.
        short[] group2Row7 = new short[3];
        group2Row7[1] = 1325;
        group2Row7[2] = -10;
        group2[7] = group2Row7;
        group2[8] = new short[]{40, 1491, -10};
        layouts[2] = group2;
        short[][] group3 = new short[1][];
        short[] group3Row0 = new short[3];
        group3Row0[0] = 2;
        group3Row0[1] = 100;
        group3[0] = group3Row0;
        layouts[3] = group3;
        short[][] group4 = new short[1][];
        short[] group4Row0 = new short[3];
        group4Row0[0] = 2;
        group4Row0[1] = 100;
        group4[0] = group4Row0;
        layouts[4] = group4;
        short[][] group5 = new short[1][];
        short[] group5Row0 = new short[3];
        group5Row0[0] = 2;
        group5Row0[1] = 100;
        group5[0] = group5Row0;
        layouts[5] = group5;
        return layouts;
    }

    /**
     * Builds six masks of 6x11, 6x7, 4x4, 4x12, 5x6 and 6x8 (rows by cells); any cell not assigned
     * true keeps Java's default false.
     */
    static boolean[][][] buildCirclePatterns() {
        boolean[][][] masks = new boolean[6][][];
        // Mask 0 mirrors across middle cell 5: row 0 sets 4, 5 and 6, and row 1 sets 1, 3, 7 and
        // 9, pairs summing to 10. Rows 0 and 5, rows 1 and 4, and rows 2 and 3 are equal.
        boolean[][] mask0 = new boolean[6][];
        boolean[] mask0Row0 = new boolean[11];
        mask0Row0[4] = true;
        mask0Row0[5] = true;
        mask0Row0[6] = true;
        mask0[0] = mask0Row0;
        boolean[] mask0Row1 = new boolean[11];
        mask0Row1[1] = true;
        mask0Row1[3] = true;
        mask0Row1[7] = true;
        mask0Row1[9] = true;
        mask0[1] = mask0Row1;
        boolean[] mask0Row2 = new boolean[11];
        mask0Row2[0] = true;
        mask0Row2[1] = true;
        mask0Row2[2] = true;
        mask0Row2[8] = true;
        mask0Row2[9] = true;
        mask0Row2[10] = true;
        mask0[2] = mask0Row2;
        boolean[] mask0Row3 = new boolean[11];
        mask0Row3[0] = true;
        mask0Row3[1] = true;
        mask0Row3[2] = true;
        mask0Row3[8] = true;
        mask0Row3[9] = true;
        mask0Row3[10] = true;
        mask0[3] = mask0Row3;
        boolean[] mask0Row4 = new boolean[11];
        mask0Row4[1] = true;
        mask0Row4[3] = true;
        mask0Row4[7] = true;
        mask0Row4[9] = true;
        mask0[4] = mask0Row4;
        boolean[] mask0Row5 = new boolean[11];
        mask0Row5[4] = true;
        mask0Row5[5] = true;
        mask0Row5[6] = true;
        mask0[5] = mask0Row5;
        masks[0] = mask0;
        // Mask 1 mirrors across cell 3 of 7. Rows 1 and 4 match, and rows 2 and 3 match, setting
        // only the outer cells 0 and 6.
        boolean[][] mask1 = new boolean[6][];
        boolean[] mask1Row0 = new boolean[7];
        mask1Row0[1] = true;
        mask1Row0[2] = true;
        mask1Row0[3] = true;
        mask1Row0[4] = true;
        mask1Row0[5] = true;
        mask1[0] = mask1Row0;
        boolean[] mask1Row1 = new boolean[7];
        mask1Row1[1] = true;
        mask1Row1[5] = true;
        mask1[1] = mask1Row1;
        boolean[] mask1Row2 = new boolean[7];
        mask1Row2[0] = true;
        mask1Row2[6] = true;
        mask1[2] = mask1Row2;
        boolean[] mask1Row3 = new boolean[7];
        mask1Row3[0] = true;
        mask1Row3[6] = true;
        mask1[3] = mask1Row3;
        boolean[] mask1Row4 = new boolean[7];
        mask1Row4[1] = true;
        mask1Row4[5] = true;
        mask1[4] = mask1Row4;
        boolean[] mask1Row5 = new boolean[7];
        mask1Row5[2] = true;
        mask1Row5[3] = true;
        mask1Row5[4] = true;
        mask1[5] = mask1Row5;
        masks[1] = mask1;
        // Row 0 is fully set through an array literal; the other rows start all false, so row 2,
        // for example, sets only cells 2 and 3.
        boolean[][] mask2 = new boolean[4][];
        mask2[0] = new boolean[]{true, true, true, true};
        boolean[] mask2Row1 = new boolean[4];
        mask2Row1[1] = true;
        mask2Row1[2] = true;
        mask2Row1[3] = true;
        mask2[1] = mask2Row1;
        boolean[] mask2Row2 = new boolean[4];
        mask2Row2[2] = true;
        mask2Row2[3] = true;
        mask2[2] = mask2Row2;
        boolean[] mask2Row3 = new boolean[4];
        mask2Row3[1] = true;
        mask2Row3[3] = true;
        mask2[3] = mask2Row3;
        masks[2] = mask2;
        // Mask 3 is 12 cells wide; cells 0, 4, 6, 8 and 11 are set in all four rows, while the
        // other cells vary by row.
        boolean[][] mask3 = new boolean[4][];
        boolean[] mask3Row0 = new boolean[12];
        mask3Row0[0] = true;
        mask3Row0[1] = true;
        mask3Row0[2] = true;
        mask3Row0[4] = true;
        mask3Row0[6] = true;
        mask3Row0[8] = true;
        mask3Row0[11] = true;
        mask3[0] = mask3Row0;
        boolean[] mask3Row1 = new boolean[12];
        mask3Row1[0] = true;
        mask3Row1[4] = true;
        mask3Row1[6] = true;
        mask3Row1[8] = true;
        mask3Row1[9] = true;
        mask3Row1[11] = true;
        mask3[1] = mask3Row1;
        boolean[] mask3Row2 = new boolean[12];
        mask3Row2[0] = true;
        mask3Row2[1] = true;
        mask3Row2[2] = true;
        mask3Row2[4] = true;
        mask3Row2[6] = true;
        mask3Row2[8] = true;
        mask3Row2[10] = true;
        mask3Row2[11] = true;
        mask3[2] = mask3Row2;
        boolean[] mask3Row3 = new boolean[12];
        mask3Row3[0] = true;
        mask3Row3[4] = true;
        mask3Row3[5] = true;
        mask3Row3[6] = true;
        mask3Row3[8] = true;
        mask3Row3[11] = true;
        mask3[3] = mask3Row3;
        masks[3] = mask3;
        // Mask 4 reads the same top to bottom: rows 0 and 4 set only cell 3, and rows 1 and 3 both
        // set cells 0 to 4.
        boolean[][] mask4 = new boolean[5][];
        boolean[] mask4Row0 = new boolean[6];
        mask4Row0[3] = true;
        mask4[0] = mask4Row0;
        boolean[] mask4Row1 = new boolean[6];
        mask4Row1[0] = true;
        mask4Row1[1] = true;
        mask4Row1[2] = true;
        mask4Row1[3] = true;
        mask4Row1[4] = true;
        mask4[1] = mask4Row1;
        boolean[] mask4Row2 = new boolean[6];
        mask4Row2[0] = true;
        mask4Row2[3] = true;
        mask4Row2[4] = true;
        mask4Row2[5] = true;
        mask4[2] = mask4Row2;
        boolean[] mask4Row3 = new boolean[6];
        mask4Row3[0] = true;
        mask4Row3[1] = true;
        mask4Row3[2] = true;
        mask4Row3[3] = true;
        mask4Row3[4] = true;
        mask4[3] = mask4Row3;
        boolean[] mask4Row4 = new boolean[6];
        mask4Row4[3] = true;
        mask4[4] = mask4Row4;
        masks[4] = mask4;
        // Every row of mask 5 mirrors cell c with cell 7 - c. Rows 0, 4 and 5 each set only cells
        // 3 and 4.
        boolean[][] mask5 = new boolean[6][];
        boolean[] mask5Row0 = new boolean[8];
        mask5Row0[3] = true;
        mask5Row0[4] = true;
        mask5[0] = mask5Row0;
        boolean[] mask5Row1 = new boolean[8];
        mask5Row1[2] = true;
        mask5Row1[3] = true;
        mask5Row1[4] = true;
        mask5Row1[5] = true;
        mask5[1] = mask5Row1;
        boolean[] mask5Row2 = new boolean[8];
        mask5Row2[1] = true;
        mask5Row2[2] = true;
        mask5Row2[3] = true;
        mask5Row2[4] = true;
        mask5Row2[5] = true;
        mask5Row2[6] = true;
        mask5[2] = mask5Row2;
        // Row 3 is the only row of mask 5 with all eight cells set, so it is written as a literal.
        mask5[3] = new boolean[]{true, true, true, true, true, true, true, true};
        boolean[] mask5Row4 = new boolean[8];
        mask5Row4[3] = true;
        mask5Row4[4] = true;
        mask5[4] = mask5Row4;
        boolean[] mask5Row5 = new boolean[8];
        mask5Row5[3] = true;
        mask5Row5[4] = true;
        mask5[5] = mask5Row5;
        masks[5] = mask5;
        return masks;
    }

    /**
     * Builds two masks. In the 2x7 mask, row 0 sets the odd cells and row 1 the even cells, so no
     * cell is set in both rows. The other mask is a single row of six set cells.
     */
    static boolean[][][] buildOctagonPatterns() {
        boolean[][][] masks = new boolean[2][][];
        boolean[][] mask0 = new boolean[2][];
        boolean[] mask0Row0 = new boolean[7];
        mask0Row0[1] = true;
        mask0Row0[3] = true;
        mask0Row0[5] = true;
        mask0[0] = mask0Row0;
        boolean[] mask0Row1 = new boolean[7];
        mask0Row1[0] = true;
        mask0Row1[2] = true;
        mask0Row1[4] = true;
        mask0Row1[6] = true;
        mask0[1] = mask0Row1;
        masks[0] = mask0;
        masks[1] = new boolean[][]{{true, true, true, true, true, true}};
        return masks;
    }

    /**
     * One 1x3 mask whose only set cell is the last one, index 2.
     */
    static boolean[][][] buildMaskK() {
        boolean[][][] masks = new boolean[1][][];
        boolean[][] mask0 = new boolean[1][];
        boolean[] mask0Row0 = new boolean[3];
        mask0Row0[2] = true;
        mask0[0] = mask0Row0;
        masks[0] = mask0;
        return masks;
    }

    /**
     * In the 3x16 mask each of cells 0 to 14 is set in exactly one row, while cell 15 is set in
     * none. The pattern repeats every six cells: row 2 starts at 0, row 1 at 1 and row 0 at 2.
     */
    static boolean[][][] buildTrainPatterns() {
        boolean[][][] masks = new boolean[2][][];
        boolean[][] mask0 = new boolean[3][];
        boolean[] mask0Row0 = new boolean[16];
        mask0Row0[2] = true;
        mask0Row0[3] = true;
        mask0Row0[8] = true;
        mask0Row0[9] = true;
        mask0Row0[14] = true;
        mask0[0] = mask0Row0;
        boolean[] mask0Row1 = new boolean[16];
        mask0Row1[1] = true;
        mask0Row1[4] = true;
        mask0Row1[7] = true;
        mask0Row1[10] = true;
        mask0Row1[13] = true;
        mask0[1] = mask0Row1;
        boolean[] mask0Row2 = new boolean[16];
        mask0Row2[0] = true;
        mask0Row2[5] = true;
        mask0Row2[6] = true;
        mask0Row2[11] = true;
        mask0Row2[12] = true;
        mask0[2] = mask0Row2;
        masks[0] = mask0;
        // The 2x11 mask alternates: row 0 sets the odd cells 1 to 9, and row 1 sets the even cells
        // 0 to 10.
        boolean[][] mask1 = new boolean[2][];
        boolean[] mask1Row0 = new boolean[11];
        mask1Row0[1] = true;
        mask1Row0[3] = true;
        mask1Row0[5] = true;
        mask1Row0[7] = true;
        mask1Row0[9] = true;
        mask1[0] = mask1Row0;
        boolean[] mask1Row1 = new boolean[11];
        mask1Row1[0] = true;
        mask1Row1[2] = true;
        mask1Row1[4] = true;
        mask1Row1[6] = true;
        mask1Row1[8] = true;
        mask1Row1[10] = true;
        mask1[1] = mask1Row1;
        masks[1] = mask1;
        return masks;
    }

    /**
     * One 2x12 mask: row 0 sets the six even cells and row 1 the six odd cells, so every cell is
     * set in exactly one row.
     */
    static boolean[][][] buildBonusPatterns() {
        boolean[][][] masks = new boolean[1][][];
        boolean[][] mask0 = new boolean[2][];
        boolean[] mask0Row0 = new boolean[12];
        mask0Row0[0] = true;
        mask0Row0[2] = true;
        mask0Row0[4] = true;
        mask0Row0[6] = true;
        mask0Row0[8] = true;
        mask0Row0[10] = true;
        mask0[0] = mask0Row0;
        boolean[] mask0Row1 = new boolean[12];
        mask0Row1[1] = true;
        mask0Row1[3] = true;
        mask0Row1[5] = true;
        mask0Row1[7] = true;
        mask0Row1[9] = true;
        mask0Row1[11] = true;
        mask0[1] = mask0Row1;
        masks[0] = mask0;
        return masks;
    }

    // Sine of 0..90 degrees, scaled by 10000.
    static short[] buildCurveTable() {
        // Index 0 is never assigned and keeps the default 0, which matches sine of 0. Each other
        // entry is the sine rounded after scaling, for example 0.017452 becomes 175 at index 1.
        short[] table = new short[91];
        table[1] = 175;
        table[2] = 349;
        table[3] = 523;
        table[4] = 698;
        table[5] = 872;
        table[6] = 1045;
        table[7] = 1219;
        table[8] = 1392;
        table[9] = 1564;
        table[10] = 1736;
        table[11] = 1908;
        table[12] = 2079;
        table[13] = 2250;
        table[14] = 2419;
        table[15] = 2588;
        table[16] = 2756;
        table[17] = 2924;
        table[18] = 3090;
        table[19] = 3256;
        table[20] = 3420;
        table[21] = 3584;
        table[22] = 3746;
        table[23] = 3907;
        table[24] = 4067;
        table[25] = 4226;
        table[26] = 4384;
        table[27] = 4540;
        table[28] = 4695;
        table[29] = 4848;
        // Since cos d equals sin(90 - d), table[90 - d] also serves as a scaled cosine; for
        // example, cos 60 reads table[30] = 5000.
        table[30] = 5000;
        table[31] = 5150;
        table[32] = 5299;
        table[33] = 5446;
        table[34] = 5592;
        table[35] = 5736;
        table[36] = 5878;
        table[37] = 6018;
        table[38] = 6157;
        table[39] = 6293;
        table[40] = 6428;
        table[41] = 6561;
        table[42] = 6691;
        table[43] = 6820;
        table[44] = 6947;
        // Entry 45 is 7071, which is 0.70710 scaled and rounded, the value shared by sine and
        // cosine at 45.
        table[45] = 7071;
        table[46] = 7193;
        table[47] = 7314;
        table[48] = 7431;
        table[49] = 7547;
        table[50] = 7660;
        table[51] = 7771;
        table[52] = 7880;
        table[53] = 7986;
        table[54] = 8090;
        table[55] = 8192;
        table[56] = 8290;
        table[57] = 8387;
        table[58] = 8480;
        table[59] = 8572;
        table[60] = 8660;
        table[61] = 8746;
        table[62] = 8829;
        table[63] = 8910;
        table[64] = 8988;
        table[65] = 9063;
        table[66] = 9135;
        table[67] = 9205;
        table[68] = 9272;
        table[69] = 9336;
        table[70] = 9397;
        table[71] = 9455;
        table[72] = 9511;
        table[73] = 9563;
        table[74] = 9613;
        table[75] = 9659;
        table[76] = 9703;
        table[77] = 9744;
        table[78] = 9781;
        table[79] = 9816;
        table[80] = 9848;
        table[81] = 9877;
        table[82] = 9903;
        table[83] = 9925;
        table[84] = 9945;
        table[85] = 9962;
        table[86] = 9976;
        table[87] = 9986;
        table[88] = 9994;
        table[89] = 9998;
        // 10000 is the largest entry and fits a short. Java promotes short operands to int for
        // arithmetic, so a product such as 200 * 5000 = 1,000,000 is computed without overflow.
        table[90] = 10000;
        return table;
    }

}
