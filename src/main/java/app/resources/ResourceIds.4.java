package app.resources;

/**
 * Groups integer ID constants into nested holder classes by kind, one for drawable IDs and one for
 * dimension IDs, so callers reach them as ResourceIds.DrawableIds2.x or ResourceIds.DimenIds.x.
 * Every field is a static final int set from a literal, which makes it a compile-time constant
 * that javac copies into any class reading it. Changing a value here therefore has no effect on
 * already compiled callers until they are recompiled too.
 */
public final class ResourceIds {

    /**
     * Holds 581 drawable IDs that all share the high half 0x7f08. The low half follows one layout.
     * A letter's bare entry gets a base offset: the Lower names use 0x07 through 0x20 and the
     * Upper names use 0x21 through 0x3a. Each digit suffix d then adds (d + 1) × 0x34. Because the
     * 52 bases fill one run of 52 consecutive offsets and the stride is also 52, no two entries
     * can collide. Every value stays below 0x80000000, so all are positive ints.
     */
    public static final class DrawableIds2 {
	    /**
	     * The base for drawableUpperA is 0x21, the first offset after the 26 Lower bases. Tracing
	     * the stride gives A0 = 0x21 + 0x34 = 0x55, A5 = 0x21 + 6 × 0x34 = 0x159 and A9 = 0x21 +
	     * 10 × 0x34 = 0x229. Any new entry added between existing ones must keep this arithmetic,
	     * or it will land on an offset already used further down.
	     */
	    public static final int drawableUpperA = 0x7f080021;
	    public static final int drawableUpperA0 = 0x7f080055;
	    public static final int drawableUpperA1 = 0x7f080089;
	    public static final int drawableUpperA2 = 0x7f0800bd;
	    public static final int drawableUpperA3 = 0x7f0800f1;
	    public static final int drawableUpperA4 = 0x7f080125;
	    public static final int drawableUpperA5 = 0x7f080159;
	    public static final int drawableUpperA6 = 0x7f08018d;
	    public static final int drawableUpperA7 = 0x7f0801c1;
	    public static final int drawableUpperA8 = 0x7f0801f5;
	    public static final int drawableUpperA9 = 0x7f080229;
	    /**
	     * The B group sits one above A, at base 0x22, and every digit variant is likewise exactly
	     * one above its A counterpart. For example B0 = 0x56 and B9 = 0x22 + 0x208 = 0x22a.
	     */
	    public static final int drawableUpperB = 0x7f080022;
	    public static final int drawableUpperB0 = 0x7f080056;
	    public static final int drawableUpperB1 = 0x7f08008a;
	    public static final int drawableUpperB2 = 0x7f0800be;
	    public static final int drawableUpperB3 = 0x7f0800f2;
	    public static final int drawableUpperB4 = 0x7f080126;
	    public static final int drawableUpperB5 = 0x7f08015a;
	    public static final int drawableUpperB6 = 0x7f08018e;
	    public static final int drawableUpperB7 = 0x7f0801c2;
	    public static final int drawableUpperB8 = 0x7f0801f6;
	    public static final int drawableUpperB9 = 0x7f08022a;
	    /**
	     * The C group uses base 0x23. C3 is 0x23 + 4 × 0x34 = 0x23 + 0xd0 = 0xf3. The step count
	     * is one more than the digit because the bare entry occupies step zero.
	     */
	    public static final int drawableUpperC = 0x7f080023;
	    public static final int drawableUpperC0 = 0x7f080057;
	    public static final int drawableUpperC1 = 0x7f08008b;
	    public static final int drawableUpperC2 = 0x7f0800bf;
	    public static final int drawableUpperC3 = 0x7f0800f3;
	    public static final int drawableUpperC4 = 0x7f080127;
	    public static final int drawableUpperC5 = 0x7f08015b;
	    public static final int drawableUpperC6 = 0x7f08018f;
	    public static final int drawableUpperC7 = 0x7f0801c3;
	    public static final int drawableUpperC8 = 0x7f0801f7;
	    public static final int drawableUpperC9 = 0x7f08022b;
	    /**
	     * The D group uses base 0x24. D7 is 0x24 + 8 × 0x34 = 0x24 + 0x1a0 = 0x1c4, which sits
	     * directly after drawableUpperC7 at 0x1c3.
	     */
	    public static final int drawableUpperD = 0x7f080024;
	    public static final int drawableUpperD0 = 0x7f080058;
	    public static final int drawableUpperD1 = 0x7f08008c;
	    public static final int drawableUpperD2 = 0x7f0800c0;
	    public static final int drawableUpperD3 = 0x7f0800f4;
	    public static final int drawableUpperD4 = 0x7f080128;
	    public static final int drawableUpperD5 = 0x7f08015c;
	    public static final int drawableUpperD6 = 0x7f080190;
	    public static final int drawableUpperD7 = 0x7f0801c4;
	    public static final int drawableUpperD8 = 0x7f0801f8;
	    public static final int drawableUpperD9 = 0x7f08022c;
	    /**
	     * The E group uses base 0x25. E2 is 0x25 + 3 × 0x34 = 0x25 + 0x9c = 0xc1. Entries with the
	     * same digit across the Upper letters always form a run of 26 consecutive offsets.
	     */
	    public static final int drawableUpperE = 0x7f080025;
	    public static final int drawableUpperE0 = 0x7f080059;
	    public static final int drawableUpperE1 = 0x7f08008d;
	    public static final int drawableUpperE2 = 0x7f0800c1;
	    public static final int drawableUpperE3 = 0x7f0800f5;
	    public static final int drawableUpperE4 = 0x7f080129;
	    public static final int drawableUpperE5 = 0x7f08015d;
	    public static final int drawableUpperE6 = 0x7f080191;
	    public static final int drawableUpperE7 = 0x7f0801c5;
	    public static final int drawableUpperE8 = 0x7f0801f9;
	    public static final int drawableUpperE9 = 0x7f08022d;
	    /**
	     * The F group uses base 0x26. F4 is 0x26 + 5 × 0x34 = 0x26 + 0x104 = 0x12a.
	     */
	    public static final int drawableUpperF = 0x7f080026;
	    public static final int drawableUpperF0 = 0x7f08005a;
	    public static final int drawableUpperF1 = 0x7f08008e;
	    public static final int drawableUpperF2 = 0x7f0800c2;
	    public static final int drawableUpperF3 = 0x7f0800f6;
	    public static final int drawableUpperF4 = 0x7f08012a;
	    public static final int drawableUpperF5 = 0x7f08015e;
	    public static final int drawableUpperF6 = 0x7f080192;
	    public static final int drawableUpperF7 = 0x7f0801c6;
	    public static final int drawableUpperF8 = 0x7f0801fa;
	    public static final int drawableUpperF9 = 0x7f08022e;
	    /**
	     * The G group uses base 0x27. G6 is 0x27 + 7 × 0x34 = 0x27 + 0x16c = 0x193, one past F6 at
	     * 0x192.
	     */
	    public static final int drawableUpperG = 0x7f080027;
	    public static final int drawableUpperG0 = 0x7f08005b;
	    public static final int drawableUpperG1 = 0x7f08008f;
	    public static final int drawableUpperG2 = 0x7f0800c3;
	    public static final int drawableUpperG3 = 0x7f0800f7;
	    public static final int drawableUpperG4 = 0x7f08012b;
	    public static final int drawableUpperG5 = 0x7f08015f;
	    public static final int drawableUpperG6 = 0x7f080193;
	    public static final int drawableUpperG7 = 0x7f0801c7;
	    public static final int drawableUpperG8 = 0x7f0801fb;
	    public static final int drawableUpperG9 = 0x7f08022f;
	    /**
	     * The H group uses base 0x28. H8 is 0x28 + 9 × 0x34 = 0x28 + 0x1d4 = 0x1fc.
	     */
	    public static final int drawableUpperH = 0x7f080028;
	    public static final int drawableUpperH0 = 0x7f08005c;
	    public static final int drawableUpperH1 = 0x7f080090;
	    public static final int drawableUpperH2 = 0x7f0800c4;
	    public static final int drawableUpperH3 = 0x7f0800f8;
	    public static final int drawableUpperH4 = 0x7f08012c;
	    public static final int drawableUpperH5 = 0x7f080160;
	    public static final int drawableUpperH6 = 0x7f080194;
	    public static final int drawableUpperH7 = 0x7f0801c8;
	    public static final int drawableUpperH8 = 0x7f0801fc;
	    public static final int drawableUpperH9 = 0x7f080230;
	    public static final int drawableUpperI = 0x7f080029;
	    public static final int drawableUpperI0 = 0x7f08005d;
	    public static final int drawableUpperI1 = 0x7f080091;
	    public static final int drawableUpperI2 = 0x7f0800c5;
	    public static final int drawableUpperI3 = 0x7f0800f9;
	    public static final int drawableUpperI4 = 0x7f08012d;
	    public static final int drawableUpperI5 = 0x7f080161;
	    public static final int drawableUpperI6 = 0x7f080195;
	    public static final int drawableUpperI7 = 0x7f0801c9;
	    public static final int drawableUpperI8 = 0x7f0801fd;
	    public static final int drawableUpperI9 = 0x7f080231;
	    /**
	     * The J group uses base 0x2a. J0 is 0x2a + 0x34 = 0x5e, and J9 is 0x2a + 0x208 = 0x232.
	     */
	    public static final int drawableUpperJ = 0x7f08002a;
	    public static final int drawableUpperJ0 = 0x7f08005e;
	    public static final int drawableUpperJ1 = 0x7f080092;
	    public static final int drawableUpperJ2 = 0x7f0800c6;
	    public static final int drawableUpperJ3 = 0x7f0800fa;
	    public static final int drawableUpperJ4 = 0x7f08012e;
	    public static final int drawableUpperJ5 = 0x7f080162;
	    public static final int drawableUpperJ6 = 0x7f080196;
	    public static final int drawableUpperJ7 = 0x7f0801ca;
	    public static final int drawableUpperJ8 = 0x7f0801fe;
	    public static final int drawableUpperJ9 = 0x7f080232;
	    /**
	     * The K group uses base 0x2b. K5 is 0x2b + 6 × 0x34 = 0x2b + 0x138 = 0x163.
	     */
	    public static final int drawableUpperK = 0x7f08002b;
	    public static final int drawableUpperK0 = 0x7f08005f;
	    public static final int drawableUpperK1 = 0x7f080093;
	    public static final int drawableUpperK2 = 0x7f0800c7;
	    public static final int drawableUpperK3 = 0x7f0800fb;
	    public static final int drawableUpperK4 = 0x7f08012f;
	    public static final int drawableUpperK5 = 0x7f080163;
	    public static final int drawableUpperK6 = 0x7f080197;
	    public static final int drawableUpperK7 = 0x7f0801cb;
	    public static final int drawableUpperK8 = 0x7f0801ff;
	    public static final int drawableUpperK9 = 0x7f080233;
	    /**
	     * The L group uses base 0x2c. L8 is 0x2c + 0x1d4 = 0x200, the first offset in this class
	     * to reach the 0x200 range.
	     */
	    public static final int drawableUpperL = 0x7f08002c;
	    public static final int drawableUpperL0 = 0x7f080060;
	    public static final int drawableUpperL1 = 0x7f080094;
	    public static final int drawableUpperL2 = 0x7f0800c8;
	    public static final int drawableUpperL3 = 0x7f0800fc;
	    public static final int drawableUpperL4 = 0x7f080130;
	    public static final int drawableUpperL5 = 0x7f080164;
	    public static final int drawableUpperL6 = 0x7f080198;
	    public static final int drawableUpperL7 = 0x7f0801cc;
	    public static final int drawableUpperL8 = 0x7f080200;
	    public static final int drawableUpperL9 = 0x7f080234;
	    /**
	     * The M group uses base 0x2d. M3 is 0x2d + 0xd0 = 0xfd, two below P3 at 0x100.
	     */
	    public static final int drawableUpperM = 0x7f08002d;
	    public static final int drawableUpperM0 = 0x7f080061;
	    public static final int drawableUpperM1 = 0x7f080095;
	    public static final int drawableUpperM2 = 0x7f0800c9;
	    public static final int drawableUpperM3 = 0x7f0800fd;
	    public static final int drawableUpperM4 = 0x7f080131;
	    public static final int drawableUpperM5 = 0x7f080165;
	    public static final int drawableUpperM6 = 0x7f080199;
	    public static final int drawableUpperM7 = 0x7f0801cd;
	    public static final int drawableUpperM8 = 0x7f080201;
	    public static final int drawableUpperM9 = 0x7f080235;
	    /**
	     * The N group uses base 0x2e. N6 is 0x2e + 7 × 0x34 = 0x2e + 0x16c = 0x19a.
	     */
	    public static final int drawableUpperN = 0x7f08002e;
	    public static final int drawableUpperN0 = 0x7f080062;
	    public static final int drawableUpperN1 = 0x7f080096;
	    public static final int drawableUpperN2 = 0x7f0800ca;
	    public static final int drawableUpperN3 = 0x7f0800fe;
	    public static final int drawableUpperN4 = 0x7f080132;
	    public static final int drawableUpperN5 = 0x7f080166;
	    public static final int drawableUpperN6 = 0x7f08019a;
	    public static final int drawableUpperN7 = 0x7f0801ce;
	    public static final int drawableUpperN8 = 0x7f080202;
	    public static final int drawableUpperN9 = 0x7f080236;
	    /**
	     * The O group uses base 0x2f. O3 is 0x2f + 0xd0 = 0xff and O4 is 0xff + 0x34 = 0x133. This
	     * shows that stepping one digit always moves the offset by 0x34, whatever the letter.
	     */
	    public static final int drawableUpperO = 0x7f08002f;
	    public static final int drawableUpperO0 = 0x7f080063;
	    public static final int drawableUpperO1 = 0x7f080097;
	    public static final int drawableUpperO2 = 0x7f0800cb;
	    public static final int drawableUpperO3 = 0x7f0800ff;
	    public static final int drawableUpperO4 = 0x7f080133;
	    public static final int drawableUpperO5 = 0x7f080167;
	    public static final int drawableUpperO6 = 0x7f08019b;
	    public static final int drawableUpperO7 = 0x7f0801cf;
	    public static final int drawableUpperO8 = 0x7f080203;
	    public static final int drawableUpperO9 = 0x7f080237;
	    /**
	     * The P group uses base 0x30. P3 is 0x30 + 0xd0 = 0x100, directly after drawableUpperO3.
	     */
	    public static final int drawableUpperP = 0x7f080030;
	    public static final int drawableUpperP0 = 0x7f080064;
	    public static final int drawableUpperP1 = 0x7f080098;
	    public static final int drawableUpperP2 = 0x7f0800cc;
	    public static final int drawableUpperP3 = 0x7f080100;
	    public static final int drawableUpperP4 = 0x7f080134;
	    public static final int drawableUpperP5 = 0x7f080168;
	    public static final int drawableUpperP6 = 0x7f08019c;
	    public static final int drawableUpperP7 = 0x7f0801d0;
	    public static final int drawableUpperP8 = 0x7f080204;
	    public static final int drawableUpperP9 = 0x7f080238;
	    /**
	     * The Q group uses base 0x31. Q7 is 0x31 + 8 × 0x34 = 0x31 + 0x1a0 = 0x1d1.
	     */
	    public static final int drawableUpperQ = 0x7f080031;
	    public static final int drawableUpperQ0 = 0x7f080065;
	    public static final int drawableUpperQ1 = 0x7f080099;
	    public static final int drawableUpperQ2 = 0x7f0800cd;
	    public static final int drawableUpperQ3 = 0x7f080101;
	    public static final int drawableUpperQ4 = 0x7f080135;
	    public static final int drawableUpperQ5 = 0x7f080169;
	    public static final int drawableUpperQ6 = 0x7f08019d;
	    public static final int drawableUpperQ7 = 0x7f0801d1;
	    public static final int drawableUpperQ8 = 0x7f080205;
	    public static final int drawableUpperQ9 = 0x7f080239;
	    /**
	     * The R group uses base 0x32. R2 is 0x32 + 3 × 0x34 = 0x32 + 0x9c = 0xce.
	     */
	    public static final int drawableUpperR = 0x7f080032;
	    public static final int drawableUpperR0 = 0x7f080066;
	    public static final int drawableUpperR1 = 0x7f08009a;
	    public static final int drawableUpperR2 = 0x7f0800ce;
	    public static final int drawableUpperR3 = 0x7f080102;
	    public static final int drawableUpperR4 = 0x7f080136;
	    public static final int drawableUpperR5 = 0x7f08016a;
	    public static final int drawableUpperR6 = 0x7f08019e;
	    public static final int drawableUpperR7 = 0x7f0801d2;
	    public static final int drawableUpperR8 = 0x7f080206;
	    public static final int drawableUpperR9 = 0x7f08023a;
	    /**
	     * The S group uses base 0x33. S9 is 0x33 + 10 × 0x34 = 0x33 + 0x208 = 0x23b.
	     */
	    public static final int drawableUpperS = 0x7f080033;
	    public static final int drawableUpperS0 = 0x7f080067;
	    public static final int drawableUpperS1 = 0x7f08009b;
	    public static final int drawableUpperS2 = 0x7f0800cf;
	    public static final int drawableUpperS3 = 0x7f080103;
	    public static final int drawableUpperS4 = 0x7f080137;
	    public static final int drawableUpperS5 = 0x7f08016b;
	    public static final int drawableUpperS6 = 0x7f08019f;
	    public static final int drawableUpperS7 = 0x7f0801d3;
	    public static final int drawableUpperS8 = 0x7f080207;
	    public static final int drawableUpperS9 = 0x7f08023b;
	    /**
	     * The T group uses base 0x34, equal to the stride itself. As a result T0 is exactly 2 ×
	     * 0x34 = 0x68.
	     */
	    public static final int drawableUpperT = 0x7f080034;
	    public static final int drawableUpperT0 = 0x7f080068;
	    public static final int drawableUpperT1 = 0x7f08009c;
	    public static final int drawableUpperT2 = 0x7f0800d0;
	    public static final int drawableUpperT3 = 0x7f080104;
	    public static final int drawableUpperT4 = 0x7f080138;
	    public static final int drawableUpperT5 = 0x7f08016c;
	    public static final int drawableUpperT6 = 0x7f0801a0;
	    public static final int drawableUpperT7 = 0x7f0801d4;
	    public static final int drawableUpperT8 = 0x7f080208;
	    public static final int drawableUpperT9 = 0x7f08023c;
	    /**
	     * The U group uses base 0x35. U4 is 0x35 + 5 × 0x34 = 0x35 + 0x104 = 0x139.
	     */
	    public static final int drawableUpperU = 0x7f080035;
	    public static final int drawableUpperU0 = 0x7f080069;
	    public static final int drawableUpperU1 = 0x7f08009d;
	    public static final int drawableUpperU2 = 0x7f0800d1;
	    public static final int drawableUpperU3 = 0x7f080105;
	    public static final int drawableUpperU4 = 0x7f080139;
	    public static final int drawableUpperU5 = 0x7f08016d;
	    public static final int drawableUpperU6 = 0x7f0801a1;
	    public static final int drawableUpperU7 = 0x7f0801d5;
	    public static final int drawableUpperU8 = 0x7f080209;
	    public static final int drawableUpperU9 = 0x7f08023d;
	    /**
	     * The V group uses base 0x36. V6 is 0x36 + 0x16c = 0x1a2.
	     */
	    public static final int drawableUpperV = 0x7f080036;
	    public static final int drawableUpperV0 = 0x7f08006a;
	    public static final int drawableUpperV1 = 0x7f08009e;
	    public static final int drawableUpperV2 = 0x7f0800d2;
	    public static final int drawableUpperV3 = 0x7f080106;
	    public static final int drawableUpperV4 = 0x7f08013a;
	    public static final int drawableUpperV5 = 0x7f08016e;
	    public static final int drawableUpperV6 = 0x7f0801a2;
	    public static final int drawableUpperV7 = 0x7f0801d6;
	    public static final int drawableUpperV8 = 0x7f08020a;
	    public static final int drawableUpperV9 = 0x7f08023e;
	    /**
	     * The W group uses base 0x37. W1 is 0x37 + 0x68 = 0x9f, one below X1 at 0xa0.
	     */
	    public static final int drawableUpperW = 0x7f080037;
	    public static final int drawableUpperW0 = 0x7f08006b;
	    public static final int drawableUpperW1 = 0x7f08009f;
	    public static final int drawableUpperW2 = 0x7f0800d3;
	    public static final int drawableUpperW3 = 0x7f080107;
	    public static final int drawableUpperW4 = 0x7f08013b;
	    public static final int drawableUpperW5 = 0x7f08016f;
	    public static final int drawableUpperW6 = 0x7f0801a3;
	    public static final int drawableUpperW7 = 0x7f0801d7;
	    public static final int drawableUpperW8 = 0x7f08020b;
	    public static final int drawableUpperW9 = 0x7f08023f;
	    /**
	     * The X group uses base 0x38. X8 is 0x38 + 9 × 0x34 = 0x38 + 0x1d4 = 0x20c.
	     */
	    public static final int drawableUpperX = 0x7f080038;
	    public static final int drawableUpperX0 = 0x7f08006c;
	    public static final int drawableUpperX1 = 0x7f0800a0;
	    public static final int drawableUpperX2 = 0x7f0800d4;
	    public static final int drawableUpperX3 = 0x7f080108;
	    public static final int drawableUpperX4 = 0x7f08013c;
	    public static final int drawableUpperX5 = 0x7f080170;
	    public static final int drawableUpperX6 = 0x7f0801a4;
	    public static final int drawableUpperX7 = 0x7f0801d8;
	    public static final int drawableUpperX8 = 0x7f08020c;
	    public static final int drawableUpperX9 = 0x7f080240;
	    /**
	     * The Y group uses base 0x39. Y5 is 0x39 + 0x138 = 0x171.
	     */
	    public static final int drawableUpperY = 0x7f080039;
	    public static final int drawableUpperY0 = 0x7f08006d;
	    public static final int drawableUpperY1 = 0x7f0800a1;
	    public static final int drawableUpperY2 = 0x7f0800d5;
	    public static final int drawableUpperY3 = 0x7f080109;
	    public static final int drawableUpperY4 = 0x7f08013d;
	    public static final int drawableUpperY5 = 0x7f080171;
	    public static final int drawableUpperY6 = 0x7f0801a5;
	    public static final int drawableUpperY7 = 0x7f0801d9;
	    public static final int drawableUpperY8 = 0x7f08020d;
	    public static final int drawableUpperY9 = 0x7f080241;
	    /**
	     * The Z group uses base 0x3a, the last bare offset. Z9 at 0x3a + 0x208 = 0x242 is the
	     * highest digit-suffixed value in the class. Each Z entry is followed at the next offset
	     * by the Lower A entry one step higher: Z0 at 0x6e is followed by LowerA1 at 0x6f.
	     */
	    public static final int drawableUpperZ = 0x7f08003a;
	    public static final int drawableUpperZ0 = 0x7f08006e;
	    public static final int drawableUpperZ1 = 0x7f0800a2;
	    public static final int drawableUpperZ2 = 0x7f0800d6;
	    public static final int drawableUpperZ3 = 0x7f08010a;
	    public static final int drawableUpperZ4 = 0x7f08013e;
	    public static final int drawableUpperZ5 = 0x7f080172;
	    public static final int drawableUpperZ6 = 0x7f0801a6;
	    public static final int drawableUpperZ7 = 0x7f0801da;
	    public static final int drawableUpperZ8 = 0x7f08020e;
	    public static final int drawableUpperZ9 = 0x7f080242;
	    /**
	     * The Lower names start the whole block at base 0x07, the smallest offset here.
	     * drawableLowerA0 is 0x07 + 0x34 = 0x3b, right after drawableUpperZ at 0x3a. The
	     * a-suffixed entry behaves as an eleventh step: 0x07 + 11 × 0x34 = 0x07 + 0x23c = 0x243.
	     */
	    public static final int drawableLowerA = 0x7f080007;
	    public static final int drawableLowerA0 = 0x7f08003b;
	    public static final int drawableLowerA1 = 0x7f08006f;
	    public static final int drawableLowerA2 = 0x7f0800a3;
	    public static final int drawableLowerA3 = 0x7f0800d7;
	    public static final int drawableLowerA4 = 0x7f08010b;
	    public static final int drawableLowerA5 = 0x7f08013f;
	    public static final int drawableLowerA6 = 0x7f080173;
	    public static final int drawableLowerA7 = 0x7f0801a7;
	    public static final int drawableLowerA8 = 0x7f0801db;
	    public static final int drawableLowerA9 = 0x7f08020f;
	    public static final int drawableLowerAa = 0x7f080243;
	    /**
	     * The b group uses base 0x08. B9 is 0x08 + 0x208 = 0x210, and Ba is 0x08 + 0x23c = 0x244,
	     * one above LowerAa.
	     */
	    public static final int drawableLowerB = 0x7f080008;
	    public static final int drawableLowerB0 = 0x7f08003c;
	    public static final int drawableLowerB1 = 0x7f080070;
	    public static final int drawableLowerB2 = 0x7f0800a4;
	    public static final int drawableLowerB3 = 0x7f0800d8;
	    public static final int drawableLowerB4 = 0x7f08010c;
	    public static final int drawableLowerB5 = 0x7f080140;
	    public static final int drawableLowerB6 = 0x7f080174;
	    public static final int drawableLowerB7 = 0x7f0801a8;
	    public static final int drawableLowerB8 = 0x7f0801dc;
	    public static final int drawableLowerB9 = 0x7f080210;
	    public static final int drawableLowerBa = 0x7f080244;
	    /**
	     * The c group uses base 0x09. C4 is 0x09 + 5 × 0x34 = 0x09 + 0x104 = 0x10d. Ca at 0x245
	     * continues the a-suffixed run.
	     */
	    public static final int drawableLowerC = 0x7f080009;
	    public static final int drawableLowerC0 = 0x7f08003d;
	    public static final int drawableLowerC1 = 0x7f080071;
	    public static final int drawableLowerC2 = 0x7f0800a5;
	    public static final int drawableLowerC3 = 0x7f0800d9;
	    public static final int drawableLowerC4 = 0x7f08010d;
	    public static final int drawableLowerC5 = 0x7f080141;
	    public static final int drawableLowerC6 = 0x7f080175;
	    public static final int drawableLowerC7 = 0x7f0801a9;
	    public static final int drawableLowerC8 = 0x7f0801dd;
	    public static final int drawableLowerC9 = 0x7f080211;
	    public static final int drawableLowerCa = 0x7f080245;
	    /**
	     * The d group uses base 0x0a. D6 is 0x0a + 0x16c = 0x176.
	     */
	    public static final int drawableLowerD = 0x7f08000a;
	    public static final int drawableLowerD0 = 0x7f08003e;
	    public static final int drawableLowerD1 = 0x7f080072;
	    public static final int drawableLowerD2 = 0x7f0800a6;
	    public static final int drawableLowerD3 = 0x7f0800da;
	    public static final int drawableLowerD4 = 0x7f08010e;
	    public static final int drawableLowerD5 = 0x7f080142;
	    public static final int drawableLowerD6 = 0x7f080176;
	    public static final int drawableLowerD7 = 0x7f0801aa;
	    public static final int drawableLowerD8 = 0x7f0801de;
	    public static final int drawableLowerD9 = 0x7f080212;
	    public static final int drawableLowerDa = 0x7f080246;
	    /**
	     * The e group uses base 0x0b. E3 is 0x0b + 0xd0 = 0xdb.
	     */
	    public static final int drawableLowerE = 0x7f08000b;
	    public static final int drawableLowerE0 = 0x7f08003f;
	    public static final int drawableLowerE1 = 0x7f080073;
	    public static final int drawableLowerE2 = 0x7f0800a7;
	    public static final int drawableLowerE3 = 0x7f0800db;
	    public static final int drawableLowerE4 = 0x7f08010f;
	    public static final int drawableLowerE5 = 0x7f080143;
	    public static final int drawableLowerE6 = 0x7f080177;
	    public static final int drawableLowerE7 = 0x7f0801ab;
	    public static final int drawableLowerE8 = 0x7f0801df;
	    public static final int drawableLowerE9 = 0x7f080213;
	    public static final int drawableLowerEa = 0x7f080247;
	    /**
	     * The f group uses base 0x0c. F7 is 0x0c + 0x1a0 = 0x1ac.
	     */
	    public static final int drawableLowerF = 0x7f08000c;
	    public static final int drawableLowerF0 = 0x7f080040;
	    public static final int drawableLowerF1 = 0x7f080074;
	    public static final int drawableLowerF2 = 0x7f0800a8;
	    public static final int drawableLowerF3 = 0x7f0800dc;
	    public static final int drawableLowerF4 = 0x7f080110;
	    public static final int drawableLowerF5 = 0x7f080144;
	    public static final int drawableLowerF6 = 0x7f080178;
	    public static final int drawableLowerF7 = 0x7f0801ac;
	    public static final int drawableLowerF8 = 0x7f0801e0;
	    public static final int drawableLowerF9 = 0x7f080214;
	    public static final int drawableLowerFa = 0x7f080248;
	    /**
	     * The g group uses base 0x0d. G8 is 0x0d + 0x1d4 = 0x1e1.
	     */
	    public static final int drawableLowerG = 0x7f08000d;
	    public static final int drawableLowerG0 = 0x7f080041;
	    public static final int drawableLowerG1 = 0x7f080075;
	    public static final int drawableLowerG2 = 0x7f0800a9;
	    public static final int drawableLowerG3 = 0x7f0800dd;
	    public static final int drawableLowerG4 = 0x7f080111;
	    public static final int drawableLowerG5 = 0x7f080145;
	    public static final int drawableLowerG6 = 0x7f080179;
	    public static final int drawableLowerG7 = 0x7f0801ad;
	    public static final int drawableLowerG8 = 0x7f0801e1;
	    public static final int drawableLowerG9 = 0x7f080215;
	    public static final int drawableLowerGa = 0x7f080249;
	    /**
	     * The h group uses base 0x0e. H1 is 0x0e + 0x68 = 0x76.
	     */
	    public static final int drawableLowerH = 0x7f08000e;
	    public static final int drawableLowerH0 = 0x7f080042;
	    public static final int drawableLowerH1 = 0x7f080076;
	    public static final int drawableLowerH2 = 0x7f0800aa;
	    public static final int drawableLowerH3 = 0x7f0800de;
	    public static final int drawableLowerH4 = 0x7f080112;
	    public static final int drawableLowerH5 = 0x7f080146;
	    public static final int drawableLowerH6 = 0x7f08017a;
	    public static final int drawableLowerH7 = 0x7f0801ae;
	    public static final int drawableLowerH8 = 0x7f0801e2;
	    public static final int drawableLowerH9 = 0x7f080216;
	    public static final int drawableLowerHa = 0x7f08024a;
	    /**
	     * The i group uses base 0x0f. Ia is 0x0f + 0x23c = 0x24b, the largest offset in
	     * DrawableIds2. The a-suffixed run covers only the first nine Lower letters, from 0x243
	     * through 0x24b. Any new a-suffixed entry for j would therefore take 0x24c.
	     */
	    public static final int drawableLowerI = 0x7f08000f;
	    public static final int drawableLowerI0 = 0x7f080043;
	    public static final int drawableLowerI1 = 0x7f080077;
	    public static final int drawableLowerI2 = 0x7f0800ab;
	    public static final int drawableLowerI3 = 0x7f0800df;
	    public static final int drawableLowerI4 = 0x7f080113;
	    public static final int drawableLowerI5 = 0x7f080147;
	    public static final int drawableLowerI6 = 0x7f08017b;
	    public static final int drawableLowerI7 = 0x7f0801af;
	    public static final int drawableLowerI8 = 0x7f0801e3;
	    public static final int drawableLowerI9 = 0x7f080217;
	    public static final int drawableLowerIa = 0x7f08024b;
	    /**
	     * The j group uses base 0x10. J9 is 0x10 + 0x208 = 0x218. From here on the Lower groups
	     * have eleven entries, not twelve.
	     */
	    public static final int drawableLowerJ = 0x7f080010;
	    public static final int drawableLowerJ0 = 0x7f080044;
	    public static final int drawableLowerJ1 = 0x7f080078;
	    public static final int drawableLowerJ2 = 0x7f0800ac;
	    public static final int drawableLowerJ3 = 0x7f0800e0;
	    public static final int drawableLowerJ4 = 0x7f080114;
	    public static final int drawableLowerJ5 = 0x7f080148;
	    public static final int drawableLowerJ6 = 0x7f08017c;
	    public static final int drawableLowerJ7 = 0x7f0801b0;
	    public static final int drawableLowerJ8 = 0x7f0801e4;
	    public static final int drawableLowerJ9 = 0x7f080218;
	    /**
	     * The k group uses base 0x11. K2 is 0x11 + 0x9c = 0xad.
	     */
	    public static final int drawableLowerK = 0x7f080011;
	    public static final int drawableLowerK0 = 0x7f080045;
	    public static final int drawableLowerK1 = 0x7f080079;
	    public static final int drawableLowerK2 = 0x7f0800ad;
	    public static final int drawableLowerK3 = 0x7f0800e1;
	    public static final int drawableLowerK4 = 0x7f080115;
	    public static final int drawableLowerK5 = 0x7f080149;
	    public static final int drawableLowerK6 = 0x7f08017d;
	    public static final int drawableLowerK7 = 0x7f0801b1;
	    public static final int drawableLowerK8 = 0x7f0801e5;
	    public static final int drawableLowerK9 = 0x7f080219;
	    /**
	     * The l group uses base 0x12. L5 is 0x12 + 6 × 0x34 = 0x12 + 0x138 = 0x14a.
	     */
	    public static final int drawableLowerL = 0x7f080012;
	    public static final int drawableLowerL0 = 0x7f080046;
	    public static final int drawableLowerL1 = 0x7f08007a;
	    public static final int drawableLowerL2 = 0x7f0800ae;
	    public static final int drawableLowerL3 = 0x7f0800e2;
	    public static final int drawableLowerL4 = 0x7f080116;
	    public static final int drawableLowerL5 = 0x7f08014a;
	    public static final int drawableLowerL6 = 0x7f08017e;
	    public static final int drawableLowerL7 = 0x7f0801b2;
	    public static final int drawableLowerL8 = 0x7f0801e6;
	    public static final int drawableLowerL9 = 0x7f08021a;
	    /**
	     * The m group uses base 0x13. M0 is 0x13 + 0x34 = 0x47.
	     */
	    public static final int drawableLowerM = 0x7f080013;
	    public static final int drawableLowerM0 = 0x7f080047;
	    public static final int drawableLowerM1 = 0x7f08007b;
	    public static final int drawableLowerM2 = 0x7f0800af;
	    public static final int drawableLowerM3 = 0x7f0800e3;
	    public static final int drawableLowerM4 = 0x7f080117;
	    public static final int drawableLowerM5 = 0x7f08014b;
	    public static final int drawableLowerM6 = 0x7f08017f;
	    public static final int drawableLowerM7 = 0x7f0801b3;
	    public static final int drawableLowerM8 = 0x7f0801e7;
	    public static final int drawableLowerM9 = 0x7f08021b;
	    /**
	     * The n group uses base 0x14. N7 is 0x14 + 0x1a0 = 0x1b4.
	     */
	    public static final int drawableLowerN = 0x7f080014;
	    public static final int drawableLowerN0 = 0x7f080048;
	    public static final int drawableLowerN1 = 0x7f08007c;
	    public static final int drawableLowerN2 = 0x7f0800b0;
	    public static final int drawableLowerN3 = 0x7f0800e4;
	    public static final int drawableLowerN4 = 0x7f080118;
	    public static final int drawableLowerN5 = 0x7f08014c;
	    public static final int drawableLowerN6 = 0x7f080180;
	    public static final int drawableLowerN7 = 0x7f0801b4;
	    public static final int drawableLowerN8 = 0x7f0801e8;
	    public static final int drawableLowerN9 = 0x7f08021c;
	    /**
	     * The o group uses base 0x15. O4 is 0x15 + 0x104 = 0x119.
	     */
	    public static final int drawableLowerO = 0x7f080015;
	    public static final int drawableLowerO0 = 0x7f080049;
	    public static final int drawableLowerO1 = 0x7f08007d;
	    public static final int drawableLowerO2 = 0x7f0800b1;
	    public static final int drawableLowerO3 = 0x7f0800e5;
	    public static final int drawableLowerO4 = 0x7f080119;
	    public static final int drawableLowerO5 = 0x7f08014d;
	    public static final int drawableLowerO6 = 0x7f080181;
	    public static final int drawableLowerO7 = 0x7f0801b5;
	    public static final int drawableLowerO8 = 0x7f0801e9;
	    public static final int drawableLowerO9 = 0x7f08021d;
	    /**
	     * The p group uses base 0x16. P8 is 0x16 + 0x1d4 = 0x1ea.
	     */
	    public static final int drawableLowerP = 0x7f080016;
	    public static final int drawableLowerP0 = 0x7f08004a;
	    public static final int drawableLowerP1 = 0x7f08007e;
	    public static final int drawableLowerP2 = 0x7f0800b2;
	    public static final int drawableLowerP3 = 0x7f0800e6;
	    public static final int drawableLowerP4 = 0x7f08011a;
	    public static final int drawableLowerP5 = 0x7f08014e;
	    public static final int drawableLowerP6 = 0x7f080182;
	    public static final int drawableLowerP7 = 0x7f0801b6;
	    public static final int drawableLowerP8 = 0x7f0801ea;
	    public static final int drawableLowerP9 = 0x7f08021e;
	    /**
	     * The q group uses base 0x17. Q6 is 0x17 + 0x16c = 0x183.
	     */
	    public static final int drawableLowerQ = 0x7f080017;
	    public static final int drawableLowerQ0 = 0x7f08004b;
	    public static final int drawableLowerQ1 = 0x7f08007f;
	    public static final int drawableLowerQ2 = 0x7f0800b3;
	    public static final int drawableLowerQ3 = 0x7f0800e7;
	    public static final int drawableLowerQ4 = 0x7f08011b;
	    public static final int drawableLowerQ5 = 0x7f08014f;
	    public static final int drawableLowerQ6 = 0x7f080183;
	    public static final int drawableLowerQ7 = 0x7f0801b7;
	    public static final int drawableLowerQ8 = 0x7f0801eb;
	    public static final int drawableLowerQ9 = 0x7f08021f;
	    /**
	     * The r group uses base 0x18. R3 is 0x18 + 0xd0 = 0xe8.
	     */
	    public static final int drawableLowerR = 0x7f080018;
	    public static final int drawableLowerR0 = 0x7f08004c;
	    public static final int drawableLowerR1 = 0x7f080080;
	    public static final int drawableLowerR2 = 0x7f0800b4;
	    public static final int drawableLowerR3 = 0x7f0800e8;
	    public static final int drawableLowerR4 = 0x7f08011c;
	    public static final int drawableLowerR5 = 0x7f080150;
	    public static final int drawableLowerR6 = 0x7f080184;
	    public static final int drawableLowerR7 = 0x7f0801b8;
	    public static final int drawableLowerR8 = 0x7f0801ec;
	    public static final int drawableLowerR9 = 0x7f080220;
	    /**
	     * The s group uses base 0x19. S1 is 0x19 + 0x68 = 0x81.
	     */
	    public static final int drawableLowerS = 0x7f080019;
	    public static final int drawableLowerS0 = 0x7f08004d;
	    public static final int drawableLowerS1 = 0x7f080081;
	    public static final int drawableLowerS2 = 0x7f0800b5;
	    public static final int drawableLowerS3 = 0x7f0800e9;
	    public static final int drawableLowerS4 = 0x7f08011d;
	    public static final int drawableLowerS5 = 0x7f080151;
	    public static final int drawableLowerS6 = 0x7f080185;
	    public static final int drawableLowerS7 = 0x7f0801b9;
	    public static final int drawableLowerS8 = 0x7f0801ed;
	    public static final int drawableLowerS9 = 0x7f080221;
	    /**
	     * The t group uses base 0x1a. T5 is 0x1a + 0x138 = 0x152. That low half matches
	     * DimenIds.dimenUpperA5, but the two full ints differ because the high halves 0x7f08 and
	     * 0x7f09 differ.
	     */
	    public static final int drawableLowerT = 0x7f08001a;
	    public static final int drawableLowerT0 = 0x7f08004e;
	    public static final int drawableLowerT1 = 0x7f080082;
	    public static final int drawableLowerT2 = 0x7f0800b6;
	    public static final int drawableLowerT3 = 0x7f0800ea;
	    public static final int drawableLowerT4 = 0x7f08011e;
	    public static final int drawableLowerT5 = 0x7f080152;
	    public static final int drawableLowerT6 = 0x7f080186;
	    public static final int drawableLowerT7 = 0x7f0801ba;
	    public static final int drawableLowerT8 = 0x7f0801ee;
	    public static final int drawableLowerT9 = 0x7f080222;
	    /**
	     * The u group uses base 0x1b. U9 is 0x1b + 0x208 = 0x223.
	     */
	    public static final int drawableLowerU = 0x7f08001b;
	    public static final int drawableLowerU0 = 0x7f08004f;
	    public static final int drawableLowerU1 = 0x7f080083;
	    public static final int drawableLowerU2 = 0x7f0800b7;
	    public static final int drawableLowerU3 = 0x7f0800eb;
	    public static final int drawableLowerU4 = 0x7f08011f;
	    public static final int drawableLowerU5 = 0x7f080153;
	    public static final int drawableLowerU6 = 0x7f080187;
	    public static final int drawableLowerU7 = 0x7f0801bb;
	    public static final int drawableLowerU8 = 0x7f0801ef;
	    public static final int drawableLowerU9 = 0x7f080223;
	    /**
	     * The v group uses base 0x1c. V2 is 0x1c + 0x9c = 0xb8.
	     */
	    public static final int drawableLowerV = 0x7f08001c;
	    public static final int drawableLowerV0 = 0x7f080050;
	    public static final int drawableLowerV1 = 0x7f080084;
	    public static final int drawableLowerV2 = 0x7f0800b8;
	    public static final int drawableLowerV3 = 0x7f0800ec;
	    public static final int drawableLowerV4 = 0x7f080120;
	    public static final int drawableLowerV5 = 0x7f080154;
	    public static final int drawableLowerV6 = 0x7f080188;
	    public static final int drawableLowerV7 = 0x7f0801bc;
	    public static final int drawableLowerV8 = 0x7f0801f0;
	    public static final int drawableLowerV9 = 0x7f080224;
	    /**
	     * The w group uses base 0x1d. W4 is 0x1d + 0x104 = 0x121.
	     */
	    public static final int drawableLowerW = 0x7f08001d;
	    public static final int drawableLowerW0 = 0x7f080051;
	    public static final int drawableLowerW1 = 0x7f080085;
	    public static final int drawableLowerW2 = 0x7f0800b9;
	    public static final int drawableLowerW3 = 0x7f0800ed;
	    public static final int drawableLowerW4 = 0x7f080121;
	    public static final int drawableLowerW5 = 0x7f080155;
	    public static final int drawableLowerW6 = 0x7f080189;
	    public static final int drawableLowerW7 = 0x7f0801bd;
	    public static final int drawableLowerW8 = 0x7f0801f1;
	    public static final int drawableLowerW9 = 0x7f080225;
	    /**
	     * The x group uses base 0x1e. X6 is 0x1e + 0x16c = 0x18a.
	     */
	    public static final int drawableLowerX = 0x7f08001e;
	    public static final int drawableLowerX0 = 0x7f080052;
	    public static final int drawableLowerX1 = 0x7f080086;
	    public static final int drawableLowerX2 = 0x7f0800ba;
	    public static final int drawableLowerX3 = 0x7f0800ee;
	    public static final int drawableLowerX4 = 0x7f080122;
	    public static final int drawableLowerX5 = 0x7f080156;
	    public static final int drawableLowerX6 = 0x7f08018a;
	    public static final int drawableLowerX7 = 0x7f0801be;
	    public static final int drawableLowerX8 = 0x7f0801f2;
	    public static final int drawableLowerX9 = 0x7f080226;
	    /**
	     * The y group uses base 0x1f. Y8 is 0x1f + 0x1d4 = 0x1f3.
	     */
	    public static final int drawableLowerY = 0x7f08001f;
	    public static final int drawableLowerY0 = 0x7f080053;
	    public static final int drawableLowerY1 = 0x7f080087;
	    public static final int drawableLowerY2 = 0x7f0800bb;
	    public static final int drawableLowerY3 = 0x7f0800ef;
	    public static final int drawableLowerY4 = 0x7f080123;
	    public static final int drawableLowerY5 = 0x7f080157;
	    public static final int drawableLowerY6 = 0x7f08018b;
	    public static final int drawableLowerY7 = 0x7f0801bf;
	    public static final int drawableLowerY8 = 0x7f0801f3;
	    public static final int drawableLowerY9 = 0x7f080227;
	    /**
	     * The z group uses base 0x20, the last Lower base. Its digit entries each sit directly
	     * below the matching Upper A entry. For example Z9 at 0x228 is followed by drawableUpperA9
	     * at 0x229, which is what lets the 52 bases tile each stride without gaps.
	     */
	    public static final int drawableLowerZ = 0x7f080020;
	    public static final int drawableLowerZ0 = 0x7f080054;
	    public static final int drawableLowerZ1 = 0x7f080088;
	    public static final int drawableLowerZ2 = 0x7f0800bc;
	    public static final int drawableLowerZ3 = 0x7f0800f0;
	    public static final int drawableLowerZ4 = 0x7f080124;
	    public static final int drawableLowerZ5 = 0x7f080158;
	    public static final int drawableLowerZ6 = 0x7f08018c;
	    public static final int drawableLowerZ7 = 0x7f0801c0;
	    public static final int drawableLowerZ8 = 0x7f0801f4;
	    public static final int drawableLowerZ9 = 0x7f080228;

	    /**
	     * The private constructor means DrawableIds2 can never be instantiated. Code only ever
	     * reads its static constants through the class name.
	     */
	    private DrawableIds2() {}
	}

	/**
	 * Holds dimension IDs that share the high half 0x7f09. They use the same 0x34 stride per digit
	 * suffix as DrawableIds2, so they follow the same offset arithmetic under a different prefix.
	 */
	public static final class DimenIds {
	    /**
	     * The bare entry sits at offset 0x1a. Adding one stride gives dimenUpperA0 = 0x1a + 0x34 =
	     * 0x4e, and each further digit adds another 0x34.
	     */
	    public static final int dimenUpperA = 0x7f09001a;
	    public static final int dimenUpperA0 = 0x7f09004e;
	    public static final int dimenUpperA1 = 0x7f090082;
	    public static final int dimenUpperA2 = 0x7f0900b6;
	    public static final int dimenUpperA3 = 0x7f0900ea;
	    public static final int dimenUpperA4 = 0x7f09011e;
	    /**
	     * This is the sixth step past A0: 0x1a + 6 × 0x34 = 0x1a + 0x138 = 0x152, the highest
	     * dimension offset in this class.
	     */
	    public static final int dimenUpperA5 = 0x7f090152;
	}
}
