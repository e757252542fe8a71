/*
 * Holds fixed integer resource ids as compile-time literals in two nested holder classes:
 * ConstantValues, with one int count and many int arrays of attribute ids, and Style, with six
 * scalar style ids. Nothing is computed, loaded or changed at run time, and no method exists, so
 * callers only read the static fields by name. Every array lists its ids in strictly ascending
 * numeric order, so no array repeats an id, and every 0x0101-prefixed id comes before every
 * 0x7f-prefixed one. Many ids recur across arrays, so editing one id in one group leaves the same
 * literal unchanged in every other group.
 */
package app.resources;

// Resource ids: styleable attribute arrays and style ids.
public final class ResourceIds {

    /**
     * Groups the count and all attribute id arrays. Its members are static, so reading any of them
     * needs no instance. The arrays are independent literals with no cross-references, so a change
     * to one array never reaches another.
     */
    public static final class ConstantValues {
        /**
         * Private and empty, so no ConstantValues object can be built from outside; the class
         * serves only as a namespace.
         */
        private ConstantValues() {}

        /**
         * A plain literal with no link to any array below. It equals the length of attrGroupV (21
         * entries), but changing it resizes nothing, and changing that array does not update it.
         */
        public static final int size = 21;

        // Attribute id arrays of styleable resources
        public static final int[] attrGroupI =           {0x010101b7, 0x010101b8, 0x010101b9,
                                                          0x010101ba, 0x010101e5, 0x7f030040,
                                                          0x7f030041, 0x7f0300f3, 0x7f030126,
                                                          0x7f03017d, 0x7f03017f, 0x7f030180,
                                                          0x7f030181, 0x7f030183, 0x7f030184,
                                                          0x7f030255, 0x7f030264, 0x7f030267,
                                                          0x7f03029c, 0x7f03029d};

        /**
         * Two entries. Like every array here, it holds its ids in ascending order.
         */
        public static final int[] attrGroupJ =           {0x7f03008d, 0x7f030281};

        /**
         * Nine entries: one 0x0101-prefixed id first, then eight 0x7f030 ids, still in ascending
         * order.
         */
        public static final int[] attrGroupK =           {0x0101020d, 0x7f03010a, 0x7f03010b,
                                                          0x7f03010c, 0x7f03010d, 0x7f03024f,
                                                          0x7f030323, 0x7f030324, 0x7f030325};

        /**
         * Ten entries. The first four are the same four consecutive ids, 0x010101b7 to 0x010101ba,
         * that open attrGroupI.
         */
        public static final int[] attrGroupL =           {0x010101b7, 0x010101b8, 0x010101b9,
                                                          0x010101ba, 0x7f03018f, 0x7f030198,
                                                          0x7f030199, 0x7f0301a0, 0x7f0301a1,
                                                          0x7f0301a5};

        /**
         * Ten entries. Six of them, 0x010101e5, 0x7f030255, 0x7f030264, 0x7f030267, 0x7f03029c and
         * 0x7f03029d, also appear in attrGroupI.
         */
        public static final int[] attrGroupM =           {0x010101e5, 0x7f030084, 0x7f03008f,
                                                          0x7f030091, 0x7f030255, 0x7f030264,
                                                          0x7f030267, 0x7f030294, 0x7f03029c,
                                                          0x7f03029d};

        /**
         * The second id, 0x7f030310, is also the sole entry of both attrGroupO and attrGroupPp.
         */
        public static final int[] attrGroupN =           {0x7f03007f, 0x7f030310};

        /**
         * Holds the same single id as attrGroupPp; the two are separate array objects with equal
         * contents.
         */
        public static final int[] attrGroupO =           {0x7f030310};

        /**
         * Both ids recur in attrGroupI, attrGroupM and attrGroupTt, each time as adjacent entries.
         */
        public static final int[] attrGroupP =           {0x7f030264, 0x7f030267};

        /**
         * Its two ids form the tail of attrGroupR.
         */
        public static final int[] attrGroupQ =           {0x0101057f, 0x7f0301e9};

        /**
         * Equals attrGroupQ with 0x01010034 prepended. That leading id sorts lowest, so prepending
         * keeps the ascending order. attrGroupUu also starts with it.
         */
        public static final int[] attrGroupR =           {0x01010034, 0x0101057f, 0x7f0301e9};

        /**
         * Six entries. Five of them also appear in attrGroupT; the last, 0x010101e0, does not.
         */
        public static final int[] attrGroupS =           {0x0101000e, 0x010100d0, 0x01010194,
                                                          0x010101de, 0x010101df, 0x010101e0};

        /**
         * Twenty-three entries, thirteen 0x0101-prefixed and ten 0x7f03-prefixed. Its first id,
         * 0x01010002, also opens attrGroupQq.
         */
        public static final int[] attrGroupT =           {0x01010002, 0x0101000e, 0x010100d0,
                                                          0x01010106, 0x01010194, 0x010101de,
                                                          0x010101df, 0x010101e1, 0x010101e2,
                                                          0x010101e3, 0x010101e4, 0x010101e5,
                                                          0x0101026f, 0x7f03000d, 0x7f03001f,
                                                          0x7f030021, 0x7f03002c, 0x7f0300dd,
                                                          0x7f030183, 0x7f030184, 0x7f030223,
                                                          0x7f030269, 0x7f0302fd};

        /**
         * Nine entries; the six from 0x0101012c to 0x01010131 are consecutive.
         */
        public static final int[] attrGroupU =           {0x010100ae, 0x0101012c, 0x0101012d,
                                                          0x0101012e, 0x0101012f, 0x01010130,
                                                          0x01010131, 0x7f030238, 0x7f03029e};

        /**
         * Twenty-one entries, the same number as size. It includes two consecutive runs:
         * 0x7f030192 to 0x7f030195 and 0x7f030198 to 0x7f03019e.
         */
        public static final int[] attrGroupV =           {0x010100d4, 0x010100dd, 0x0101011f,
                                                          0x7f030126, 0x7f03016c, 0x7f03018e,
                                                          0x7f030190, 0x7f030192, 0x7f030193,
                                                          0x7f030194, 0x7f030195, 0x7f030198,
                                                          0x7f030199, 0x7f03019a, 0x7f03019b,
                                                          0x7f03019c, 0x7f03019d, 0x7f03019e,
                                                          0x7f0301a2, 0x7f0301a5, 0x7f030219};

        /**
         * Three entries. Its first id, 0x01010176, also appears in attrGroupLl.
         */
        public static final int[] attrGroupW =           {0x01010176, 0x010102c9, 0x7f030226};

        public static final int[] attrGroupX =           {0x7f030291};

        /**
         * Sixteen entries: two leading ids, then the unbroken run 0x7f03023d through 0x7f03024a,
         * which is fourteen consecutive values (0x24a minus 0x23d is 13, plus one).
         */
        public static final int[] attrGroupY =           {0x7f0301fe, 0x7f0301ff, 0x7f03023d,
                                                          0x7f03023e, 0x7f03023f, 0x7f030240,
                                                          0x7f030241, 0x7f030242, 0x7f030243,
                                                          0x7f030244, 0x7f030245, 0x7f030246,
                                                          0x7f030247, 0x7f030248, 0x7f030249,
                                                          0x7f03024a};

        public static final int[] attrGroupZ =           {0x7f030227, 0x7f03022a};

        /**
         * Twelve entries. Its first id, 0x010100c4, is the sole entry of attrGroupB1.
         */
        public static final int[] attrGroupAa =          {0x010100c4, 0x010100eb, 0x010100f1,
                                                          0x7f03014e, 0x7f03014f, 0x7f030150,
                                                          0x7f030151, 0x7f030152, 0x7f0301aa,
                                                          0x7f030254, 0x7f030285, 0x7f03028b};

        public static final int[] attrGroupBb =          {0x0101011d, 0x7f030053, 0x7f030054,
                                                          0x7f0300f9, 0x7f03021d, 0x7f030225};

        public static final int[] attrGroupCc =          {0x7f03018b};

        public static final int[] attrGroupDd =          {0x7f03004e};

        /**
         * Seventeen entries: four 0x0101-prefixed ids, then thirteen 0x7f03 ids with no long
         * consecutive run.
         */
        public static final int[] attrGroupEe =          {0x010100da, 0x0101011f, 0x01010220,
                                                          0x01010264, 0x7f0300aa, 0x7f0300d9,
                                                          0x7f03010e, 0x7f03016b, 0x7f030185,
                                                          0x7f0301a9, 0x7f03024b, 0x7f03024c,
                                                          0x7f03025a, 0x7f03025b, 0x7f03029f,
                                                          0x7f0302a4, 0x7f030312};

        /**
         * Thirteen entries forming one unbroken run from 0x7f030272 to 0x7f03027e, since 0x27e
         * minus 0x272 is 12, plus one.
         */
        public static final int[] attrGroupFf =          {0x7f030272, 0x7f030273, 0x7f030274,
                                                          0x7f030275, 0x7f030276, 0x7f030277,
                                                          0x7f030278, 0x7f030279, 0x7f03027a,
                                                          0x7f03027b, 0x7f03027c, 0x7f03027d,
                                                          0x7f03027e};

        /**
         * Ten entries covering 0x7f0300ee to 0x7f0300f8, a span of eleven values, minus
         * 0x7f0300f3. That missing id appears in attrGroupI instead.
         */
        public static final int[] attrGroupGg =          {0x7f0300ee, 0x7f0300ef, 0x7f0300f0,
                                                          0x7f0300f1, 0x7f0300f2, 0x7f0300f4,
                                                          0x7f0300f5, 0x7f0300f6, 0x7f0300f7,
                                                          0x7f0300f8};

        public static final int[] attrGroupHh =          {0x7f03007c, 0x7f0300c8, 0x7f030256};

        public static final int[] attrGroupIi =          {0x7f03008b, 0x7f030224, 0x7f03023a,
                                                          0x7f030262, 0x7f030263, 0x7f03029b};

        /**
         * Two consecutive ids, 0x7f030282 and 0x7f030283.
         */
        public static final int[] attrGroupJj =          {0x7f030282, 0x7f030283};

        public static final int[] attrGroupKk =          {0x0101011f, 0x7f030020, 0x7f03002d,
                                                          0x7f03003d, 0x7f030126, 0x7f030214};

        /**
         * Five entries, four 0x0101-prefixed and one 0x7f03-prefixed; 0x01010176 is shared with
         * attrGroupW.
         */
        public static final int[] attrGroupLl =          {0x010100b2, 0x01010176, 0x0101017b,
                                                          0x01010262, 0x7f030236};

        public static final int[] attrGroupMm =          {0x0101011c, 0x01010194, 0x01010195,
                                                          0x01010196, 0x0101030c, 0x0101030d};

        public static final int[] attrGroupNn =          {0x01010199};

        /**
         * Fourteen entries: three 0x0101-prefixed, then eleven 0x7f03-prefixed, including the runs
         * 0x7f0302e3 to 0x7f0302e5 and 0x7f0302ff to 0x7f030301.
         */
        public static final int[] attrGroupOo =          {0x01010124, 0x01010125, 0x01010142,
                                                          0x7f03026e, 0x7f030289, 0x7f0302a5,
                                                          0x7f0302a6, 0x7f0302a8, 0x7f0302e3,
                                                          0x7f0302e4, 0x7f0302e5, 0x7f0302ff,
                                                          0x7f030300, 0x7f030301};

        /**
         * Same single id as attrGroupO, held in its own array.
         */
        public static final int[] attrGroupPp =          {0x7f030310};

        public static final int[] attrGroupQq =          {0x01010002, 0x010100f2, 0x0101014f};

        /**
         * Twenty-five entries covering 0x7f0302a9 to 0x7f0302c2, a span of twenty-six values,
         * minus 0x7f0302bf.
         */
        public static final int[] attrGroupRr =          {0x7f0302a9, 0x7f0302aa, 0x7f0302ab,
                                                          0x7f0302ac, 0x7f0302ad, 0x7f0302ae,
                                                          0x7f0302af, 0x7f0302b0, 0x7f0302b1,
                                                          0x7f0302b2, 0x7f0302b3, 0x7f0302b4,
                                                          0x7f0302b5, 0x7f0302b6, 0x7f0302b7,
                                                          0x7f0302b8, 0x7f0302b9, 0x7f0302ba,
                                                          0x7f0302bb, 0x7f0302bc, 0x7f0302bd,
                                                          0x7f0302be, 0x7f0302c0, 0x7f0302c1,
                                                          0x7f0302c2};

        /**
         * Sixteen entries, twelve 0x0101-prefixed and four 0x7f03-prefixed.
         */
        public static final int[] attrGroupSs =          {0x01010095, 0x01010096, 0x01010097,
                                                          0x01010098, 0x0101009a, 0x0101009b,
                                                          0x01010161, 0x01010162, 0x01010163,
                                                          0x01010164, 0x010103ac, 0x01010585,
                                                          0x7f030157, 0x7f030160, 0x7f0302c3,
                                                          0x7f0302de};

        /**
         * The largest group, fifty entries. After two 0x0101-prefixed ids come several short runs
         * of consecutive ids, such as 0x7f03005a to 0x7f030063, which is ten values.
         */
        public static final int[] attrGroupTt =          {0x0101009a, 0x01010150, 0x7f03005a,
                                                          0x7f03005b, 0x7f03005c, 0x7f03005d,
                                                          0x7f03005e, 0x7f03005f, 0x7f030060,
                                                          0x7f030061, 0x7f030062, 0x7f030063,
                                                          0x7f0300fa, 0x7f0300fb, 0x7f0300fc,
                                                          0x7f0300fd, 0x7f0300fe, 0x7f0300ff,
                                                          0x7f03012a, 0x7f03012b, 0x7f03012c,
                                                          0x7f03012d, 0x7f03012e, 0x7f03012f,
                                                          0x7f030133, 0x7f030134, 0x7f030135,
                                                          0x7f030136, 0x7f030137, 0x7f030138,
                                                          0x7f03016e, 0x7f03016f, 0x7f030170,
                                                          0x7f030171, 0x7f030176, 0x7f030177,
                                                          0x7f030178, 0x7f030179, 0x7f03022f,
                                                          0x7f030230, 0x7f030231, 0x7f030232,
                                                          0x7f030233, 0x7f030264, 0x7f030267,
                                                          0x7f03028c, 0x7f03028d, 0x7f03028e,
                                                          0x7f03028f, 0x7f030290};

        /**
         * Starts with the same 0x01010034 that opens attrGroupR, followed by two consecutive ids.
         */
        public static final int[] attrGroupUu =          {0x01010034, 0x7f030130, 0x7f030131};

        /**
         * Fifteen entries, including the run 0x7f030162 to 0x7f030167. The id 0x7f0302f3 here is
         * the one value absent from the 0x7f0302f1 to 0x7f0302f5 stretch in attrGroupXx.
         */
        public static final int[] attrGroupVv =          {0x01010095, 0x01010098, 0x010100d4,
                                                          0x7f0300a9, 0x7f030162, 0x7f030163,
                                                          0x7f030164, 0x7f030165, 0x7f030166,
                                                          0x7f030167, 0x7f0301ea, 0x7f030260,
                                                          0x7f030261, 0x7f0302f3, 0x7f0302fe};

        public static final int[] attrGroupWw =          {0x7f0300de, 0x7f0300df, 0x7f030297,
                                                          0x7f0302f7};

        /**
         * Thirty entries. Its tail 0x7f0302eb, 0x7f0302ed to 0x7f0302f2, 0x7f0302f4 and 0x7f0302f5
         * skips 0x7f0302ec and 0x7f0302f3.
         */
        public static final int[] attrGroupXx =          {0x010100af, 0x01010140, 0x7f030079,
                                                          0x7f0300b2, 0x7f0300b3, 0x7f0300e0,
                                                          0x7f0300e1, 0x7f0300e2, 0x7f0300e3,
                                                          0x7f0300e4, 0x7f0300e5, 0x7f0301fc,
                                                          0x7f0301fd, 0x7f030215, 0x7f030219,
                                                          0x7f03021e, 0x7f03021f, 0x7f030236,
                                                          0x7f0302a0, 0x7f0302a1, 0x7f0302a2,
                                                          0x7f0302eb, 0x7f0302ed, 0x7f0302ee,
                                                          0x7f0302ef, 0x7f0302f0, 0x7f0302f1,
                                                          0x7f0302f2, 0x7f0302f4, 0x7f0302f5};

        public static final int[] attrGroupYy =          {0x010100d4, 0x7f03014b, 0x7f03014c,
                                                          0x7f03014d, 0x7f030261};

        public static final int[] attrGroupZz =          {0x01010000, 0x010100da, 0x7f030228,
                                                          0x7f030229, 0x7f0302e0};

        /**
         * Three entries. The last two, 0x7f030040 and 0x7f030041, also appear consecutively in
         * attrGroupI.
         */
        public static final int[] attrGroupA1 =          {0x010100d4, 0x7f030040, 0x7f030041};

        /**
         * One entry, the same id that opens attrGroupAa.
         */
        public static final int[] attrGroupB1 =          {0x010100c4};

        /**
         * Six consecutive ids, 0x7f030313 through 0x7f030318.
         */
        public static final int[] attrGroupC1 =          {0x7f030313, 0x7f030314, 0x7f030315,
                                                          0x7f030316, 0x7f030317, 0x7f030318};

        public static final int[] attrGroupD1 =          {0x010100d0, 0x010100f2, 0x010100f3};

        /**
         * Together with attrGroupF1 and attrGroupG1, it splits the twelve ids 0x7f0300cd to
         * 0x7f0300d8 with no overlap: six here, four in F1 and two in G1.
         */
        public static final int[] attrGroupE1 =          {0x7f0300cd, 0x7f0300cf, 0x7f0300d0,
                                                          0x7f0300d4, 0x7f0300d5, 0x7f0300d7};

        /**
         * Holds 0x7f0300ce, 0x7f0300d2, 0x7f0300d3 and 0x7f0300d8, the ids from that shared
         * twelve-value span that are not in attrGroupE1 or attrGroupG1.
         */
        public static final int[] attrGroupF1 =          {0x7f0300ce, 0x7f0300d2, 0x7f0300d3,
                                                          0x7f0300d8};

        /**
         * The remaining two ids of that span, which makes E1, F1 and G1 together cover 0x7f0300cd
         * to 0x7f0300d8 exactly once.
         */
        public static final int[] attrGroupG1 =          {0x7f0300d1, 0x7f0300d6};

        /**
         * Its two ids fall in the gap of attrGroupI1, between 0x7f030305 and 0x7f03030a.
         */
        public static final int[] attrGroupH1 =          {0x7f030308, 0x7f030309};

        /**
         * Two runs of three, 0x7f030303 to 0x7f030305 and 0x7f03030a to 0x7f03030c.
         */
        public static final int[] attrGroupI1 =          {0x7f030303, 0x7f030304, 0x7f030305,
                                                          0x7f03030a, 0x7f03030b, 0x7f03030c};


    }

    // Style resource ids
    public static final class Style {
        /**
         * Private and empty, so Style works only as a namespace for its static int fields.
         */
        private Style() {}

        /**
         * The six style ids are consecutive, running from 0x7f140000 here up to 0x7f140005 in
         * styleSix, each one more than the last.
         */
        public static final int styleOne = 0x7f140000;
        public static final int styleTwo = 0x7f140001;
        public static final int styleThree = 0x7f140002;
        public static final int styleFour = 0x7f140003;
        public static final int styleFive = 0x7f140004;
        /**
         * Last of the run. Its value, 0x7f140005, is five above styleOne.
         */
        public static final int styleSix = 0x7f140005;
    }
}
