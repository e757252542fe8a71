/*
 * Defines integer identifier constants in three nested holder classes, Color2, Dimen and Drawable,
 * with no behavior, shared state or call order of their own. Every value in a group has the same
 * upper sixteen bits: 0x7f04 for Color2, 0x7f05 for Dimen and 0x7f06 for Drawable. The lower
 * sixteen bits follow a regular formula per group, a letter index plus fifty-two times a suffix
 * step, with Dimen simply counting up by one. Each constant is a static final int set from a
 * literal, so Java treats it as a constant variable. Other classes get the value copied in at
 * compile time and may use it as a switch case label, which means changing a value needs those
 * classes recompiled.
 */
package app.resources;

/** Nested groups of resource id constants. */
public final class ResourceIds {

  public static final class Color2 {
    /**
     * The private constructor leaves the class as a namespace for its static constants; code
     * outside it cannot call new Color2(), and fields are read as Color2.colorJ and so on.
     */
    private Color2() {
    }

    public static final int colorId = 0x7f0402e0;

    /**
     * Suffix e is the last step, 15: 8 + 15 * 52 = 788, or 0x314. Since step 15 is the top step
     * and Z is the top letter, no Color2 lower half exceeds 25 + 780 = 805.
     */
    public static final int colorIe = 0x7f040314;

    /**
     * The bare letter is step 0, so the lower half is just the letter index, 9 (0x009). Each later
     * J entry adds 52 (0x34) to the one before it in step order.
     */
    public static final int colorJ = 0x7f040009;
    /**
     * Digit 0 is step 1, not step 0, because the bare letter already holds step 0; that is why
     * this is 9 + 52 = 61 (0x03d) rather than 9.
     */
    public static final int colorJ0 = 0x7f04003d;
    public static final int colorJ1 = 0x7f040071;
    public static final int colorJ2 = 0x7f0400a5;
    public static final int colorJ3 = 0x7f0400d9;

    /**
     * colorJ4 is step 5: 9 + 5 * 52 = 269, written 0x10d. The hex crosses a 256 boundary between
     * J3 and J4, so checking a value is easier in decimal than by eye in hex.
     */
    public static final int colorJ4 = 0x7f04010d;
    public static final int colorJ5 = 0x7f040141;
    public static final int colorJ6 = 0x7f040175;
    public static final int colorJ7 = 0x7f0401a9;
    public static final int colorJ8 = 0x7f0401dd;

    /**
     * colorJ9 is step 10 (9 + 520 = 529, 0x211). The letter suffixes follow directly, so colorJa
     * takes step 11 at 9 + 572 = 581 (0x245), with no gap between digit and letter suffixes.
     */
    public static final int colorJ9 = 0x7f040211;
    public static final int colorJa = 0x7f040245;
    public static final int colorJb = 0x7f040279;
    public static final int colorJc = 0x7f0402ad;
    public static final int colorJd = 0x7f0402e1;

    /**
     * colorJe closes the J row at step 15 (789, 0x315). The next name, colorK, restarts at step 0
     * with value 10, so values drop sharply between consecutive lines.
     */
    public static final int colorJe = 0x7f040315;
    /**
     * Letter K is index 10, giving 0x00a. Every K entry is this plus 52 times its step; colorK5 is
     * step 6, so 10 + 312 = 322, or 0x142.
     */
    public static final int colorK = 0x7f04000a;
    public static final int colorK0 = 0x7f04003e;
    public static final int colorK1 = 0x7f040072;
    public static final int colorK2 = 0x7f0400a6;

    public static final int colorK3 = 0x7f0400da;
    public static final int colorK4 = 0x7f04010e;
    public static final int colorK5 = 0x7f040142;
    public static final int colorK6 = 0x7f040176;
    public static final int colorK7 = 0x7f0401aa;

    public static final int colorK8 = 0x7f0401de;
    public static final int colorK9 = 0x7f040212;
    public static final int colorKa = 0x7f040246;
    public static final int colorKb = 0x7f04027a;
    public static final int colorKc = 0x7f0402ae;

    public static final int colorKd = 0x7f0402e2;
    public static final int colorKe = 0x7f040316;
    /**
     * Letter L is index 11 (0x00b). Rows interleave by value: the bare J, K and L are 9, 10 and
     * 11, and their 0 suffixes are 61, 62 and 63. Sorting these constants by value therefore
     * groups them by suffix, not by letter.
     */
    public static final int colorL = 0x7f04000b;
    public static final int colorL0 = 0x7f04003f;
    public static final int colorL1 = 0x7f040073;

    public static final int colorL2 = 0x7f0400a7;
    public static final int colorL3 = 0x7f0400db;
    public static final int colorL4 = 0x7f04010f;
    public static final int colorL5 = 0x7f040143;
    public static final int colorL6 = 0x7f040177;

    public static final int colorL7 = 0x7f0401ab;
    public static final int colorL8 = 0x7f0401df;
    public static final int colorL9 = 0x7f040213;
    public static final int colorLa = 0x7f040247;
    public static final int colorLb = 0x7f04027b;

    public static final int colorLc = 0x7f0402af;
    public static final int colorLd = 0x7f0402e3;
    public static final int colorLe = 0x7f040317;
    public static final int colorM = 0x7f04000c;
    public static final int colorM0 = 0x7f040040;

    public static final int colorM1 = 0x7f040074;
    public static final int colorM2 = 0x7f0400a8;
    public static final int colorM3 = 0x7f0400dc;
    public static final int colorM4 = 0x7f040110;
    public static final int colorM5 = 0x7f040144;

    public static final int colorM6 = 0x7f040178;
    public static final int colorM7 = 0x7f0401ac;
    public static final int colorM8 = 0x7f0401e0;
    public static final int colorM9 = 0x7f040214;
    /**
     * Suffix a is step 11 and M is index 12, so 12 + 572 = 584, which matches 0x248.
     */
    public static final int colorMa = 0x7f040248;

    public static final int colorMb = 0x7f04027c;
    public static final int colorMc = 0x7f0402b0;
    public static final int colorMd = 0x7f0402e4;
    public static final int colorMe = 0x7f040318;
    public static final int colorN = 0x7f04000d;

    public static final int colorN0 = 0x7f040041;
    public static final int colorN1 = 0x7f040075;
    public static final int colorN2 = 0x7f0400a9;
    public static final int colorN3 = 0x7f0400dd;
    public static final int colorN4 = 0x7f040111;

    public static final int colorN5 = 0x7f040145;
    public static final int colorN6 = 0x7f040179;
    public static final int colorN7 = 0x7f0401ad;
    public static final int colorN8 = 0x7f0401e1;
    public static final int colorN9 = 0x7f040215;

    public static final int colorNa = 0x7f040249;
    public static final int colorNb = 0x7f04027d;
    public static final int colorNc = 0x7f0402b1;
    public static final int colorNd = 0x7f0402e5;
    public static final int colorNe = 0x7f040319;

    /**
     * Letter O is index 14 (0x00e). colorO3 is step 4 and follows the same stride: 14 + 208 = 222,
     * or 0x0de.
     */
    public static final int colorO = 0x7f04000e;
    public static final int colorO0 = 0x7f040042;
    public static final int colorO1 = 0x7f040076;
    public static final int colorO2 = 0x7f0400aa;

    public static final int colorO3 = 0x7f0400de;
    public static final int colorO4 = 0x7f040112;

    public static final int colorO5 = 0x7f040146;
    public static final int colorO6 = 0x7f04017a;
    public static final int colorO7 = 0x7f0401ae;

    public static final int colorO8 = 0x7f0401e2;
    public static final int colorO9 = 0x7f040216;

    public static final int colorOa = 0x7f04024a;
    public static final int colorOb = 0x7f04027e;

    public static final int colorOc = 0x7f0402b2;
    public static final int colorOd = 0x7f0402e6;

    public static final int colorOe = 0x7f04031a;
    public static final int colorP = 0x7f04000f;

    public static final int colorP0 = 0x7f040043;
    public static final int colorP1 = 0x7f040077;

    public static final int colorP2 = 0x7f0400ab;
    public static final int colorP3 = 0x7f0400df;

    public static final int colorP4 = 0x7f040113;
    public static final int colorP5 = 0x7f040147;

    public static final int colorP6 = 0x7f04017b;
    public static final int colorP7 = 0x7f0401af;

    public static final int colorP8 = 0x7f0401e3;
    public static final int colorP9 = 0x7f040217;

    public static final int colorPa = 0x7f04024b;
    public static final int colorPb = 0x7f04027f;

    public static final int colorPc = 0x7f0402b3;
    public static final int colorPd = 0x7f0402e7;

    public static final int colorPe = 0x7f04031b;
    /**
     * Letter Q is index 16, written 0x010. It is the first bare letter past 0x00f, but the formula
     * is unchanged.
     */
    public static final int colorQ = 0x7f040010;

    public static final int colorQ0 = 0x7f040044;
    public static final int colorQ1 = 0x7f040078;

    public static final int colorQ2 = 0x7f0400ac;
    public static final int colorQ3 = 0x7f0400e0;

    public static final int colorQ4 = 0x7f040114;
    public static final int colorQ5 = 0x7f040148;

    public static final int colorQ6 = 0x7f04017c;
    public static final int colorQ7 = 0x7f0401b0;

    public static final int colorQ8 = 0x7f0401e4;
    public static final int colorQ9 = 0x7f040218;

    public static final int colorQa = 0x7f04024c;
    public static final int colorQb = 0x7f040280;

    public static final int colorQc = 0x7f0402b4;
    public static final int colorQd = 0x7f0402e8;

    public static final int colorQe = 0x7f04031c;
    /**
     * Letter R is index 17 (0x011); for example colorR9 at step 10 is 17 + 520 = 537, matching
     * 0x219.
     */
    public static final int colorR = 0x7f040011;

    public static final int colorR0 = 0x7f040045;
    public static final int colorR1 = 0x7f040079;

    public static final int colorR2 = 0x7f0400ad;
    public static final int colorR3 = 0x7f0400e1;

    public static final int colorR4 = 0x7f040115;
    public static final int colorR5 = 0x7f040149;

    public static final int colorR6 = 0x7f04017d;
    public static final int colorR7 = 0x7f0401b1;

    public static final int colorR8 = 0x7f0401e5;
    public static final int colorR9 = 0x7f040219;

    public static final int colorRa = 0x7f04024d;
    public static final int colorRb = 0x7f040281;

    public static final int colorRc = 0x7f0402b5;
    public static final int colorRd = 0x7f0402e9;

    public static final int colorRe = 0x7f04031d;
    public static final int colorS = 0x7f040012;

    public static final int colorS0 = 0x7f040046;
    public static final int colorS1 = 0x7f04007a;

    public static final int colorS2 = 0x7f0400ae;
    public static final int colorS3 = 0x7f0400e2;

    public static final int colorS4 = 0x7f040116;
    public static final int colorS5 = 0x7f04014a;

    public static final int colorS6 = 0x7f04017e;
    public static final int colorS7 = 0x7f0401b2;

    public static final int colorS8 = 0x7f0401e6;
    public static final int colorS9 = 0x7f04021a;

    public static final int colorSa = 0x7f04024e;
    public static final int colorSb = 0x7f040282;

    public static final int colorSc = 0x7f0402b6;
    public static final int colorSd = 0x7f0402ea;

    public static final int colorSe = 0x7f04031e;
    /**
     * Letter T is index 19 (0x013), and colorTd at step 14 gives 19 + 728 = 747, which is 0x2eb.
     */
    public static final int colorT = 0x7f040013;

    public static final int colorT0 = 0x7f040047;
    public static final int colorT1 = 0x7f04007b;

    public static final int colorT2 = 0x7f0400af;
    public static final int colorT3 = 0x7f0400e3;

    public static final int colorT4 = 0x7f040117;
    public static final int colorT5 = 0x7f04014b;

    public static final int colorT6 = 0x7f04017f;
    public static final int colorT7 = 0x7f0401b3;

    public static final int colorT8 = 0x7f0401e7;
    public static final int colorT9 = 0x7f04021b;

    public static final int colorTa = 0x7f04024f;
    public static final int colorTb = 0x7f040283;

    public static final int colorTc = 0x7f0402b7;
    public static final int colorTd = 0x7f0402eb;

    public static final int colorTe = 0x7f04031f;
    public static final int colorU = 0x7f040014;

    public static final int colorU0 = 0x7f040048;
    public static final int colorU1 = 0x7f04007c;

    public static final int colorU2 = 0x7f0400b0;
    public static final int colorU3 = 0x7f0400e4;

    public static final int colorU4 = 0x7f040118;
    public static final int colorU5 = 0x7f04014c;

    public static final int colorU6 = 0x7f040180;
    public static final int colorU7 = 0x7f0401b4;

    public static final int colorU8 = 0x7f0401e8;
    public static final int colorU9 = 0x7f04021c;

    public static final int colorUa = 0x7f040250;
    public static final int colorUb = 0x7f040284;

    public static final int colorUc = 0x7f0402b8;
    public static final int colorUd = 0x7f0402ec;

    public static final int colorUe = 0x7f040320;
    /**
     * Letter V is index 21 (0x015). colorVc is step 13: 21 + 676 = 697, matching 0x2b9.
     */
    public static final int colorV = 0x7f040015;

    public static final int colorV0 = 0x7f040049;
    public static final int colorV1 = 0x7f04007d;

    public static final int colorV2 = 0x7f0400b1;
    public static final int colorV3 = 0x7f0400e5;

    public static final int colorV4 = 0x7f040119;
    public static final int colorV5 = 0x7f04014d;

    public static final int colorV6 = 0x7f040181;
    public static final int colorV7 = 0x7f0401b5;

    public static final int colorV8 = 0x7f0401e9;
    public static final int colorV9 = 0x7f04021d;

    public static final int colorVa = 0x7f040251;
    public static final int colorVb = 0x7f040285;

    public static final int colorVc = 0x7f0402b9;
    public static final int colorVd = 0x7f0402ed;

    public static final int colorVe = 0x7f040321;
    public static final int colorW = 0x7f040016;

    public static final int colorW0 = 0x7f04004a;
    public static final int colorW1 = 0x7f04007e;

    public static final int colorW2 = 0x7f0400b2;
    public static final int colorW3 = 0x7f0400e6;

    public static final int colorW4 = 0x7f04011a;
    public static final int colorW5 = 0x7f04014e;

    public static final int colorW6 = 0x7f040182;
    public static final int colorW7 = 0x7f0401b6;

    public static final int colorW8 = 0x7f0401ea;
    public static final int colorW9 = 0x7f04021e;

    public static final int colorWa = 0x7f040252;
    public static final int colorWb = 0x7f040286;

    public static final int colorWc = 0x7f0402ba;
    public static final int colorWd = 0x7f0402ee;

    public static final int colorWe = 0x7f040322;
    /**
     * Letter X is index 23 (0x017). colorX6 is step 7: 23 + 364 = 387, matching 0x183.
     */
    public static final int colorX = 0x7f040017;

    public static final int colorX0 = 0x7f04004b;
    public static final int colorX1 = 0x7f04007f;

    public static final int colorX2 = 0x7f0400b3;
    public static final int colorX3 = 0x7f0400e7;

    public static final int colorX4 = 0x7f04011b;
    public static final int colorX5 = 0x7f04014f;

    public static final int colorX6 = 0x7f040183;
    public static final int colorX7 = 0x7f0401b7;

    public static final int colorX8 = 0x7f0401eb;
    public static final int colorX9 = 0x7f04021f;

    public static final int colorXa = 0x7f040253;
    public static final int colorXb = 0x7f040287;

    public static final int colorXc = 0x7f0402bb;
    public static final int colorXd = 0x7f0402ef;

    public static final int colorXe = 0x7f040323;
    public static final int colorY = 0x7f040018;

    public static final int colorY0 = 0x7f04004c;
    public static final int colorY1 = 0x7f040080;

    public static final int colorY2 = 0x7f0400b4;
    public static final int colorY3 = 0x7f0400e8;

    public static final int colorY4 = 0x7f04011c;
    public static final int colorY5 = 0x7f040150;

    public static final int colorY6 = 0x7f040184;
    public static final int colorY7 = 0x7f0401b8;

    public static final int colorY8 = 0x7f0401ec;
    public static final int colorY9 = 0x7f040220;

    public static final int colorYa = 0x7f040254;
    public static final int colorYb = 0x7f040288;

    public static final int colorYc = 0x7f0402bc;
    public static final int colorYd = 0x7f0402f0;

    public static final int colorYe = 0x7f040324;
    /**
     * Letter Z is index 25 (0x019), the last letter. No Color2 lower half leaves a remainder above
     * 25 when divided by 52, so the upper 26 slots of each 52-wide block go unused in this class.
     */
    public static final int colorZ = 0x7f040019;

    public static final int colorZ0 = 0x7f04004d;
    public static final int colorZ1 = 0x7f040081;

    public static final int colorZ2 = 0x7f0400b5;
    public static final int colorZ3 = 0x7f0400e9;

    public static final int colorZ4 = 0x7f04011d;
    public static final int colorZ5 = 0x7f040151;

    public static final int colorZ6 = 0x7f040185;
    public static final int colorZ7 = 0x7f0401b9;

    public static final int colorZ8 = 0x7f0401ed;
    public static final int colorZ9 = 0x7f040221;

    public static final int colorZa = 0x7f040255;
    public static final int colorZb = 0x7f040289;

    public static final int colorZc = 0x7f0402bd;
    public static final int colorZd = 0x7f0402f1;

    /**
     * colorZe is the highest Color2 value, 25 + 15 * 52 = 805 (0x325). Dividing any lower half by
     * 52 recovers the entry: the quotient is the step and the remainder is the letter index, as
     * 805 = 15 * 52 + 25 shows.
     */
    public static final int colorZe = 0x7f040325;
  }

  /**
   * Holds thirteen dimension constants, dimenA through dimenM, numbered one apart from 0x7f050000.
   * The lower half is the letter's zero-based position, with no suffix steps and a stride of 1
   * rather than 52. The 0x7f05 upper half keeps these apart from Color2 and Drawable values that
   * share the same small lower halves.
   */
  public static final class Dimen {
    /**
     * Private constructor, as in the other groups, so the class only serves as a holder for its
     * constants.
     */
    private Dimen() {
    }

    /**
     * dimenA is position 0, so its value is exactly the group prefix 0x7f050000 with a lower half
     * of zero.
     */
    public static final int dimenA = 0x7f050000;
    public static final int dimenB = 0x7f050001;
    public static final int dimenC = 0x7f050002;
    public static final int dimenD = 0x7f050003;
    public static final int dimenE = 0x7f050004;
    public static final int dimenF = 0x7f050005;
    public static final int dimenG = 0x7f050006;
    public static final int dimenH = 0x7f050007;
    public static final int dimenI = 0x7f050008;
    /**
     * dimenJ is 0x7f050009, and its lower half equals those of colorJ and drawableLowerJ. Only the
     * upper sixteen bits tell the three apart, so comparing masked lower halves alone would treat
     * them as equal.
     */
    public static final int dimenJ = 0x7f050009;
    public static final int dimenK = 0x7f05000a;
    public static final int dimenL = 0x7f05000b;
    /**
     * dimenM is position 12 (0x00c), making thirteen entries from A to M in steps of one.
     */
    public static final int dimenM = 0x7f05000c;
  }

  /**
   * Holds drawable constants under prefix 0x7f060000, split by the Upper or Lower part of each
   * name. Lower letters take indexes 0 to 25 and upper letters 26 to 51, so one step of 52 covers
   * both cases. Digit suffixes 0 to 4 are steps 1 to 5, and the lower half is case offset plus
   * letter index plus 52 times the step. That layout gives every entry in the group a distinct
   * value.
   */
  public static final class Drawable {
    /**
     * Private constructor, so code outside the class cannot instantiate it; the constants are its
     * whole use.
     */
    private Drawable() {
    }

    /**
     * drawableUpperA is the upper-case offset 26 plus letter index 0, which is 26, or 0x01a. Upper
     * entries are declared before lower ones, the reverse of their value order.
     */
    public static final int drawableUpperA = 0x7f06001a;
    /**
     * Suffix 0 is step 1: 26 + 52 = 78, or 0x04e. Each further digit adds another 52, as in
     * Color2.
     */
    public static final int drawableUpperA0 = 0x7f06004e;
    public static final int drawableUpperA1 = 0x7f060082;
    public static final int drawableUpperA2 = 0x7f0600b6;
    public static final int drawableUpperA3 = 0x7f0600ea;

    /**
     * drawableUpperA4 is step 5: 26 + 260 = 286, or 0x11e. Step 5 is the highest step in this
     * group, so every drawable lower half is at most 51 + 260 = 311.
     */
    public static final int drawableUpperA4 = 0x7f06011e;
    public static final int drawableUpperB = 0x7f06001b;
    public static final int drawableUpperB0 = 0x7f06004f;
    public static final int drawableUpperB1 = 0x7f060083;
    public static final int drawableUpperB2 = 0x7f0600b7;
    public static final int drawableUpperB3 = 0x7f0600eb;

    public static final int drawableUpperB4 = 0x7f06011f;
    public static final int drawableUpperC = 0x7f06001c;
    public static final int drawableUpperC0 = 0x7f060050;
    public static final int drawableUpperC1 = 0x7f060084;
    public static final int drawableUpperC2 = 0x7f0600b8;

    public static final int drawableUpperC3 = 0x7f0600ec;
    public static final int drawableUpperC4 = 0x7f060120;
    public static final int drawableUpperD = 0x7f06001d;
    public static final int drawableUpperD0 = 0x7f060051;
    public static final int drawableUpperD1 = 0x7f060085;

    public static final int drawableUpperD2 = 0x7f0600b9;
    public static final int drawableUpperD3 = 0x7f0600ed;
    public static final int drawableUpperD4 = 0x7f060121;
    public static final int drawableUpperE = 0x7f06001e;
    public static final int drawableUpperE0 = 0x7f060052;

    public static final int drawableUpperE1 = 0x7f060086;
    public static final int drawableUpperE2 = 0x7f0600ba;
    public static final int drawableUpperE3 = 0x7f0600ee;
    public static final int drawableUpperE4 = 0x7f060122;
    public static final int drawableUpperF = 0x7f06001f;

    public static final int drawableUpperF0 = 0x7f060053;
    public static final int drawableUpperF1 = 0x7f060087;
    public static final int drawableUpperF2 = 0x7f0600bb;
    public static final int drawableUpperF3 = 0x7f0600ef;
    public static final int drawableUpperF4 = 0x7f060123;

    public static final int drawableUpperG = 0x7f060020;
    public static final int drawableUpperG0 = 0x7f060054;
    public static final int drawableUpperG1 = 0x7f060088;
    public static final int drawableUpperG2 = 0x7f0600bc;
    public static final int drawableUpperG3 = 0x7f0600f0;

    public static final int drawableUpperG4 = 0x7f060124;
    public static final int drawableUpperH = 0x7f060021;
    public static final int drawableUpperH0 = 0x7f060055;
    public static final int drawableUpperH1 = 0x7f060089;
    public static final int drawableUpperH2 = 0x7f0600bd;

    public static final int drawableUpperH3 = 0x7f0600f1;
    public static final int drawableUpperH4 = 0x7f060125;
    public static final int drawableUpperI = 0x7f060022;
    public static final int drawableUpperI0 = 0x7f060056;
    public static final int drawableUpperI1 = 0x7f06008a;

    public static final int drawableUpperI2 = 0x7f0600be;
    public static final int drawableUpperI3 = 0x7f0600f2;
    public static final int drawableUpperI4 = 0x7f060126;
    /**
     * drawableUpperJ is 26 + 9 = 35 (0x023), exactly 26 above drawableLowerJ at 0x009. Every upper
     * entry sits 26 above the lower entry with the same letter and suffix; for example UpperJ0 is
     * 87 and LowerJ0 is 61.
     */
    public static final int drawableUpperJ = 0x7f060023;
    public static final int drawableUpperJ0 = 0x7f060057;

    public static final int drawableUpperJ1 = 0x7f06008b;
    public static final int drawableUpperJ2 = 0x7f0600bf;
    public static final int drawableUpperJ3 = 0x7f0600f3;
    public static final int drawableUpperJ4 = 0x7f060127;
    public static final int drawableUpperK = 0x7f060024;

    public static final int drawableUpperK0 = 0x7f060058;
    public static final int drawableUpperK1 = 0x7f06008c;
    public static final int drawableUpperK2 = 0x7f0600c0;
    public static final int drawableUpperK3 = 0x7f0600f4;
    public static final int drawableUpperK4 = 0x7f060128;

    public static final int drawableUpperL = 0x7f060025;
    public static final int drawableUpperL0 = 0x7f060059;
    public static final int drawableUpperL1 = 0x7f06008d;
    public static final int drawableUpperL2 = 0x7f0600c1;
    public static final int drawableUpperL3 = 0x7f0600f5;

    public static final int drawableUpperL4 = 0x7f060129;
    public static final int drawableUpperM = 0x7f060026;
    public static final int drawableUpperM0 = 0x7f06005a;
    public static final int drawableUpperM1 = 0x7f06008e;
    public static final int drawableUpperM2 = 0x7f0600c2;

    /**
     * drawableUpperM3 is step 4: 26 + 12 + 208 = 246, matching 0x0f6, and UpperM4 adds 52 more for
     * 298 (0x12a).
     */
    public static final int drawableUpperM3 = 0x7f0600f6;
    public static final int drawableUpperM4 = 0x7f06012a;
    public static final int drawableUpperN = 0x7f060027;
    public static final int drawableUpperN0 = 0x7f06005b;
    public static final int drawableUpperN1 = 0x7f06008f;

    public static final int drawableUpperN2 = 0x7f0600c3;
    public static final int drawableUpperN3 = 0x7f0600f7;
    public static final int drawableUpperN4 = 0x7f06012b;
    public static final int drawableUpperO = 0x7f060028;
    public static final int drawableUpperO0 = 0x7f06005c;

    public static final int drawableUpperO1 = 0x7f060090;
    public static final int drawableUpperO2 = 0x7f0600c4;
    public static final int drawableUpperO3 = 0x7f0600f8;
    public static final int drawableUpperO4 = 0x7f06012c;
    public static final int drawableUpperP = 0x7f060029;

    public static final int drawableUpperP0 = 0x7f06005d;
    public static final int drawableUpperP1 = 0x7f060091;
    public static final int drawableUpperP2 = 0x7f0600c5;
    public static final int drawableUpperP3 = 0x7f0600f9;
    public static final int drawableUpperP4 = 0x7f06012d;

    public static final int drawableUpperQ = 0x7f06002a;
    public static final int drawableUpperQ0 = 0x7f06005e;
    public static final int drawableUpperQ1 = 0x7f060092;
    public static final int drawableUpperQ2 = 0x7f0600c6;

    public static final int drawableUpperQ3 = 0x7f0600fa;
    public static final int drawableUpperQ4 = 0x7f06012e;
    public static final int drawableUpperR = 0x7f06002b;
    public static final int drawableUpperR0 = 0x7f06005f;
    public static final int drawableUpperR1 = 0x7f060093;

    public static final int drawableUpperR2 = 0x7f0600c7;
    public static final int drawableUpperR3 = 0x7f0600fb;
    public static final int drawableUpperR4 = 0x7f06012f;
    public static final int drawableUpperS = 0x7f06002c;
    public static final int drawableUpperS0 = 0x7f060060;

    public static final int drawableUpperS1 = 0x7f060094;
    public static final int drawableUpperS2 = 0x7f0600c8;
    public static final int drawableUpperS3 = 0x7f0600fc;
    public static final int drawableUpperS4 = 0x7f060130;
    public static final int drawableUpperT = 0x7f06002d;

    public static final int drawableUpperT0 = 0x7f060061;
    public static final int drawableUpperT1 = 0x7f060095;
    public static final int drawableUpperT2 = 0x7f0600c9;
    public static final int drawableUpperT3 = 0x7f0600fd;
    public static final int drawableUpperT4 = 0x7f060131;

    public static final int drawableUpperU = 0x7f06002e;
    public static final int drawableUpperU0 = 0x7f060062;
    public static final int drawableUpperU1 = 0x7f060096;
    public static final int drawableUpperU2 = 0x7f0600ca;
    public static final int drawableUpperU3 = 0x7f0600fe;

    public static final int drawableUpperU4 = 0x7f060132;
    public static final int drawableUpperV = 0x7f06002f;
    public static final int drawableUpperV0 = 0x7f060063;
    public static final int drawableUpperV1 = 0x7f060097;
    public static final int drawableUpperV2 = 0x7f0600cb;

    public static final int drawableUpperV3 = 0x7f0600ff;
    public static final int drawableUpperV4 = 0x7f060133;
    public static final int drawableUpperW = 0x7f060030;
    public static final int drawableUpperW0 = 0x7f060064;
    public static final int drawableUpperW1 = 0x7f060098;

    public static final int drawableUpperW2 = 0x7f0600cc;
    public static final int drawableUpperW3 = 0x7f060100;
    /**
     * drawableUpperW4 is 26 + 22 + 260 = 308 (0x134), the largest value in the Drawable group.
     */
    public static final int drawableUpperW4 = 0x7f060134;
    public static final int drawableUpperX = 0x7f060031;
    public static final int drawableUpperX0 = 0x7f060065;

    public static final int drawableUpperX1 = 0x7f060099;
    public static final int drawableUpperX2 = 0x7f0600cd;
    public static final int drawableUpperX3 = 0x7f060101;
    /**
     * drawableUpperY is 26 + 24 = 50 (0x032). The X, Y and Z upper rows end at suffix 3, so their
     * top entries are step 4; drawableUpperY3 is 50 + 208 = 258, or 0x102.
     */
    public static final int drawableUpperY = 0x7f060032;
    public static final int drawableUpperY0 = 0x7f060066;

    public static final int drawableUpperY1 = 0x7f06009a;
    public static final int drawableUpperY2 = 0x7f0600ce;
    public static final int drawableUpperY3 = 0x7f060102;
    /**
     * drawableUpperZ is 26 + 25 = 51 (0x033), the last slot of the first 52-wide block, so
     * drawableLowerA0 at 52 follows it with no gap.
     */
    public static final int drawableUpperZ = 0x7f060033;
    public static final int drawableUpperZ0 = 0x7f060067;

    public static final int drawableUpperZ1 = 0x7f06009b;
    public static final int drawableUpperZ2 = 0x7f0600cf;
    public static final int drawableUpperZ3 = 0x7f060103;
    /**
     * drawableLowerA is case offset 0, letter 0 and step 0, so its value is the prefix 0x7f060000
     * itself.
     */
    public static final int drawableLowerA = 0x7f060000;
    /**
     * drawableLowerA0 is 0 + 52 = 52 (0x034). In value order the group lists all 26 lower bare
     * letters, then all 26 upper bare letters, and then repeats those 52 slots once for each
     * suffix.
     */
    public static final int drawableLowerA0 = 0x7f060034;

    public static final int drawableLowerA1 = 0x7f060068;
    public static final int drawableLowerA2 = 0x7f06009c;
    public static final int drawableLowerA3 = 0x7f0600d0;
    /**
     * drawableLowerA4 is step 5: 0 + 260 = 260 (0x104), the base of the last block that any
     * drawable entry uses.
     */
    public static final int drawableLowerA4 = 0x7f060104;
    public static final int drawableLowerB = 0x7f060001;

    public static final int drawableLowerB0 = 0x7f060035;
    public static final int drawableLowerB1 = 0x7f060069;
    public static final int drawableLowerB2 = 0x7f06009d;
    public static final int drawableLowerB3 = 0x7f0600d1;
    public static final int drawableLowerB4 = 0x7f060105;

    public static final int drawableLowerC = 0x7f060002;
    public static final int drawableLowerC0 = 0x7f060036;
    public static final int drawableLowerC1 = 0x7f06006a;
    public static final int drawableLowerC2 = 0x7f06009e;

    public static final int drawableLowerC3 = 0x7f0600d2;
    public static final int drawableLowerC4 = 0x7f060106;
    public static final int drawableLowerD = 0x7f060003;
    public static final int drawableLowerD0 = 0x7f060037;
    public static final int drawableLowerD1 = 0x7f06006b;

    public static final int drawableLowerD2 = 0x7f06009f;
    public static final int drawableLowerD3 = 0x7f0600d3;
    public static final int drawableLowerD4 = 0x7f060107;
    public static final int drawableLowerE = 0x7f060004;
    public static final int drawableLowerE0 = 0x7f060038;

    public static final int drawableLowerE1 = 0x7f06006c;
    public static final int drawableLowerE2 = 0x7f0600a0;
    public static final int drawableLowerE3 = 0x7f0600d4;
    public static final int drawableLowerE4 = 0x7f060108;
    public static final int drawableLowerF = 0x7f060005;

    public static final int drawableLowerF0 = 0x7f060039;
    public static final int drawableLowerF1 = 0x7f06006d;
    public static final int drawableLowerF2 = 0x7f0600a1;
    public static final int drawableLowerF3 = 0x7f0600d5;
    public static final int drawableLowerF4 = 0x7f060109;

    public static final int drawableLowerG = 0x7f060006;
    public static final int drawableLowerG0 = 0x7f06003a;
    public static final int drawableLowerG1 = 0x7f06006e;
    public static final int drawableLowerG2 = 0x7f0600a2;

    public static final int drawableLowerG3 = 0x7f0600d6;
    public static final int drawableLowerG4 = 0x7f06010a;
    public static final int drawableLowerH = 0x7f060007;
    public static final int drawableLowerH0 = 0x7f06003b;
    public static final int drawableLowerH1 = 0x7f06006f;

    public static final int drawableLowerH2 = 0x7f0600a3;
    public static final int drawableLowerH3 = 0x7f0600d7;
    public static final int drawableLowerH4 = 0x7f06010b;
    public static final int drawableLowerI = 0x7f060008;
    public static final int drawableLowerI0 = 0x7f06003c;

    public static final int drawableLowerI1 = 0x7f060070;
    public static final int drawableLowerI2 = 0x7f0600a4;
    public static final int drawableLowerI3 = 0x7f0600d8;
    public static final int drawableLowerI4 = 0x7f06010c;
    /**
     * drawableLowerJ is 9 (0x009), the same lower half as colorJ, and drawableLowerJ0 at 61
     * matches colorJ0. The lower-case drawable rows follow the Color2 formula, and only the 0x7f06
     * prefix versus 0x7f04 separates them.
     */
    public static final int drawableLowerJ = 0x7f060009;

    public static final int drawableLowerJ0 = 0x7f06003d;
    public static final int drawableLowerJ1 = 0x7f060071;
    public static final int drawableLowerJ2 = 0x7f0600a5;
    public static final int drawableLowerJ3 = 0x7f0600d9;
    public static final int drawableLowerJ4 = 0x7f06010d;

    public static final int drawableLowerK = 0x7f06000a;
    public static final int drawableLowerK0 = 0x7f06003e;
    public static final int drawableLowerK1 = 0x7f060072;
    public static final int drawableLowerK2 = 0x7f0600a6;

    public static final int drawableLowerK3 = 0x7f0600da;
    public static final int drawableLowerK4 = 0x7f06010e;
    public static final int drawableLowerL = 0x7f06000b;
    public static final int drawableLowerL0 = 0x7f06003f;
    public static final int drawableLowerL1 = 0x7f060073;

    public static final int drawableLowerL2 = 0x7f0600a7;
    public static final int drawableLowerL3 = 0x7f0600db;
    public static final int drawableLowerL4 = 0x7f06010f;
    /**
     * drawableLowerM is 12 (0x00c), and drawableLowerM3 at step 4 is 12 + 208 = 220, matching
     * 0x0dc.
     */
    public static final int drawableLowerM = 0x7f06000c;
    public static final int drawableLowerM0 = 0x7f060040;

    public static final int drawableLowerM1 = 0x7f060074;
    public static final int drawableLowerM2 = 0x7f0600a8;
    public static final int drawableLowerM3 = 0x7f0600dc;
    public static final int drawableLowerM4 = 0x7f060110;
    public static final int drawableLowerN = 0x7f06000d;

    public static final int drawableLowerN0 = 0x7f060041;
    public static final int drawableLowerN1 = 0x7f060075;
    public static final int drawableLowerN2 = 0x7f0600a9;
    public static final int drawableLowerN3 = 0x7f0600dd;
    public static final int drawableLowerN4 = 0x7f060111;

    public static final int drawableLowerO = 0x7f06000e;
    public static final int drawableLowerO0 = 0x7f060042;
    public static final int drawableLowerO1 = 0x7f060076;
    public static final int drawableLowerO2 = 0x7f0600aa;

    public static final int drawableLowerO3 = 0x7f0600de;
    public static final int drawableLowerO4 = 0x7f060112;
    public static final int drawableLowerP = 0x7f06000f;
    public static final int drawableLowerP0 = 0x7f060043;
    public static final int drawableLowerP1 = 0x7f060077;

    public static final int drawableLowerP2 = 0x7f0600ab;
    public static final int drawableLowerP3 = 0x7f0600df;
    public static final int drawableLowerP4 = 0x7f060113;
    public static final int drawableLowerQ = 0x7f060010;
    public static final int drawableLowerQ0 = 0x7f060044;

    public static final int drawableLowerQ1 = 0x7f060078;
    public static final int drawableLowerQ2 = 0x7f0600ac;
    public static final int drawableLowerQ3 = 0x7f0600e0;
    public static final int drawableLowerQ4 = 0x7f060114;
    /**
     * drawableLowerR is 17 (0x011), and drawableLowerR4 at step 5 is 17 + 260 = 277, matching
     * 0x115.
     */
    public static final int drawableLowerR = 0x7f060011;

    public static final int drawableLowerR0 = 0x7f060045;
    public static final int drawableLowerR1 = 0x7f060079;
    public static final int drawableLowerR2 = 0x7f0600ad;
    public static final int drawableLowerR3 = 0x7f0600e1;

    public static final int drawableLowerR4 = 0x7f060115;
    public static final int drawableLowerS = 0x7f060012;
    public static final int drawableLowerS0 = 0x7f060046;
    public static final int drawableLowerS1 = 0x7f06007a;

    public static final int drawableLowerS2 = 0x7f0600ae;
    public static final int drawableLowerS3 = 0x7f0600e2;
    public static final int drawableLowerS4 = 0x7f060116;
    public static final int drawableLowerT = 0x7f060013;
    public static final int drawableLowerT0 = 0x7f060047;

    public static final int drawableLowerT1 = 0x7f06007b;
    public static final int drawableLowerT2 = 0x7f0600af;
    public static final int drawableLowerT3 = 0x7f0600e3;
    public static final int drawableLowerT4 = 0x7f060117;
    public static final int drawableLowerU = 0x7f060014;

    public static final int drawableLowerU0 = 0x7f060048;
    public static final int drawableLowerU1 = 0x7f06007c;
    public static final int drawableLowerU2 = 0x7f0600b0;
    public static final int drawableLowerU3 = 0x7f0600e4;
    public static final int drawableLowerU4 = 0x7f060118;

    public static final int drawableLowerV = 0x7f060015;
    public static final int drawableLowerV0 = 0x7f060049;
    public static final int drawableLowerV1 = 0x7f06007d;
    public static final int drawableLowerV2 = 0x7f0600b1;
    public static final int drawableLowerV3 = 0x7f0600e5;

    public static final int drawableLowerV4 = 0x7f060119;
    public static final int drawableLowerW = 0x7f060016;
    public static final int drawableLowerW0 = 0x7f06004a;
    public static final int drawableLowerW1 = 0x7f06007e;
    public static final int drawableLowerW2 = 0x7f0600b2;

    public static final int drawableLowerW3 = 0x7f0600e6;
    public static final int drawableLowerW4 = 0x7f06011a;
    public static final int drawableLowerX = 0x7f060017;
    public static final int drawableLowerX0 = 0x7f06004b;
    public static final int drawableLowerX1 = 0x7f06007f;

    public static final int drawableLowerX2 = 0x7f0600b3;
    public static final int drawableLowerX3 = 0x7f0600e7;
    public static final int drawableLowerX4 = 0x7f06011b;
    public static final int drawableLowerY = 0x7f060018;
    public static final int drawableLowerY0 = 0x7f06004c;

    public static final int drawableLowerY1 = 0x7f060080;
    public static final int drawableLowerY2 = 0x7f0600b4;
    public static final int drawableLowerY3 = 0x7f0600e8;
    public static final int drawableLowerY4 = 0x7f06011c;
    /**
     * drawableLowerZ is 25 (0x019), the last lower letter. The upper rows start at 26, one past
     * it, which keeps the two cases from overlapping within any step.
     */
    public static final int drawableLowerZ = 0x7f060019;

    public static final int drawableLowerZ0 = 0x7f06004d;
    public static final int drawableLowerZ1 = 0x7f060081;
    public static final int drawableLowerZ2 = 0x7f0600b5;
    public static final int drawableLowerZ3 = 0x7f0600e9;
    /**
     * drawableLowerZ4 closes the lower rows at 25 + 260 = 285 (0x11d). Dividing a drawable lower
     * half by 52 recovers the entry: 285 / 52 is 5 remainder 25, which means step 5 (suffix 4) and
     * lower letter Z. A remainder of 26 or more marks an upper letter whose index is the remainder
     * minus 26.
     */
    public static final int drawableLowerZ4 = 0x7f06011d;
  }

}
