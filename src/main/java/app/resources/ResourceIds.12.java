/*
 * Holds fixed tables of integer attribute ids, together with named positions into those tables, so
 * that code reading a value from a result array can write a constant such as themeAttrsIndex52
 * instead of a bare 52. There are no methods: every member is a static final field of the nested
 * ConstantValues class and is read directly, so nothing needs setup or a call order. An Index
 * constant is tied to its array only by its name. Java checks neither that the array exists nor
 * that the position fits, so a wrong in-range number silently returns a neighbouring id. An
 * out-of-range number throws only when the lookup runs.
 */
package app.resources;

/**
 * The class is final and carries no state of its own. Every value is reached as
 * ResourceIds.ConstantValues.name. The int position constants are compile-time constants that
 * javac copies into each class using them, so changing one needs those classes recompiled. The
 * arrays are read through their field each time.
 */
public final class ResourceIds {

    // Attribute id arrays and the positions of attributes within them. A constant named
    // <array>IndexK holds K, a position in that array. The position constants are declared
    // array by array, in the order of the arrays; an attrGroupN array is named after the place N,
    // counted from 0 in that declaration order, of its first position constant.
    public static final class ConstantValues {
        /**
         * Declarations are interleaved rather than grouped by array. The block repeats in rounds
         * of 21 lines, each round naming the same sequence of slots with every position one
         * higher. So attrGroup939Index4 here is followed 21 lines later by attrGroup939Index5, and
         * 21 after that by attrGroup939Index6. Once a slot declares the last position of its
         * array, the next round moves that slot to the next array in declaration order, starting
         * at 0.
         */
        public static final int attrGroup939Index4 = 4;
        public static final int attrGroup992Index3 = 3;
        public static final int attrGroup1046Index1 = 1;
        /**
         * toolbarAttrsIndex8 selects toolbarAttrs[8], the ninth of its 29 ids, which is
         * 2130968805. The toolbar positions declared in this block run from 8 up to 25, all below
         * the length 29, so every one of them is a valid index.
         */
        public static final int toolbarAttrsIndex8 = 8;
        /**
         * switchAttrsIndex2 reads switchAttrs[2], which is 16843850. With four entries in
         * switchAttrs, positions 2 and 3 are the last two, and the slot reaches 3 one round later.
         */
        public static final int switchAttrsIndex2 = 2;
        /**
         * themeAttrs has 125 entries, so valid positions are 0 to 124. Three separate slots walk
         * it, starting at 0, 52 and 104 and reaching 17, 69 and 121 by the end of the block.
         * themeAttrsIndex0 picks 16842839, the first id of the array.
         */
        public static final int themeAttrsIndex0 = 0;
        public static final int themeAttrsIndex52 = 52;
        public static final int themeAttrsIndex104 = 104;
        /**
         * menuAttrsIndex4 reads menuAttrs[4], which is 2130968680. The menu slot climbs to
         * menuAttrsIndex14, the last of the 15 entries. In the following round the same slot
         * begins searchAttrs at position 0, the array declared right after menuAttrs.
         */
        public static final int menuAttrsIndex4 = 4;
        /**
         * attrGroup304Index16 selects the seventeenth of attrGroup304's 40 ids, 2130968732. The
         * slot ends at attrGroup304Index33, which reads 2130968962.
         */
        public static final int attrGroup304Index16 = 16;
        public static final int attrGroup367Index5 = 5;
        /**
         * attrGroup392 and attrGroup454 share a long ascending run of ids beginning at 2130969008.
         * That id sits at position 10 in attrGroup392 but at 31 in attrGroup454, so a position
         * from one array cannot be used with the other. Example: attrGroup392Index32 gives
         * 2130969008 + 22 = 2130969030.
         */
        public static final int attrGroup392Index32 = 32;
        public static final int attrGroup454Index22 = 22;
        /**
         * In attrGroup454 the run from 2130969008 is gap-free up to 2130969048 at position 71, and
         * 2130969049 is absent. So positions 72, 73 and 74 hold 2130969050, 2130969051 and
         * 2130969052, and attrGroup454Index74 reads 2130969052.
         */
        public static final int attrGroup454Index74 = 74;
        /**
         * attrGroup579 has two entries, so attrGroup579Index1 is its last position. Twenty-one
         * lines on, the same slot starts attrGroup581 at 0, matching the order in which the two
         * arrays are declared below.
         */
        public static final int attrGroup579Index1 = 1;
        public static final int attrGroup631Index1 = 1;
        public static final int attrGroup680Index4 = 4;
        public static final int attrGroup716Index20 = 20;
        public static final int attrGroup773Index15 = 15;
        public static final int attrGroup828Index12 = 12;
        public static final int attrGroup880Index12 = 12;
        public static final int attrGroup939Index5 = 5;
        public static final int attrGroup992Index4 = 4;
        public static final int attrGroup1046Index2 = 2;
        public static final int toolbarAttrsIndex9 = 9;
        /**
         * switchAttrsIndex3 closes the four-entry switchAttrs. The next round therefore gives this
         * slot imageAttrsIndex0, since imageAttrs is the array declared after switchAttrs.
         */
        public static final int switchAttrsIndex3 = 3;
        public static final int themeAttrsIndex1 = 1;
        public static final int themeAttrsIndex53 = 53;
        public static final int themeAttrsIndex105 = 105;
        public static final int menuAttrsIndex5 = 5;
        public static final int attrGroup304Index17 = 17;
        public static final int attrGroup367Index6 = 6;
        public static final int attrGroup392Index33 = 33;
        public static final int attrGroup454Index23 = 23;
        public static final int attrGroup454Index75 = 75;
        public static final int attrGroup581Index0 = 0;
        public static final int attrGroup631Index2 = 2;
        public static final int attrGroup680Index5 = 5;
        public static final int attrGroup716Index21 = 21;
        public static final int attrGroup789Index0 = 0;
        public static final int attrGroup841Index0 = 0;
        public static final int attrGroup880Index13 = 13;
        public static final int attrGroup939Index6 = 6;
        public static final int attrGroup992Index5 = 5;
        public static final int attrGroup1046Index3 = 3;
        public static final int toolbarAttrsIndex10 = 10;
        /**
         * imageAttrsIndex0 reads 16842964, the first of imageAttrs' eight ids. This slot walks
         * imageAttrs up to position 7, then moves on to ratingAttrs, seekAttrs and toggleAttrs in
         * their declaration order.
         */
        public static final int imageAttrsIndex0 = 0;
        public static final int themeAttrsIndex2 = 2;
        public static final int themeAttrsIndex54 = 54;
        public static final int themeAttrsIndex106 = 106;
        public static final int menuAttrsIndex6 = 6;
        public static final int attrGroup304Index18 = 18;
        public static final int attrGroup367Index7 = 7;
        public static final int attrGroup392Index34 = 34;
        public static final int attrGroup454Index24 = 24;
        public static final int attrGroup454Index76 = 76;
        public static final int attrGroup581Index1 = 1;
        /**
         * attrGroup631Index3 ends attrGroup631's four entries. Afterwards this slot runs through
         * attrGroup635, attrGroup637, attrGroup640 and attrGroup644, naming every position of each
         * (2, 3, 4 and 5 of them) before taking the next.
         */
        public static final int attrGroup631Index3 = 3;
        public static final int attrGroup680Index6 = 6;
        public static final int attrGroup716Index22 = 22;
        public static final int attrGroup789Index1 = 1;
        public static final int attrGroup841Index1 = 1;
        public static final int attrGroup894Index0 = 0;
        public static final int attrGroup939Index7 = 7;
        public static final int attrGroup992Index6 = 6;
        public static final int attrGroup1046Index4 = 4;
        public static final int toolbarAttrsIndex11 = 11;
        public static final int imageAttrsIndex1 = 1;
        public static final int themeAttrsIndex3 = 3;
        public static final int themeAttrsIndex55 = 55;
        public static final int themeAttrsIndex107 = 107;
        public static final int menuAttrsIndex7 = 7;
        public static final int attrGroup304Index19 = 19;
        public static final int attrGroup367Index8 = 8;
        public static final int attrGroup392Index35 = 35;
        public static final int attrGroup454Index25 = 25;
        public static final int attrGroup454Index77 = 77;
        public static final int attrGroup581Index2 = 2;
        public static final int attrGroup635Index0 = 0;
        public static final int attrGroup680Index7 = 7;
        public static final int attrGroup739Index0 = 0;
        public static final int attrGroup791Index0 = 0;
        public static final int attrGroup841Index2 = 2;
        public static final int attrGroup895Index0 = 0;
        public static final int attrGroup939Index8 = 8;
        public static final int attrGroup992Index7 = 7;
        public static final int attrGroup1051Index0 = 0;
        public static final int toolbarAttrsIndex12 = 12;
        public static final int imageAttrsIndex2 = 2;
        public static final int themeAttrsIndex4 = 4;
        public static final int themeAttrsIndex56 = 56;
        public static final int themeAttrsIndex108 = 108;
        public static final int menuAttrsIndex8 = 8;
        public static final int attrGroup304Index20 = 20;
        public static final int attrGroup367Index9 = 9;
        public static final int attrGroup392Index36 = 36;
        public static final int attrGroup454Index26 = 26;
        public static final int attrGroup454Index78 = 78;
        public static final int attrGroup581Index3 = 3;
        public static final int attrGroup635Index1 = 1;
        public static final int attrGroup680Index8 = 8;
        public static final int attrGroup739Index1 = 1;
        public static final int attrGroup791Index1 = 1;
        public static final int attrGroup841Index3 = 3;
        public static final int attrGroup895Index1 = 1;
        public static final int attrGroup939Index9 = 9;
        public static final int attrGroup992Index8 = 8;
        public static final int attrGroup1051Index1 = 1;
        public static final int toolbarAttrsIndex13 = 13;
        public static final int imageAttrsIndex3 = 3;
        public static final int themeAttrsIndex5 = 5;
        public static final int themeAttrsIndex57 = 57;
        public static final int themeAttrsIndex109 = 109;
        public static final int menuAttrsIndex9 = 9;
        public static final int attrGroup304Index21 = 21;
        public static final int attrGroup367Index10 = 10;
        public static final int attrGroup392Index37 = 37;
        public static final int attrGroup454Index27 = 27;
        /**
         * attrGroup454Index79 is the last valid position of the 80-entry attrGroup454 and reads
         * 2130969057. The slot that reached it jumps next round to attrGroup534, the array
         * declared after attrGroup454. Meanwhile the other attrGroup454 slot is still counting
         * through the 20s and 30s.
         */
        public static final int attrGroup454Index79 = 79;
        public static final int attrGroup581Index4 = 4;
        public static final int attrGroup637Index0 = 0;
        public static final int attrGroup680Index9 = 9;
        public static final int attrGroup739Index2 = 2;
        public static final int attrGroup791Index2 = 2;
        public static final int attrGroup841Index4 = 4;
        public static final int attrGroup895Index2 = 2;
        public static final int attrGroup939Index10 = 10;
        public static final int attrGroup992Index9 = 9;
        public static final int attrGroup1051Index2 = 2;
        public static final int toolbarAttrsIndex14 = 14;
        public static final int imageAttrsIndex4 = 4;
        public static final int themeAttrsIndex6 = 6;
        public static final int themeAttrsIndex58 = 58;
        public static final int themeAttrsIndex110 = 110;
        public static final int menuAttrsIndex10 = 10;
        public static final int attrGroup304Index22 = 22;
        public static final int attrGroup367Index11 = 11;
        public static final int attrGroup392Index38 = 38;
        public static final int attrGroup454Index28 = 28;
        /**
         * attrGroup534 has two entries, so after attrGroup534Index1 this slot moves to
         * attrGroup536. It then names all seven of attrGroup536's positions, 0 to 6, before
         * attrGroup543 follows.
         */
        public static final int attrGroup534Index0 = 0;
        public static final int attrGroup581Index5 = 5;
        public static final int attrGroup637Index1 = 1;
        public static final int attrGroup690Index0 = 0;
        public static final int attrGroup739Index3 = 3;
        public static final int attrGroup791Index3 = 3;
        public static final int attrGroup841Index5 = 5;
        public static final int attrGroup898Index0 = 0;
        public static final int attrGroup939Index11 = 11;
        public static final int attrGroup992Index10 = 10;
        public static final int attrGroup1054Index0 = 0;
        public static final int toolbarAttrsIndex15 = 15;
        public static final int imageAttrsIndex5 = 5;
        public static final int themeAttrsIndex7 = 7;
        public static final int themeAttrsIndex59 = 59;
        public static final int themeAttrsIndex111 = 111;
        public static final int menuAttrsIndex11 = 11;
        public static final int attrGroup304Index23 = 23;
        public static final int attrGroup367Index12 = 12;
        public static final int attrGroup392Index39 = 39;
        public static final int attrGroup454Index29 = 29;
        public static final int attrGroup534Index1 = 1;
        public static final int attrGroup587Index0 = 0;
        public static final int attrGroup637Index2 = 2;
        public static final int attrGroup690Index1 = 1;
        public static final int attrGroup739Index4 = 4;
        public static final int attrGroup791Index4 = 4;
        public static final int attrGroup841Index6 = 6;
        public static final int attrGroup898Index1 = 1;
        public static final int attrGroup939Index12 = 12;
        public static final int attrGroup992Index11 = 11;
        public static final int attrGroup1055Index0 = 0;
        public static final int toolbarAttrsIndex16 = 16;
        public static final int imageAttrsIndex6 = 6;
        public static final int themeAttrsIndex8 = 8;
        public static final int themeAttrsIndex60 = 60;
        public static final int themeAttrsIndex112 = 112;
        public static final int menuAttrsIndex12 = 12;
        public static final int attrGroup304Index24 = 24;
        public static final int attrGroup367Index13 = 13;
        public static final int attrGroup392Index40 = 40;
        public static final int attrGroup454Index30 = 30;
        public static final int attrGroup536Index0 = 0;
        public static final int attrGroup587Index1 = 1;
        public static final int attrGroup640Index0 = 0;
        public static final int attrGroup690Index2 = 2;
        public static final int attrGroup739Index5 = 5;
        public static final int attrGroup791Index5 = 5;
        public static final int attrGroup841Index7 = 7;
        public static final int attrGroup898Index2 = 2;
        public static final int attrGroup939Index13 = 13;
        public static final int attrGroup992Index12 = 12;
        public static final int attrGroup1055Index1 = 1;
        public static final int toolbarAttrsIndex17 = 17;
        public static final int imageAttrsIndex7 = 7;
        public static final int themeAttrsIndex9 = 9;
        public static final int themeAttrsIndex61 = 61;
        public static final int themeAttrsIndex113 = 113;
        public static final int menuAttrsIndex13 = 13;
        public static final int attrGroup304Index25 = 25;
        public static final int attrGroup367Index14 = 14;
        public static final int attrGroup392Index41 = 41;
        public static final int attrGroup454Index31 = 31;
        public static final int attrGroup536Index1 = 1;
        public static final int attrGroup587Index2 = 2;
        public static final int attrGroup640Index1 = 1;
        public static final int attrGroup690Index3 = 3;
        public static final int attrGroup739Index6 = 6;
        public static final int attrGroup791Index6 = 6;
        public static final int attrGroup841Index8 = 8;
        public static final int attrGroup898Index3 = 3;
        public static final int attrGroup939Index14 = 14;
        public static final int attrGroup992Index13 = 13;
        public static final int attrGroup1055Index2 = 2;
        public static final int toolbarAttrsIndex18 = 18;
        /**
         * ratingAttrsIndex0 picks 2130969234. With four entries, ratingAttrsIndex3 is the last.
         * After it the slot declares seekAttrsIndex0 and seekAttrsIndex1 for the two-entry
         * seekAttrs, then begins toggleAttrs.
         */
        public static final int ratingAttrsIndex0 = 0;
        public static final int themeAttrsIndex10 = 10;
        public static final int themeAttrsIndex62 = 62;
        public static final int themeAttrsIndex114 = 114;
        public static final int menuAttrsIndex14 = 14;
        public static final int attrGroup304Index26 = 26;
        /**
         * attrGroup367Index15 is the last of attrGroup367's 16 positions and reads 2130969336. The
         * slot then goes through attrGroup383 (2 entries), attrGroup385 (3) and attrGroup388 (4)
         * in declaration order.
         */
        public static final int attrGroup367Index15 = 15;
        public static final int attrGroup392Index42 = 42;
        public static final int attrGroup454Index32 = 32;
        public static final int attrGroup536Index2 = 2;
        public static final int attrGroup587Index3 = 3;
        public static final int attrGroup640Index2 = 2;
        public static final int attrGroup690Index4 = 4;
        public static final int attrGroup739Index7 = 7;
        public static final int attrGroup791Index7 = 7;
        public static final int attrGroup841Index9 = 9;
        public static final int attrGroup898Index4 = 4;
        public static final int attrGroup939Index15 = 15;
        public static final int attrGroup992Index14 = 14;
        public static final int attrGroup1055Index3 = 3;
        public static final int toolbarAttrsIndex19 = 19;
        public static final int ratingAttrsIndex1 = 1;
        public static final int themeAttrsIndex11 = 11;
        public static final int themeAttrsIndex63 = 63;
        public static final int themeAttrsIndex115 = 115;
        /**
         * searchAttrsIndex0 picks 16843840, the first of searchAttrs' 11 ids. This slot names
         * positions 0 to 6 by the end of the block.
         */
        public static final int searchAttrsIndex0 = 0;
        public static final int attrGroup304Index27 = 27;
        public static final int attrGroup383Index0 = 0;
        public static final int attrGroup392Index43 = 43;
        public static final int attrGroup454Index33 = 33;
        public static final int attrGroup536Index3 = 3;
        public static final int attrGroup587Index4 = 4;
        public static final int attrGroup640Index3 = 3;
        public static final int attrGroup690Index5 = 5;
        public static final int attrGroup739Index8 = 8;
        public static final int attrGroup791Index8 = 8;
        public static final int attrGroup851Index0 = 0;
        public static final int attrGroup898Index5 = 5;
        public static final int attrGroup939Index16 = 16;
        public static final int attrGroup1007Index0 = 0;
        public static final int attrGroup1055Index4 = 4;
        public static final int toolbarAttrsIndex20 = 20;
        public static final int ratingAttrsIndex2 = 2;
        public static final int themeAttrsIndex12 = 12;
        public static final int themeAttrsIndex64 = 64;
        public static final int themeAttrsIndex116 = 116;
        public static final int searchAttrsIndex1 = 1;
        public static final int attrGroup304Index28 = 28;
        public static final int attrGroup383Index1 = 1;
        public static final int attrGroup392Index44 = 44;
        public static final int attrGroup454Index34 = 34;
        public static final int attrGroup536Index4 = 4;
        public static final int attrGroup587Index5 = 5;
        public static final int attrGroup644Index0 = 0;
        public static final int attrGroup690Index6 = 6;
        public static final int attrGroup748Index0 = 0;
        public static final int attrGroup791Index9 = 9;
        public static final int attrGroup851Index1 = 1;
        public static final int attrGroup898Index6 = 6;
        public static final int attrGroup939Index17 = 17;
        public static final int attrGroup1007Index1 = 1;
        public static final int attrGroup1055Index5 = 5;
        public static final int toolbarAttrsIndex21 = 21;
        public static final int ratingAttrsIndex3 = 3;
        public static final int themeAttrsIndex13 = 13;
        public static final int themeAttrsIndex65 = 65;
        public static final int themeAttrsIndex117 = 117;
        public static final int searchAttrsIndex2 = 2;
        public static final int attrGroup304Index29 = 29;
        public static final int attrGroup385Index0 = 0;
        public static final int attrGroup392Index45 = 45;
        public static final int attrGroup454Index35 = 35;
        public static final int attrGroup536Index5 = 5;
        public static final int attrGroup587Index6 = 6;
        public static final int attrGroup644Index1 = 1;
        public static final int attrGroup690Index7 = 7;
        public static final int attrGroup748Index1 = 1;
        public static final int attrGroup791Index10 = 10;
        public static final int attrGroup851Index2 = 2;
        public static final int attrGroup898Index7 = 7;
        public static final int attrGroup939Index18 = 18;
        public static final int attrGroup1007Index2 = 2;
        public static final int attrGroup1061Index0 = 0;
        public static final int toolbarAttrsIndex22 = 22;
        public static final int seekAttrsIndex0 = 0;
        public static final int themeAttrsIndex14 = 14;
        public static final int themeAttrsIndex66 = 66;
        public static final int themeAttrsIndex118 = 118;
        public static final int searchAttrsIndex3 = 3;
        public static final int attrGroup304Index30 = 30;
        public static final int attrGroup385Index1 = 1;
        public static final int attrGroup392Index46 = 46;
        public static final int attrGroup454Index36 = 36;
        public static final int attrGroup536Index6 = 6;
        public static final int attrGroup587Index7 = 7;
        public static final int attrGroup644Index2 = 2;
        public static final int attrGroup690Index8 = 8;
        public static final int attrGroup748Index2 = 2;
        public static final int attrGroup791Index11 = 11;
        public static final int attrGroup854Index0 = 0;
        public static final int attrGroup898Index8 = 8;
        public static final int attrGroup939Index19 = 19;
        public static final int attrGroup1007Index3 = 3;
        public static final int attrGroup1061Index1 = 1;
        public static final int toolbarAttrsIndex23 = 23;
        public static final int seekAttrsIndex1 = 1;
        public static final int themeAttrsIndex15 = 15;
        public static final int themeAttrsIndex67 = 67;
        public static final int themeAttrsIndex119 = 119;
        public static final int searchAttrsIndex4 = 4;
        public static final int attrGroup304Index31 = 31;
        public static final int attrGroup385Index2 = 2;
        public static final int attrGroup392Index47 = 47;
        public static final int attrGroup454Index37 = 37;
        public static final int attrGroup543Index0 = 0;
        public static final int attrGroup587Index8 = 8;
        public static final int attrGroup644Index3 = 3;
        public static final int attrGroup690Index9 = 9;
        public static final int attrGroup748Index3 = 3;
        public static final int attrGroup803Index0 = 0;
        public static final int attrGroup854Index1 = 1;
        public static final int attrGroup898Index9 = 9;
        public static final int attrGroup939Index20 = 20;
        public static final int attrGroup1011Index0 = 0;
        public static final int attrGroup1061Index2 = 2;
        public static final int toolbarAttrsIndex24 = 24;
        /**
         * toggleAttrsIndex0 and toggleAttrsIndex1 read 16843033 and 2130969226 from the four-entry
         * toggleAttrs.
         */
        public static final int toggleAttrsIndex0 = 0;
        public static final int themeAttrsIndex16 = 16;
        public static final int themeAttrsIndex68 = 68;
        public static final int themeAttrsIndex120 = 120;
        public static final int searchAttrsIndex5 = 5;
        public static final int attrGroup304Index32 = 32;
        public static final int attrGroup388Index0 = 0;
        public static final int attrGroup392Index48 = 48;
        public static final int attrGroup454Index38 = 38;
        public static final int attrGroup543Index1 = 1;
        public static final int attrGroup587Index9 = 9;
        public static final int attrGroup644Index4 = 4;
        public static final int attrGroup700Index0 = 0;
        public static final int attrGroup748Index4 = 4;
        public static final int attrGroup803Index1 = 1;
        public static final int attrGroup854Index2 = 2;
        public static final int attrGroup898Index10 = 10;
        public static final int attrGroup939Index21 = 21;
        public static final int attrGroup1011Index1 = 1;
        public static final int attrGroup1064Index0 = 0;
        public static final int toolbarAttrsIndex25 = 25;
        public static final int toggleAttrsIndex1 = 1;
        public static final int themeAttrsIndex17 = 17;
        public static final int themeAttrsIndex69 = 69;
        public static final int themeAttrsIndex121 = 121;
        public static final int searchAttrsIndex6 = 6;
        public static final int attrGroup304Index33 = 33;
        public static final int attrGroup388Index1 = 1;
        public static final int attrGroup392Index49 = 49;
        public static final int attrGroup454Index39 = 39;
        public static final int attrGroup543Index2 = 2;
        public static final int attrGroup597Index0 = 0;
        public static final int attrGroup649Index0 = 0;
        public static final int attrGroup700Index1 = 1;
        public static final int attrGroup748Index5 = 5;
        public static final int attrGroup803Index2 = 2;
        public static final int attrGroup854Index3 = 3;
        public static final int attrGroup898Index11 = 11;
        public static final int attrGroup939Index22 = 22;
        public static final int attrGroup1011Index2 = 2;
        public static final int attrGroup1064Index1 = 1;
        /**
         * Each array lists its ids in ascending numeric order. Inserting or removing an id at
         * position k shifts every later entry by one, so every Index constant of that array at k
         * or above must change by one too. Otherwise it reads a neighbouring id with no error.
         * Example: removing toolbarAttrs[0] would make toolbarAttrsIndex8 return what was at
         * position 9, 2130968841.
         */
        public static final int[] toolbarAttrs = {2130968631, 2130968638, 2130968639, 2130968800, 2130968801, 2130968802,
                2130968803, 2130968804, 2130968805, 2130968841, 2130968850, 2130968851, 2130968870, 2130968941,
                2130968947, 2130968954, 2130968955, 2130968957, 2130968969, 2130968982, 2130969084, 2130969120,
                2130969142, 2130969147, 2130969148, 2130969248, 2130969251, 2130969323, 2130969334};
        /**
         * windowFlagAttrs and fitsSystemAttrs hold one id each, so 0 is their only valid position.
         * The same ids recur inside longer arrays: 16842931 at position 0 of attrGroup536 and
         * attrGroup631, and 16843071 at position 0 of attrGroup291.
         */
        public static final int[] windowFlagAttrs = {16842931};
        public static final int[] fitsSystemAttrs = {16843071};
        /**
         * emptyAttrs has length 0. No position into it is valid, any index throws
         * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
         */
        public static final int[] emptyAttrs = {};
        /**
         * buttonAttrs shares its first two ids, 2130968631 and 2130968638, with toolbarAttrs,
         * where they also sit at positions 0 and 1. From position 2 the arrays differ (2130968753
         * here, 2130968639 in toolbarAttrs), so toolbar positions from 2 upward do not carry over.
         */
        public static final int[] buttonAttrs = {2130968631, 2130968638, 2130968753, 2130968941, 2130969251, 2130969334};
        public static final int[] frameAttrs = {2130968889, 2130968970};
        public static final int[] labelAttrs = {2130968611, 2130968612, 2130968613};
        public static final int[] spinnerAttrs = {16842994, 2130968698, 2130968699, 2130969073, 2130969074, 2130969116,
                2130969200, 2130969215};
        public static final int[] textAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * The id 16843161 is checkAttrs[1] but switchAttrs[0]. A position belongs to one array, so
         * the same id is reached with 1 in checkAttrs and with 0 in switchAttrs.
         */
        public static final int[] checkAttrs = {16842960, 16843161};
        public static final int[] switchAttrs = {16843161, 16843849, 16843850, 16843851};
        /**
         * All eight entries of imageAttrs are named, by imageAttrsIndex0 through imageAttrsIndex7.
         * The id 2130968870 at position 3 also appears in toolbarAttrs, cardAttrs, dialogAttrs,
         * attrGroup555 and attrGroup562, each time at a different position.
         */
        public static final int[] imageAttrs = {16842964, 16843919, 16844096, 2130968870, 2130968890, 2130969063, 2130969064,
                2130969241};
        public static final int[] ratingAttrs = {2130969234, 2130969235, 2130969237, 2130969238};
        public static final int[] seekAttrs = {2130969061, 2130969062};
        public static final int[] toggleAttrs = {16843033, 2130969226, 2130969321, 2130969322};
        public static final int[] progressAttrs = {16843074, 2130969318, 2130969319, 2130969320};
        /**
         * gridAttrs, actionAttrs and attrGroup304 all begin with 16842804. Beyond that first id
         * their contents and lengths differ: 7, 21 and 40 entries.
         */
        public static final int[] gridAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int[] actionAttrs = {16842804, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630,
                2130968855, 2130968856, 2130968857, 2130968858, 2130968860, 2130968861, 2130968862, 2130968863,
                2130968916, 2130968919, 2130968928, 2130969000, 2130969065, 2130969283, 2130969310};
        /**
         * themeAttrs is the longest array in the class, with 125 entries. Its ids climb with gaps,
         * so a theme position cannot be computed from the id. For example, position 52 is
         * 2130968761, while position 104 is 2130969298.
         */
        public static final int[] themeAttrs = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
                2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
                2130968606, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968625, 2130968661,
                2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968701, 2130968702, 2130968716,
                2130968723, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765,
                2130968772, 2130968773, 2130968780, 2130968812, 2130968847, 2130968848, 2130968849, 2130968852,
                2130968854, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968954, 2130968968,
                2130969069, 2130969070, 2130969071, 2130969072, 2130969075, 2130969076, 2130969077, 2130969078,
                2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969132, 2130969133, 2130969134,
                2130969141, 2130969143, 2130969165, 2130969168, 2130969169, 2130969170, 2130969180, 2130969181,
                2130969182, 2130969183, 2130969223, 2130969224, 2130969255, 2130969294, 2130969296, 2130969297,
                2130969298, 2130969300, 2130969301, 2130969302, 2130969303, 2130969306, 2130969307, 2130969337,
                2130969338, 2130969339, 2130969340, 2130969361, 2130969369, 2130969370, 2130969371, 2130969372,
                2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378};
        public static final int[] tabAttrs = {2130969350, 2130969351};
        /**
         * cardAttrs and dialogAttrs both start with 2130968640 and 2130968870. They diverge at
         * position 2, and they have 8 and 12 entries.
         */
        public static final int[] chipAttrs = {2130968632, 2130968642, 2130968644, 2130969110, 2130969122};
        public static final int[] cardAttrs = {2130968640, 2130968870, 2130968900, 2130968901, 2130968902, 2130968903,
                2130968904, 2130968948};
        public static final int[] dialogAttrs = {2130968640, 2130968870, 2130968974, 2130968977, 2130968979, 2130968980,
                2130968983, 2130968995, 2130968996, 2130968997, 2130968999, 2130969113};
        /**
         * menuAttrs holds the 15 consecutive ids 2130968676 to 2130968690. So menuAttrs[k] equals
         * 2130968676 + k for k from 0 to 14; menuAttrsIndex10, for instance, gives 2130968686.
         */
        public static final int[] menuAttrs = {2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
                2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
                2130968690};
        public static final int[] searchAttrs = {16843840, 2130968640, 2130968650, 2130968651, 2130968652, 2130968653,
                2130968655, 2130968656, 2130968657, 2130969188, 2130969191};
        public static final int[] listAttrs = {2130968618};
        public static final int[] attrGroup291 = {16843071, 16843072, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710,
                2130968711, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810};
        /**
         * attrGroup304 has 40 entries, and two of its ids, 2130969188 and 2130969191, also end
         * searchAttrs at positions 9 and 10. Only positions 16 to 33 are named in the block above.
         */
        public static final int[] attrGroup304 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968719,
                2130968720, 2130968722, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730,
                2130968731, 2130968732, 2130968733, 2130968734, 2130968739, 2130968740, 2130968741, 2130968743,
                2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968882,
                2130968946, 2130968958, 2130968962, 2130969173, 2130969188, 2130969191, 2130969197, 2130969308,
                2130969311};
        public static final int[] attrGroup344 = {2130968718, 2130968735, 2130968736, 2130968737, 2130969216, 2130969217};
        public static final int[] attrGroup350 = {16842948, 16842964, 2130968713, 2130968915, 2130969131, 2130969166, 2130969220,
                2130969244, 2130969245};
        public static final int[] attrGroup359 = {2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837,
                2130968838, 2130968839};
        /**
         * attrGroup367 has 16 entries. The block names positions 5 to 15, and position 15 holds
         * 2130969336.
         */
        public static final int[] attrGroup367 = {2130968756, 2130968757, 2130968811, 2130968891, 2130968892, 2130968893,
                2130968894, 2130968895, 2130968896, 2130968897, 2130969175, 2130969177, 2130969242, 2130969323,
                2130969324, 2130969336};
        public static final int[] attrGroup383 = {2130969006, 2130969007};
        public static final int[] attrGroup385 = {16843173, 16843551, 2130968619};
        public static final int[] attrGroup388 = {16843015, 2130968696, 2130968703, 2130968704};
        /**
         * attrGroup392 has 60 entries, so the slot reaching attrGroup392Index49 (2130969047) stays
         * well inside it. Its first id, 16842948, also opens attrGroup350, attrGroup454 and
         * attrGroup621.
         */
        public static final int[] attrGroup392 = {16842948, 16843039, 16843040, 16843071, 16843072, 2130968646, 2130968647,
                2130968714, 2130968794, 2130968795, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
                2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020,
                2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028,
                2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
                2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
                2130969045, 2130969046, 2130969047, 2130969048, 2130969050, 2130969051, 2130969052, 2130969053,
                2130969054, 2130969055, 2130969056, 2130969057, 2130969060};
        public static final int[] attrGroup452 = {2130968796, 2130968873};
        /**
         * attrGroup454 has 80 entries and is the only array here walked by two slots at once. One
         * slot runs positions 22 to 39, the other 74 to 79. Position 22 holds 16843559, and
         * position 31 is where the run from 2130969008 begins.
         */
        public static final int[] attrGroup454 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968646,
                2130968647, 2130968714, 2130968795, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
                2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020,
                2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028,
                2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
                2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
                2130969045, 2130969046, 2130969047, 2130969048, 2130969050, 2130969051, 2130969052, 2130969053,
                2130969054, 2130969055, 2130969056, 2130969057};
        public static final int[] attrGroup534 = {2130968998, 2130969240};
        /**
         * attrGroup536 has seven entries, every one named by attrGroup536Index0 through
         * attrGroup536Index6. Position 0 reads 16842931.
         */
        public static final int[] attrGroup536 = {16842931, 2130969003, 2130969004, 2130969005, 2130969049, 2130969058,
                2130969059};
        /**
         * attrGroup543 has four entries, and the block names positions 0 to 2 of them.
         */
        public static final int[] attrGroup543 = {2130968949, 2130969194, 2130969196, 2130969199};
        public static final int[] attrGroup547 = {2130968623, 2130968624, 2130968645, 2130968758, 2130968859, 2130968937,
                2130969222, 2130969314};
        public static final int[] attrGroup555 = {2130968870, 2130968898, 2130968946, 2130969197, 2130969201};
        public static final int[] attrGroup560 = {2130968648, 2130968649};
        public static final int[] attrGroup562 = {2130968640, 2130968641, 2130968658, 2130968870, 2130968882, 2130968905,
                2130968906, 2130968946, 2130968956, 2130969111, 2130969145, 2130969173, 2130969188, 2130969191,
                2130969197, 2130969359};
        public static final int[] attrGroup578 = {2130968648};
        /**
         * attrGroup579Index1 reads 2130969067, the second and last id of this array.
         */
        public static final int[] attrGroup579 = {2130968991, 2130969067};
        /**
         * attrGroup581 holds six consecutive ids, so attrGroup581IndexK gives 2130968921 + K. For
         * example, attrGroup581Index5 gives 2130968926.
         */
        public static final int[] attrGroup581 = {2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926};
        /**
         * attrGroup587 has ten entries, and all of them are named, through attrGroup587Index9,
         * which reads 2130969346.
         */
        public static final int[] attrGroup587 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968918, 2130968927,
                2130968928, 2130968929, 2130969346};
        /**
         * attrGroup597 has three entries; attrGroup597Index0 reads 16843017.
         */
        public static final int[] attrGroup597 = {16843017, 16843264, 2130968936};
        public static final int[] attrGroup600 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static final int[] attrGroup612 = {16843173, 16844052};
        public static final int[] attrGroup614 = {16842964, 2130968713, 2130968938, 2130969068, 2130969185, 2130969245,
                2130969358};
        public static final int[] attrGroup621 = {16842948};
        public static final int[] attrGroup622 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968851, 2130968853,
                2130969112, 2130969195};
        /**
         * attrGroup631 has four entries, and positions 1 to 3 are named. attrGroup631Index1 reads
         * 16842996.
         */
        public static final int[] attrGroup631 = {16842931, 16842996, 16842997, 16843137};
        public static final int[] attrGroup635 = {16843436, 16843437};
        public static final int[] attrGroup637 = {2130968744, 2130968966, 2130968967};
        /**
         * attrGroup640 is four consecutive ids starting at 2130968633, so attrGroup640IndexK gives
         * 2130968633 + K. All four positions are named.
         */
        public static final int[] attrGroup640 = {2130968633, 2130968634, 2130968635, 2130968636};
        /**
         * attrGroup644 is five consecutive ids from 2130969088 to 2130969092. attrGroup644Index0
         * through attrGroup644Index4 name every position, with attrGroup644IndexK giving
         * 2130969088 + K.
         */
        public static final int[] attrGroup644 = {2130969088, 2130969089, 2130969090, 2130969091, 2130969092};
    }
}
