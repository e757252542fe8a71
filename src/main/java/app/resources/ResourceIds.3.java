/*
 * Gathers 527 int constants in the nested IdConstants holder. Each value is distinct, and together
 * they fill the range 0x7f070000 to 0x7f07020e with no gaps and no repeats. Every value follows
 * one formula: the letter's position (lowercase a=0 through z=25, uppercase A=26 through Z=51),
 * plus 52 times (digit + 1) when the name ends in a digit. Because of this, the order of the
 * declarations by letter differs from the numeric order. Each field is a static final int with a
 * constant initializer, so javac copies its value into the classes that read it, and a changed
 * value only reaches those classes once they are recompiled too.
 */
package app.resources;

// Integer identifier constants for resources.
public final class ResourceIds {
    /**
     * Static and final, so code reaches the values as ResourceIds.IdConstants.name without any
     * ResourceIds instance, and no class can extend it. It holds only constant fields and no
     * instance state. Because every field is a compile-time constant, the names can serve as case
     * labels in a switch, and the compiler accepts such a switch only while the values stay
     * pairwise distinct, as they are now.
     */
    public static final class IdConstants {

        /**
         * Uppercase base names take the second 26 slots of each 52-wide column, after the
         * lowercase ones. Trace: A has letter position 26, and with no digit suffix nothing is
         * added, so the offset is 26 = 0x1a. That offset sits just above idLowerZ at 0x19.
         */
        public static final int idUpperA = 0x7f07001a;
        /**
         * A trailing digit k adds 52 * (k + 1) to the letter's position. Digit 0 adds 52, so 26 +
         * 52 = 78 = 0x4e. Each later line in this group is exactly 0x34 (52) above the line before
         * it.
         */
        public static final int idUpperA0 = 0x7f07004e;
        public static final int idUpperA1 = 0x7f070082;
        public static final int idUpperA2 = 0x7f0700b6;
        public static final int idUpperA3 = 0x7f0700ea;
        /**
         * Trace for digit 4: 26 + 52 * 5 = 26 + 260 = 286 = 0x11e. This matches the formula, so
         * any new name in this scheme can be checked the same way before its value is written.
         */
        public static final int idUpperA4 = 0x7f07011e;
        public static final int idUpperA5 = 0x7f070152;
        public static final int idUpperA6 = 0x7f070186;
        public static final int idUpperA7 = 0x7f0701ba;
        /**
         * Uppercase suffixes stop at 8. The largest added amount for uppercase is 52 * 9 = 468, so
         * A8 lands at 26 + 468 = 494 = 0x1ee.
         */
        public static final int idUpperA8 = 0x7f0701ee;
        /**
         * The B group repeats the A group shifted up by one in every column: B = 27 = 0x1b and B0
         * = 79 = 0x4f. Each uppercase letter's values run parallel to its neighbour's in this way.
         */
        public static final int idUpperB = 0x7f07001b;
        public static final int idUpperB0 = 0x7f07004f;
        public static final int idUpperB1 = 0x7f070083;
        public static final int idUpperB2 = 0x7f0700b7;
        public static final int idUpperB3 = 0x7f0700eb;
        public static final int idUpperB4 = 0x7f07011f;
        public static final int idUpperB5 = 0x7f070153;
        public static final int idUpperB6 = 0x7f070187;
        public static final int idUpperB7 = 0x7f0701bb;
        public static final int idUpperB8 = 0x7f0701ef;
        public static final int idUpperC = 0x7f07001c;
        public static final int idUpperC0 = 0x7f070050;
        public static final int idUpperC1 = 0x7f070084;
        public static final int idUpperC2 = 0x7f0700b8;
        public static final int idUpperC3 = 0x7f0700ec;
        public static final int idUpperC4 = 0x7f070120;
        public static final int idUpperC5 = 0x7f070154;
        public static final int idUpperC6 = 0x7f070188;
        public static final int idUpperC7 = 0x7f0701bc;
        public static final int idUpperC8 = 0x7f0701f0;
        public static final int idUpperD = 0x7f07001d;
        public static final int idUpperD0 = 0x7f070051;
        public static final int idUpperD1 = 0x7f070085;
        public static final int idUpperD2 = 0x7f0700b9;
        public static final int idUpperD3 = 0x7f0700ed;
        public static final int idUpperD4 = 0x7f070121;
        public static final int idUpperD5 = 0x7f070155;
        public static final int idUpperD6 = 0x7f070189;
        public static final int idUpperD7 = 0x7f0701bd;
        public static final int idUpperD8 = 0x7f0701f1;
        public static final int idUpperE = 0x7f07001e;
        public static final int idUpperE0 = 0x7f070052;
        public static final int idUpperE1 = 0x7f070086;
        public static final int idUpperE2 = 0x7f0700ba;
        public static final int idUpperE3 = 0x7f0700ee;
        public static final int idUpperE4 = 0x7f070122;
        public static final int idUpperE5 = 0x7f070156;
        public static final int idUpperE6 = 0x7f07018a;
        public static final int idUpperE7 = 0x7f0701be;
        public static final int idUpperE8 = 0x7f0701f2;
        public static final int idUpperF = 0x7f07001f;
        public static final int idUpperF0 = 0x7f070053;
        public static final int idUpperF1 = 0x7f070087;
        public static final int idUpperF2 = 0x7f0700bb;
        public static final int idUpperF3 = 0x7f0700ef;
        public static final int idUpperF4 = 0x7f070123;
        public static final int idUpperF5 = 0x7f070157;
        public static final int idUpperF6 = 0x7f07018b;
        public static final int idUpperF7 = 0x7f0701bf;
        public static final int idUpperF8 = 0x7f0701f3;
        /**
         * G has position 32, giving 0x20 for the bare name. G5 adds 52 * 6 = 312, so 32 + 312 =
         * 344 = 0x158, as declared a few lines below.
         */
        public static final int idUpperG = 0x7f070020;
        public static final int idUpperG0 = 0x7f070054;
        public static final int idUpperG1 = 0x7f070088;
        public static final int idUpperG2 = 0x7f0700bc;
        public static final int idUpperG3 = 0x7f0700f0;
        public static final int idUpperG4 = 0x7f070124;
        public static final int idUpperG5 = 0x7f070158;
        public static final int idUpperG6 = 0x7f07018c;
        public static final int idUpperG7 = 0x7f0701c0;
        public static final int idUpperG8 = 0x7f0701f4;
        public static final int idUpperH = 0x7f070021;
        public static final int idUpperH0 = 0x7f070055;
        public static final int idUpperH1 = 0x7f070089;
        public static final int idUpperH2 = 0x7f0700bd;
        public static final int idUpperH3 = 0x7f0700f1;
        public static final int idUpperH4 = 0x7f070125;
        public static final int idUpperH5 = 0x7f070159;
        public static final int idUpperH6 = 0x7f07018d;
        public static final int idUpperH7 = 0x7f0701c1;
        public static final int idUpperH8 = 0x7f0701f5;
        public static final int idUpperI = 0x7f070022;
        public static final int idUpperI0 = 0x7f070056;
        public static final int idUpperI1 = 0x7f07008a;
        public static final int idUpperI2 = 0x7f0700be;
        public static final int idUpperI3 = 0x7f0700f2;
        public static final int idUpperI4 = 0x7f070126;
        public static final int idUpperI5 = 0x7f07015a;
        public static final int idUpperI6 = 0x7f07018e;
        public static final int idUpperI7 = 0x7f0701c2;
        public static final int idUpperI8 = 0x7f0701f6;
        /**
         * J has position 35 = 0x23. J8 adds 468, so 35 + 468 = 503 = 0x1f7. Letters later in the
         * alphabet reach higher top values within the same digit.
         */
        public static final int idUpperJ = 0x7f070023;
        public static final int idUpperJ0 = 0x7f070057;
        public static final int idUpperJ1 = 0x7f07008b;
        public static final int idUpperJ2 = 0x7f0700bf;
        public static final int idUpperJ3 = 0x7f0700f3;
        public static final int idUpperJ4 = 0x7f070127;
        public static final int idUpperJ5 = 0x7f07015b;
        public static final int idUpperJ6 = 0x7f07018f;
        public static final int idUpperJ7 = 0x7f0701c3;
        public static final int idUpperJ8 = 0x7f0701f7;
        public static final int idUpperK = 0x7f070024;
        public static final int idUpperK0 = 0x7f070058;
        public static final int idUpperK1 = 0x7f07008c;
        public static final int idUpperK2 = 0x7f0700c0;
        public static final int idUpperK3 = 0x7f0700f4;
        public static final int idUpperK4 = 0x7f070128;
        public static final int idUpperK5 = 0x7f07015c;
        public static final int idUpperK6 = 0x7f070190;
        public static final int idUpperK7 = 0x7f0701c4;
        public static final int idUpperK8 = 0x7f0701f8;
        public static final int idUpperL = 0x7f070025;
        public static final int idUpperL0 = 0x7f070059;
        public static final int idUpperL1 = 0x7f07008d;
        public static final int idUpperL2 = 0x7f0700c1;
        public static final int idUpperL3 = 0x7f0700f5;
        public static final int idUpperL4 = 0x7f070129;
        public static final int idUpperL5 = 0x7f07015d;
        public static final int idUpperL6 = 0x7f070191;
        public static final int idUpperL7 = 0x7f0701c5;
        public static final int idUpperL8 = 0x7f0701f9;
        /**
         * M has position 38 = 0x26. M4 adds 52 * 5 = 260, giving 298 = 0x12a.
         */
        public static final int idUpperM = 0x7f070026;
        public static final int idUpperM0 = 0x7f07005a;
        public static final int idUpperM1 = 0x7f07008e;
        public static final int idUpperM2 = 0x7f0700c2;
        public static final int idUpperM3 = 0x7f0700f6;
        public static final int idUpperM4 = 0x7f07012a;
        public static final int idUpperM5 = 0x7f07015e;
        public static final int idUpperM6 = 0x7f070192;
        public static final int idUpperM7 = 0x7f0701c6;
        public static final int idUpperM8 = 0x7f0701fa;
        public static final int idUpperN = 0x7f070027;
        public static final int idUpperN0 = 0x7f07005b;
        public static final int idUpperN1 = 0x7f07008f;
        public static final int idUpperN2 = 0x7f0700c3;
        public static final int idUpperN3 = 0x7f0700f7;
        public static final int idUpperN4 = 0x7f07012b;
        public static final int idUpperN5 = 0x7f07015f;
        public static final int idUpperN6 = 0x7f070193;
        public static final int idUpperN7 = 0x7f0701c7;
        public static final int idUpperN8 = 0x7f0701fb;
        public static final int idUpperO = 0x7f070028;
        public static final int idUpperO0 = 0x7f07005c;
        public static final int idUpperO1 = 0x7f070090;
        public static final int idUpperO2 = 0x7f0700c4;
        public static final int idUpperO3 = 0x7f0700f8;
        public static final int idUpperO4 = 0x7f07012c;
        public static final int idUpperO5 = 0x7f070160;
        public static final int idUpperO6 = 0x7f070194;
        public static final int idUpperO7 = 0x7f0701c8;
        public static final int idUpperO8 = 0x7f0701fc;
        public static final int idUpperP = 0x7f070029;
        public static final int idUpperP0 = 0x7f07005d;
        public static final int idUpperP1 = 0x7f070091;
        public static final int idUpperP2 = 0x7f0700c5;
        public static final int idUpperP3 = 0x7f0700f9;
        public static final int idUpperP4 = 0x7f07012d;
        public static final int idUpperP5 = 0x7f070161;
        public static final int idUpperP6 = 0x7f070195;
        public static final int idUpperP7 = 0x7f0701c9;
        public static final int idUpperP8 = 0x7f0701fd;
        public static final int idUpperQ = 0x7f07002a;
        public static final int idUpperQ0 = 0x7f07005e;
        public static final int idUpperQ1 = 0x7f070092;
        public static final int idUpperQ2 = 0x7f0700c6;
        public static final int idUpperQ3 = 0x7f0700fa;
        public static final int idUpperQ4 = 0x7f07012e;
        public static final int idUpperQ5 = 0x7f070162;
        public static final int idUpperQ6 = 0x7f070196;
        public static final int idUpperQ7 = 0x7f0701ca;
        public static final int idUpperQ8 = 0x7f0701fe;
        public static final int idUpperR = 0x7f07002b;
        public static final int idUpperR0 = 0x7f07005f;
        public static final int idUpperR1 = 0x7f070093;
        public static final int idUpperR2 = 0x7f0700c7;
        public static final int idUpperR3 = 0x7f0700fb;
        public static final int idUpperR4 = 0x7f07012f;
        public static final int idUpperR5 = 0x7f070163;
        public static final int idUpperR6 = 0x7f070197;
        public static final int idUpperR7 = 0x7f0701cb;
        /**
         * R8 works out to 43 + 468 = 511 = 0x1ff. The next uppercase letter in the same column,
         * S8, is the first uppercase value whose low part passes 0x1ff.
         */
        public static final int idUpperR8 = 0x7f0701ff;
        public static final int idUpperS = 0x7f07002c;
        public static final int idUpperS0 = 0x7f070060;
        public static final int idUpperS1 = 0x7f070094;
        public static final int idUpperS2 = 0x7f0700c8;
        public static final int idUpperS3 = 0x7f0700fc;
        public static final int idUpperS4 = 0x7f070130;
        public static final int idUpperS5 = 0x7f070164;
        public static final int idUpperS6 = 0x7f070198;
        public static final int idUpperS7 = 0x7f0701cc;
        /**
         * S8 is 44 + 468 = 512 = 0x200. The numbers are plain consecutive integers, so crossing a
         * hex digit boundary means nothing special here.
         */
        public static final int idUpperS8 = 0x7f070200;
        public static final int idUpperT = 0x7f07002d;
        public static final int idUpperT0 = 0x7f070061;
        public static final int idUpperT1 = 0x7f070095;
        public static final int idUpperT2 = 0x7f0700c9;
        public static final int idUpperT3 = 0x7f0700fd;
        public static final int idUpperT4 = 0x7f070131;
        public static final int idUpperT5 = 0x7f070165;
        public static final int idUpperT6 = 0x7f070199;
        public static final int idUpperT7 = 0x7f0701cd;
        public static final int idUpperT8 = 0x7f070201;
        public static final int idUpperU = 0x7f07002e;
        public static final int idUpperU0 = 0x7f070062;
        public static final int idUpperU1 = 0x7f070096;
        public static final int idUpperU2 = 0x7f0700ca;
        public static final int idUpperU3 = 0x7f0700fe;
        public static final int idUpperU4 = 0x7f070132;
        public static final int idUpperU5 = 0x7f070166;
        public static final int idUpperU6 = 0x7f07019a;
        public static final int idUpperU7 = 0x7f0701ce;
        public static final int idUpperU8 = 0x7f070202;
        public static final int idUpperV = 0x7f07002f;
        public static final int idUpperV0 = 0x7f070063;
        public static final int idUpperV1 = 0x7f070097;
        public static final int idUpperV2 = 0x7f0700cb;
        /**
         * V3 is 47 + 52 * 4 = 47 + 208 = 255 = 0xff. W3, ten lines down, is 256 = 0x100, so the
         * column keeps counting straight through the byte boundary.
         */
        public static final int idUpperV3 = 0x7f0700ff;
        public static final int idUpperV4 = 0x7f070133;
        public static final int idUpperV5 = 0x7f070167;
        public static final int idUpperV6 = 0x7f07019b;
        public static final int idUpperV7 = 0x7f0701cf;
        public static final int idUpperV8 = 0x7f070203;
        public static final int idUpperW = 0x7f070030;
        public static final int idUpperW0 = 0x7f070064;
        public static final int idUpperW1 = 0x7f070098;
        public static final int idUpperW2 = 0x7f0700cc;
        public static final int idUpperW3 = 0x7f070100;
        public static final int idUpperW4 = 0x7f070134;
        public static final int idUpperW5 = 0x7f070168;
        public static final int idUpperW6 = 0x7f07019c;
        public static final int idUpperW7 = 0x7f0701d0;
        public static final int idUpperW8 = 0x7f070204;
        public static final int idUpperX = 0x7f070031;
        public static final int idUpperX0 = 0x7f070065;
        public static final int idUpperX1 = 0x7f070099;
        public static final int idUpperX2 = 0x7f0700cd;
        public static final int idUpperX3 = 0x7f070101;
        public static final int idUpperX4 = 0x7f070135;
        public static final int idUpperX5 = 0x7f070169;
        public static final int idUpperX6 = 0x7f07019d;
        public static final int idUpperX7 = 0x7f0701d1;
        public static final int idUpperX8 = 0x7f070205;
        public static final int idUpperY = 0x7f070032;
        public static final int idUpperY0 = 0x7f070066;
        public static final int idUpperY1 = 0x7f07009a;
        public static final int idUpperY2 = 0x7f0700ce;
        public static final int idUpperY3 = 0x7f070102;
        public static final int idUpperY4 = 0x7f070136;
        public static final int idUpperY5 = 0x7f07016a;
        public static final int idUpperY6 = 0x7f07019e;
        public static final int idUpperY7 = 0x7f0701d2;
        public static final int idUpperY8 = 0x7f070206;
        /**
         * Z has the last uppercase position, 51 = 0x33. The next value up, 0x34, belongs to
         * idLowerA0. Lowercase and uppercase therefore alternate in 26-value runs in every digit
         * column instead of forming two separate halves.
         */
        public static final int idUpperZ = 0x7f070033;
        public static final int idUpperZ0 = 0x7f070067;
        public static final int idUpperZ1 = 0x7f07009b;
        public static final int idUpperZ2 = 0x7f0700cf;
        public static final int idUpperZ3 = 0x7f070103;
        public static final int idUpperZ4 = 0x7f070137;
        public static final int idUpperZ5 = 0x7f07016b;
        public static final int idUpperZ6 = 0x7f07019f;
        public static final int idUpperZ7 = 0x7f0701d3;
        /**
         * Z8 is 51 + 468 = 519 = 0x207, the top of the ten full columns. Every offset from 0 to
         * 519 is used once by the 52 letters with no suffix or suffix 0 to 8.
         */
        public static final int idUpperZ8 = 0x7f070207;
        /**
         * Lowercase a has position 0, so this is the lowest value in the class, 0x7f070000. It is
         * declared after all the uppercase names, yet it comes first in numeric order.
         */
        public static final int idLowerA = 0x7f070000;
        /**
         * Trace: 0 + 52 * 1 = 52 = 0x34. This is the same step that separates every pair of
         * neighbouring lines within a letter group.
         */
        public static final int idLowerA0 = 0x7f070034;
        public static final int idLowerA1 = 0x7f070068;
        public static final int idLowerA2 = 0x7f07009c;
        public static final int idLowerA3 = 0x7f0700d0;
        public static final int idLowerA4 = 0x7f070104;
        public static final int idLowerA5 = 0x7f070138;
        public static final int idLowerA6 = 0x7f07016c;
        public static final int idLowerA7 = 0x7f0701a0;
        public static final int idLowerA8 = 0x7f0701d4;
        /**
         * Suffix 9 appears only on lowercase a through g. It adds 52 * 10 = 520, so a9 = 520 =
         * 0x208, which starts a partial eleventh column above idUpperZ8.
         */
        public static final int idLowerA9 = 0x7f070208;
        public static final int idLowerB = 0x7f070001;
        public static final int idLowerB0 = 0x7f070035;
        public static final int idLowerB1 = 0x7f070069;
        public static final int idLowerB2 = 0x7f07009d;
        public static final int idLowerB3 = 0x7f0700d1;
        public static final int idLowerB4 = 0x7f070105;
        public static final int idLowerB5 = 0x7f070139;
        public static final int idLowerB6 = 0x7f07016d;
        public static final int idLowerB7 = 0x7f0701a1;
        public static final int idLowerB8 = 0x7f0701d5;
        public static final int idLowerB9 = 0x7f070209;
        public static final int idLowerC = 0x7f070002;
        public static final int idLowerC0 = 0x7f070036;
        public static final int idLowerC1 = 0x7f07006a;
        public static final int idLowerC2 = 0x7f07009e;
        public static final int idLowerC3 = 0x7f0700d2;
        public static final int idLowerC4 = 0x7f070106;
        public static final int idLowerC5 = 0x7f07013a;
        public static final int idLowerC6 = 0x7f07016e;
        public static final int idLowerC7 = 0x7f0701a2;
        public static final int idLowerC8 = 0x7f0701d6;
        public static final int idLowerC9 = 0x7f07020a;
        /**
         * D has position 3, so the bare name is 0x03. D9 is 3 + 520 = 523 = 0x20b, which fits the
         * partial column that runs from a9 at 0x208 to g9 at 0x20e.
         */
        public static final int idLowerD = 0x7f070003;
        public static final int idLowerD0 = 0x7f070037;
        public static final int idLowerD1 = 0x7f07006b;
        public static final int idLowerD2 = 0x7f07009f;
        public static final int idLowerD3 = 0x7f0700d3;
        public static final int idLowerD4 = 0x7f070107;
        public static final int idLowerD5 = 0x7f07013b;
        public static final int idLowerD6 = 0x7f07016f;
        public static final int idLowerD7 = 0x7f0701a3;
        public static final int idLowerD8 = 0x7f0701d7;
        public static final int idLowerD9 = 0x7f07020b;
        public static final int idLowerE = 0x7f070004;
        public static final int idLowerE0 = 0x7f070038;
        public static final int idLowerE1 = 0x7f07006c;
        public static final int idLowerE2 = 0x7f0700a0;
        public static final int idLowerE3 = 0x7f0700d4;
        public static final int idLowerE4 = 0x7f070108;
        public static final int idLowerE5 = 0x7f07013c;
        public static final int idLowerE6 = 0x7f070170;
        public static final int idLowerE7 = 0x7f0701a4;
        public static final int idLowerE8 = 0x7f0701d8;
        public static final int idLowerE9 = 0x7f07020c;
        public static final int idLowerF = 0x7f070005;
        public static final int idLowerF0 = 0x7f070039;
        public static final int idLowerF1 = 0x7f07006d;
        public static final int idLowerF2 = 0x7f0700a1;
        public static final int idLowerF3 = 0x7f0700d5;
        public static final int idLowerF4 = 0x7f070109;
        public static final int idLowerF5 = 0x7f07013d;
        public static final int idLowerF6 = 0x7f070171;
        public static final int idLowerF7 = 0x7f0701a5;
        public static final int idLowerF8 = 0x7f0701d9;
        public static final int idLowerF9 = 0x7f07020d;
        /**
         * G has position 6. Its group is the last with ten suffixed names, running from G0 at 58 =
         * 0x3a up to G9.
         */
        public static final int idLowerG = 0x7f070006;
        public static final int idLowerG0 = 0x7f07003a;
        public static final int idLowerG1 = 0x7f07006e;
        public static final int idLowerG2 = 0x7f0700a2;
        public static final int idLowerG3 = 0x7f0700d6;
        public static final int idLowerG4 = 0x7f07010a;
        public static final int idLowerG5 = 0x7f07013e;
        public static final int idLowerG6 = 0x7f070172;
        public static final int idLowerG7 = 0x7f0701a6;
        public static final int idLowerG8 = 0x7f0701da;
        /**
         * G9 is 6 + 520 = 526 = 0x20e, the highest value in the class. Groups h through z have no
         * suffix 9, so nothing here uses 0x7f07020f or any value above it.
         */
        public static final int idLowerG9 = 0x7f07020e;
        /**
         * From h onward each lowercase group has nine suffixed names, 0 to 8, like the uppercase
         * groups. H8 is 7 + 468 = 475 = 0x1db.
         */
        public static final int idLowerH = 0x7f070007;
        public static final int idLowerH0 = 0x7f07003b;
        public static final int idLowerH1 = 0x7f07006f;
        public static final int idLowerH2 = 0x7f0700a3;
        public static final int idLowerH3 = 0x7f0700d7;
        public static final int idLowerH4 = 0x7f07010b;
        public static final int idLowerH5 = 0x7f07013f;
        public static final int idLowerH6 = 0x7f070173;
        public static final int idLowerH7 = 0x7f0701a7;
        public static final int idLowerH8 = 0x7f0701db;
        public static final int idLowerI = 0x7f070008;
        public static final int idLowerI0 = 0x7f07003c;
        public static final int idLowerI1 = 0x7f070070;
        public static final int idLowerI2 = 0x7f0700a4;
        public static final int idLowerI3 = 0x7f0700d8;
        public static final int idLowerI4 = 0x7f07010c;
        public static final int idLowerI5 = 0x7f070140;
        public static final int idLowerI6 = 0x7f070174;
        public static final int idLowerI7 = 0x7f0701a8;
        public static final int idLowerI8 = 0x7f0701dc;
        public static final int idLowerJ = 0x7f070009;
        public static final int idLowerJ0 = 0x7f07003d;
        public static final int idLowerJ1 = 0x7f070071;
        public static final int idLowerJ2 = 0x7f0700a5;
        public static final int idLowerJ3 = 0x7f0700d9;
        public static final int idLowerJ4 = 0x7f07010d;
        public static final int idLowerJ5 = 0x7f070141;
        public static final int idLowerJ6 = 0x7f070175;
        public static final int idLowerJ7 = 0x7f0701a9;
        public static final int idLowerJ8 = 0x7f0701dd;
        public static final int idLowerK = 0x7f07000a;
        public static final int idLowerK0 = 0x7f07003e;
        public static final int idLowerK1 = 0x7f070072;
        public static final int idLowerK2 = 0x7f0700a6;
        public static final int idLowerK3 = 0x7f0700da;
        public static final int idLowerK4 = 0x7f07010e;
        public static final int idLowerK5 = 0x7f070142;
        public static final int idLowerK6 = 0x7f070176;
        public static final int idLowerK7 = 0x7f0701aa;
        public static final int idLowerK8 = 0x7f0701de;
        public static final int idLowerL = 0x7f07000b;
        public static final int idLowerL0 = 0x7f07003f;
        public static final int idLowerL1 = 0x7f070073;
        public static final int idLowerL2 = 0x7f0700a7;
        public static final int idLowerL3 = 0x7f0700db;
        public static final int idLowerL4 = 0x7f07010f;
        public static final int idLowerL5 = 0x7f070143;
        public static final int idLowerL6 = 0x7f070177;
        public static final int idLowerL7 = 0x7f0701ab;
        public static final int idLowerL8 = 0x7f0701df;
        /**
         * M has position 12 = 0x0c. M5 adds 52 * 6 = 312, giving 324 = 0x144.
         */
        public static final int idLowerM = 0x7f07000c;
        public static final int idLowerM0 = 0x7f070040;
        public static final int idLowerM1 = 0x7f070074;
        public static final int idLowerM2 = 0x7f0700a8;
        public static final int idLowerM3 = 0x7f0700dc;
        public static final int idLowerM4 = 0x7f070110;
        public static final int idLowerM5 = 0x7f070144;
        public static final int idLowerM6 = 0x7f070178;
        public static final int idLowerM7 = 0x7f0701ac;
        public static final int idLowerM8 = 0x7f0701e0;
        public static final int idLowerN = 0x7f07000d;
        public static final int idLowerN0 = 0x7f070041;
        public static final int idLowerN1 = 0x7f070075;
        public static final int idLowerN2 = 0x7f0700a9;
        public static final int idLowerN3 = 0x7f0700dd;
        public static final int idLowerN4 = 0x7f070111;
        public static final int idLowerN5 = 0x7f070145;
        public static final int idLowerN6 = 0x7f070179;
        public static final int idLowerN7 = 0x7f0701ad;
        public static final int idLowerN8 = 0x7f0701e1;
        public static final int idLowerO = 0x7f07000e;
        public static final int idLowerO0 = 0x7f070042;
        public static final int idLowerO1 = 0x7f070076;
        public static final int idLowerO2 = 0x7f0700aa;
        public static final int idLowerO3 = 0x7f0700de;
        public static final int idLowerO4 = 0x7f070112;
        public static final int idLowerO5 = 0x7f070146;
        public static final int idLowerO6 = 0x7f07017a;
        public static final int idLowerO7 = 0x7f0701ae;
        public static final int idLowerO8 = 0x7f0701e2;
        public static final int idLowerP = 0x7f07000f;
        public static final int idLowerP0 = 0x7f070043;
        public static final int idLowerP1 = 0x7f070077;
        public static final int idLowerP2 = 0x7f0700ab;
        /**
         * P3 is 15 + 52 * 4 = 15 + 208 = 223 = 0xdf. It sits 26 below idUpperP3 at 0xf9, the same
         * distance that separates every lowercase name from its uppercase twin.
         */
        public static final int idLowerP3 = 0x7f0700df;
        public static final int idLowerP4 = 0x7f070113;
        public static final int idLowerP5 = 0x7f070147;
        public static final int idLowerP6 = 0x7f07017b;
        public static final int idLowerP7 = 0x7f0701af;
        public static final int idLowerP8 = 0x7f0701e3;
        public static final int idLowerQ = 0x7f070010;
        public static final int idLowerQ0 = 0x7f070044;
        public static final int idLowerQ1 = 0x7f070078;
        public static final int idLowerQ2 = 0x7f0700ac;
        public static final int idLowerQ3 = 0x7f0700e0;
        public static final int idLowerQ4 = 0x7f070114;
        public static final int idLowerQ5 = 0x7f070148;
        public static final int idLowerQ6 = 0x7f07017c;
        public static final int idLowerQ7 = 0x7f0701b0;
        public static final int idLowerQ8 = 0x7f0701e4;
        public static final int idLowerR = 0x7f070011;
        public static final int idLowerR0 = 0x7f070045;
        public static final int idLowerR1 = 0x7f070079;
        public static final int idLowerR2 = 0x7f0700ad;
        public static final int idLowerR3 = 0x7f0700e1;
        public static final int idLowerR4 = 0x7f070115;
        public static final int idLowerR5 = 0x7f070149;
        public static final int idLowerR6 = 0x7f07017d;
        public static final int idLowerR7 = 0x7f0701b1;
        public static final int idLowerR8 = 0x7f0701e5;
        public static final int idLowerS = 0x7f070012;
        public static final int idLowerS0 = 0x7f070046;
        public static final int idLowerS1 = 0x7f07007a;
        public static final int idLowerS2 = 0x7f0700ae;
        public static final int idLowerS3 = 0x7f0700e2;
        public static final int idLowerS4 = 0x7f070116;
        public static final int idLowerS5 = 0x7f07014a;
        public static final int idLowerS6 = 0x7f07017e;
        public static final int idLowerS7 = 0x7f0701b2;
        public static final int idLowerS8 = 0x7f0701e6;
        /**
         * T has position 19 = 0x13. Uppercase T is 19 + 26 = 45 = 0x2d. Both follow the fixed 26
         * gap between the two cases.
         */
        public static final int idLowerT = 0x7f070013;
        public static final int idLowerT0 = 0x7f070047;
        public static final int idLowerT1 = 0x7f07007b;
        public static final int idLowerT2 = 0x7f0700af;
        public static final int idLowerT3 = 0x7f0700e3;
        public static final int idLowerT4 = 0x7f070117;
        public static final int idLowerT5 = 0x7f07014b;
        public static final int idLowerT6 = 0x7f07017f;
        public static final int idLowerT7 = 0x7f0701b3;
        public static final int idLowerT8 = 0x7f0701e7;
        public static final int idLowerU = 0x7f070014;
        public static final int idLowerU0 = 0x7f070048;
        public static final int idLowerU1 = 0x7f07007c;
        public static final int idLowerU2 = 0x7f0700b0;
        public static final int idLowerU3 = 0x7f0700e4;
        public static final int idLowerU4 = 0x7f070118;
        public static final int idLowerU5 = 0x7f07014c;
        public static final int idLowerU6 = 0x7f070180;
        public static final int idLowerU7 = 0x7f0701b4;
        public static final int idLowerU8 = 0x7f0701e8;
        public static final int idLowerV = 0x7f070015;
        public static final int idLowerV0 = 0x7f070049;
        public static final int idLowerV1 = 0x7f07007d;
        public static final int idLowerV2 = 0x7f0700b1;
        public static final int idLowerV3 = 0x7f0700e5;
        public static final int idLowerV4 = 0x7f070119;
        public static final int idLowerV5 = 0x7f07014d;
        public static final int idLowerV6 = 0x7f070181;
        public static final int idLowerV7 = 0x7f0701b5;
        public static final int idLowerV8 = 0x7f0701e9;
        public static final int idLowerW = 0x7f070016;
        public static final int idLowerW0 = 0x7f07004a;
        public static final int idLowerW1 = 0x7f07007e;
        public static final int idLowerW2 = 0x7f0700b2;
        public static final int idLowerW3 = 0x7f0700e6;
        public static final int idLowerW4 = 0x7f07011a;
        public static final int idLowerW5 = 0x7f07014e;
        /**
         * W6 adds 52 * 7 = 364 to position 22, giving 386 = 0x182.
         */
        public static final int idLowerW6 = 0x7f070182;
        public static final int idLowerW7 = 0x7f0701b6;
        public static final int idLowerW8 = 0x7f0701ea;
        public static final int idLowerX = 0x7f070017;
        public static final int idLowerX0 = 0x7f07004b;
        public static final int idLowerX1 = 0x7f07007f;
        public static final int idLowerX2 = 0x7f0700b3;
        public static final int idLowerX3 = 0x7f0700e7;
        public static final int idLowerX4 = 0x7f07011b;
        public static final int idLowerX5 = 0x7f07014f;
        public static final int idLowerX6 = 0x7f070183;
        public static final int idLowerX7 = 0x7f0701b7;
        public static final int idLowerX8 = 0x7f0701eb;
        public static final int idLowerY = 0x7f070018;
        public static final int idLowerY0 = 0x7f07004c;
        public static final int idLowerY1 = 0x7f070080;
        public static final int idLowerY2 = 0x7f0700b4;
        public static final int idLowerY3 = 0x7f0700e8;
        public static final int idLowerY4 = 0x7f07011c;
        public static final int idLowerY5 = 0x7f070150;
        public static final int idLowerY6 = 0x7f070184;
        public static final int idLowerY7 = 0x7f0701b8;
        public static final int idLowerY8 = 0x7f0701ec;
        /**
         * Z has the last lowercase position, 25 = 0x19, just below idUpperA at 0x1a. In every
         * column the lowercase run ends directly before the uppercase run begins.
         */
        public static final int idLowerZ = 0x7f070019;
        public static final int idLowerZ0 = 0x7f07004d;
        public static final int idLowerZ1 = 0x7f070081;
        public static final int idLowerZ2 = 0x7f0700b5;
        public static final int idLowerZ3 = 0x7f0700e9;
        public static final int idLowerZ4 = 0x7f07011d;
        public static final int idLowerZ5 = 0x7f070151;
        public static final int idLowerZ6 = 0x7f070185;
        public static final int idLowerZ7 = 0x7f0701b9;
        /**
         * Z8 is 25 + 468 = 493 = 0x1ed, one below idUpperA8 at 0x1ee. No lowercase name takes a
         * value that an uppercase name also uses.
         */
        public static final int idLowerZ8 = 0x7f0701ed;

        /**
         * The private constructor keeps code outside this class from creating instances, which
         * would serve no purpose since every member is static. It leaves the outer ResourceIds
         * class unaffected.
         */
        private IdConstants() {
        }
    }
}
