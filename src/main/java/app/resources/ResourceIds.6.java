/*
 * Supplies integer resource ids as compile-time constants, grouped into three nested holders for
 * dimen, layout and style entries, so other code can name a resource by field instead of by raw
 * number. Nothing here runs: each holder is only static final int fields plus a private
 * constructor, with no shared state and no call order. The holders use ranges that do not overlap:
 * every dimen value lies between 2131296260 and 2131297269, every layout value between 2131361792
 * and 2131361824, and every style value between 2131427328 and 2131427338. Because javac inlines
 * such constants into the classes that use them, a changed value reaches those classes only after
 * they are recompiled.
 */
package app.resources;

// Nested holder classes of generated resource id constants.
public final class ResourceIds {

  /**
   * Holds dimen ids named by a letter plus an optional suffix, and the values sit on a fixed grid
   * where the suffix adds steps of 52 and the letter adds steps of 1. Rank the suffixes as none =
   * 0, digits 0 through 9 = 1 to 10, and letters a through i = 11 to 19. An id is then its
   * letter's plain id plus 52 times its suffix rank. The declaration order below is neither
   * ascending nor descending overall, so callers must use fields by name and never by position.
   */
  public static final class DimenIds {
    /**
     * Traced through the grid: dimenLowerN is 2131296269 and suffix i has rank 19, so 2131296269 +
     * 19 × 52 = 2131296269 + 988 = 2131297257, the highest id in the N group.
     */
    public static final int dimenLowerNi = 2131297257;

    public static final int dimenLowerNh = 2131297205;

    public static final int dimenLowerNg = 2131297153;

    public static final int dimenLowerNf = 2131297101;

    public static final int dimenLowerNe = 2131297049;

    public static final int dimenLowerNd = 2131296997;

    public static final int dimenLowerNc = 2131296945;

    public static final int dimenLowerNb = 2131296893;

    public static final int dimenLowerNa = 2131296841;

    /**
     * N9 sits at rank 10: 2131296269 + 520 = 2131296789. The next step, Na at rank 11, adds
     * another 52 and reaches 2131296841.
     */
    public static final int dimenLowerN9 = 2131296789;

    public static final int dimenLowerN8 = 2131296737;

    public static final int dimenLowerN7 = 2131296685;

    public static final int dimenLowerN6 = 2131296633;

    public static final int dimenLowerN5 = 2131296581;

    public static final int dimenLowerN4 = 2131296529;

    public static final int dimenLowerN3 = 2131296477;

    public static final int dimenLowerN2 = 2131296425;

    public static final int dimenLowerN1 = 2131296373;

    public static final int dimenLowerN0 = 2131296321;

    /**
     * The plain N id is the base of its group, and every other N id is this value plus a multiple
     * of 52. The plain M id declared below is exactly one less.
     */
    public static final int dimenLowerN = 2131296269;

    /**
     * Same rank as Ni but one letter lower: 2131297257 − 1 = 2131297256. Each letter shifts all
     * twenty of its ids by the same single unit, so two ids with equal suffixes differ only by the
     * distance between their letters in the alphabet.
     */
    public static final int dimenLowerMi = 2131297256;

    public static final int dimenLowerMh = 2131297204;

    public static final int dimenLowerMg = 2131297152;

    public static final int dimenLowerMf = 2131297100;

    public static final int dimenLowerMe = 2131297048;

    public static final int dimenLowerMd = 2131296996;

    public static final int dimenLowerMc = 2131296944;

    public static final int dimenLowerMb = 2131296892;

    public static final int dimenLowerMa = 2131296840;

    public static final int dimenLowerM9 = 2131296788;

    public static final int dimenLowerM8 = 2131296736;

    public static final int dimenLowerM7 = 2131296684;

    public static final int dimenLowerM6 = 2131296632;

    public static final int dimenLowerM5 = 2131296580;

    public static final int dimenLowerM4 = 2131296528;

    public static final int dimenLowerM3 = 2131296476;

    public static final int dimenLowerM2 = 2131296424;

    public static final int dimenLowerM1 = 2131296372;

    public static final int dimenLowerM0 = 2131296320;

    /**
     * Base of the M group. Stepping up by 52 from here gives M0 at 2131296320 and M1 at
     * 2131296372, which matches the declarations above.
     */
    public static final int dimenLowerM = 2131296268;

    public static final int dimenLowerLi = 2131297255;

    public static final int dimenLowerLh = 2131297203;

    public static final int dimenLowerLg = 2131297151;

    public static final int dimenLowerLf = 2131297099;

    public static final int dimenLowerLe = 2131297047;

    public static final int dimenLowerLd = 2131296995;

    public static final int dimenLowerLc = 2131296943;

    public static final int dimenLowerLb = 2131296891;

    public static final int dimenLowerLa = 2131296839;

    public static final int dimenLowerL9 = 2131296787;

    public static final int dimenLowerL8 = 2131296735;

    public static final int dimenLowerL7 = 2131296683;

    public static final int dimenLowerL6 = 2131296631;

    public static final int dimenLowerL5 = 2131296579;

    public static final int dimenLowerL4 = 2131296527;

    public static final int dimenLowerL3 = 2131296475;

    public static final int dimenLowerL2 = 2131296423;

    public static final int dimenLowerL1 = 2131296371;

    public static final int dimenLowerL0 = 2131296319;

    /**
     * L base, 2131296267. L0 is one stride higher at 2131296319, which shows that suffix 0 takes
     * rank 1, not rank 0.
     */
    public static final int dimenLowerL = 2131296267;

    public static final int dimenLowerKi = 2131297254;

    public static final int dimenLowerKh = 2131297202;

    public static final int dimenLowerKg = 2131297150;

    public static final int dimenLowerKf = 2131297098;

    public static final int dimenLowerKe = 2131297046;

    public static final int dimenLowerKd = 2131296994;

    public static final int dimenLowerKc = 2131296942;

    public static final int dimenLowerKb = 2131296890;

    public static final int dimenLowerKa = 2131296838;

    public static final int dimenLowerK9 = 2131296786;

    public static final int dimenLowerK8 = 2131296734;

    public static final int dimenLowerK7 = 2131296682;

    public static final int dimenLowerK6 = 2131296630;

    public static final int dimenLowerK5 = 2131296578;

    public static final int dimenLowerK4 = 2131296526;

    public static final int dimenLowerK3 = 2131296474;

    public static final int dimenLowerK2 = 2131296422;

    public static final int dimenLowerK1 = 2131296370;

    public static final int dimenLowerK0 = 2131296318;

    /**
     * K base, 2131296266, is the N base minus three, matching the three-letter gap between K and
     * N.
     */
    public static final int dimenLowerK = 2131296266;

    public static final int dimenLowerJi = 2131297253;

    public static final int dimenLowerJh = 2131297201;

    public static final int dimenLowerJg = 2131297149;

    public static final int dimenLowerJf = 2131297097;

    public static final int dimenLowerJe = 2131297045;

    public static final int dimenLowerJd = 2131296993;

    public static final int dimenLowerJc = 2131296941;

    public static final int dimenLowerJb = 2131296889;

    public static final int dimenLowerJa = 2131296837;

    public static final int dimenLowerJ9 = 2131296785;

    public static final int dimenLowerJ8 = 2131296733;

    public static final int dimenLowerJ7 = 2131296681;

    public static final int dimenLowerJ6 = 2131296629;

    public static final int dimenLowerJ5 = 2131296577;

    public static final int dimenLowerJ4 = 2131296525;

    public static final int dimenLowerJ3 = 2131296473;

    public static final int dimenLowerJ2 = 2131296421;

    public static final int dimenLowerJ1 = 2131296369;

    public static final int dimenLowerJ0 = 2131296317;

    public static final int dimenLowerJ = 2131296265;

    public static final int dimenLowerIi = 2131297252;

    public static final int dimenLowerIh = 2131297200;

    public static final int dimenLowerIg = 2131297148;

    public static final int dimenLowerIf = 2131297096;

    public static final int dimenLowerIe = 2131297044;

    public static final int dimenLowerId = 2131296992;

    public static final int dimenLowerIc = 2131296940;

    public static final int dimenLowerIb = 2131296888;

    public static final int dimenLowerIa = 2131296836;

    public static final int dimenLowerI9 = 2131296784;

    public static final int dimenLowerI8 = 2131296732;

    public static final int dimenLowerI7 = 2131296680;

    public static final int dimenLowerI6 = 2131296628;

    public static final int dimenLowerI5 = 2131296576;

    public static final int dimenLowerI4 = 2131296524;

    public static final int dimenLowerI3 = 2131296472;

    public static final int dimenLowerI2 = 2131296420;

    public static final int dimenLowerI1 = 2131296368;

    public static final int dimenLowerI0 = 2131296316;

    /**
     * Suffix 4 has rank 5, because the plain id holds rank 0 and suffix 0 holds rank 1. So
     * 2131296264 + 5 × 52 = 2131296524, the value of dimenLowerI4.
     */
    public static final int dimenLowerI = 2131296264;

    public static final int dimenLowerHi = 2131297251;

    public static final int dimenLowerHh = 2131297199;

    public static final int dimenLowerHg = 2131297147;

    public static final int dimenLowerHf = 2131297095;

    public static final int dimenLowerHe = 2131297043;

    public static final int dimenLowerHd = 2131296991;

    public static final int dimenLowerHc = 2131296939;

    public static final int dimenLowerHb = 2131296887;

    public static final int dimenLowerHa = 2131296835;

    public static final int dimenLowerH9 = 2131296783;

    public static final int dimenLowerH8 = 2131296731;

    public static final int dimenLowerH7 = 2131296679;

    public static final int dimenLowerH6 = 2131296627;

    public static final int dimenLowerH5 = 2131296575;

    public static final int dimenLowerH4 = 2131296523;

    public static final int dimenLowerH3 = 2131296471;

    public static final int dimenLowerH2 = 2131296419;

    public static final int dimenLowerH1 = 2131296367;

    public static final int dimenLowerH0 = 2131296315;

    /**
     * H base 2131296263. Its h suffix has rank 18, giving 2131296263 + 936 = 2131297199, the value
     * of dimenLowerHh.
     */
    public static final int dimenLowerH = 2131296263;

    public static final int dimenLowerGi = 2131297250;

    public static final int dimenLowerGh = 2131297198;

    public static final int dimenLowerGg = 2131297146;

    public static final int dimenLowerGf = 2131297094;

    public static final int dimenLowerGe = 2131297042;

    public static final int dimenLowerGd = 2131296990;

    public static final int dimenLowerGc = 2131296938;

    public static final int dimenLowerGb = 2131296886;

    public static final int dimenLowerGa = 2131296834;

    public static final int dimenLowerG9 = 2131296782;

    public static final int dimenLowerG8 = 2131296730;

    public static final int dimenLowerG7 = 2131296678;

    public static final int dimenLowerG6 = 2131296626;

    public static final int dimenLowerG5 = 2131296574;

    public static final int dimenLowerG4 = 2131296522;

    public static final int dimenLowerG3 = 2131296470;

    public static final int dimenLowerG2 = 2131296418;

    public static final int dimenLowerG1 = 2131296366;

    public static final int dimenLowerG0 = 2131296314;

    public static final int dimenLowerG = 2131296262;

    public static final int dimenLowerFi = 2131297249;

    public static final int dimenLowerFh = 2131297197;

    public static final int dimenLowerFg = 2131297145;

    public static final int dimenLowerFf = 2131297093;

    public static final int dimenLowerFe = 2131297041;

    public static final int dimenLowerFd = 2131296989;

    public static final int dimenLowerFc = 2131296937;

    public static final int dimenLowerFb = 2131296885;

    public static final int dimenLowerFa = 2131296833;

    public static final int dimenLowerF9 = 2131296781;

    public static final int dimenLowerF8 = 2131296729;

    public static final int dimenLowerF7 = 2131296677;

    public static final int dimenLowerF6 = 2131296625;

    public static final int dimenLowerF5 = 2131296573;

    public static final int dimenLowerF4 = 2131296521;

    public static final int dimenLowerF3 = 2131296469;

    public static final int dimenLowerF2 = 2131296417;

    public static final int dimenLowerF1 = 2131296365;

    public static final int dimenLowerF0 = 2131296313;

    public static final int dimenLowerF = 2131296261;

    public static final int dimenLowerEi = 2131297248;

    public static final int dimenLowerEh = 2131297196;

    public static final int dimenLowerEg = 2131297144;

    public static final int dimenLowerEf = 2131297092;

    public static final int dimenLowerEe = 2131297040;

    public static final int dimenLowerEd = 2131296988;

    public static final int dimenLowerEc = 2131296936;

    public static final int dimenLowerEb = 2131296884;

    public static final int dimenLowerEa = 2131296832;

    public static final int dimenLowerE9 = 2131296780;

    public static final int dimenLowerE8 = 2131296728;

    public static final int dimenLowerE7 = 2131296676;

    public static final int dimenLowerE6 = 2131296624;

    public static final int dimenLowerE5 = 2131296572;

    public static final int dimenLowerE4 = 2131296520;

    public static final int dimenLowerE3 = 2131296468;

    public static final int dimenLowerE2 = 2131296416;

    public static final int dimenLowerE1 = 2131296364;

    public static final int dimenLowerE0 = 2131296312;

    /**
     * Smallest value in this holder. The Z base is 2131296281, exactly 21 higher, which matches
     * the 21 letters from E to Z.
     */
    public static final int dimenLowerE = 2131296260;

    /**
     * The D group declares suffixes c through i only, and each is one below the E id with the same
     * suffix: Di is 2131297247 against Ei at 2131297248.
     */
    public static final int dimenLowerDi = 2131297247;

    public static final int dimenLowerDh = 2131297195;

    public static final int dimenLowerDg = 2131297143;

    public static final int dimenLowerDf = 2131297091;

    public static final int dimenLowerDe = 2131297039;

    public static final int dimenLowerDd = 2131296987;

    /**
     * Dc has rank 13, and the grid rule gives 2131296260 + 13 × 52 − 1 = 2131296935, one less than
     * Ec. The same per-letter offset therefore holds for D as for the other letters.
     */
    public static final int dimenLowerDc = 2131296935;

    /**
     * The declarations jump from the D group to Z and then descend to O, so textual order carries
     * no meaning. Zi, at 2131297269, is the largest dimen id. Letter offsets run from −1 for D to
     * 21 for Z, a spread of 23, which stays below the stride of 52, so no two letter and suffix
     * pairs can share a value.
     */
    public static final int dimenLowerZi = 2131297269;

    public static final int dimenLowerZh = 2131297217;

    public static final int dimenLowerZg = 2131297165;

    public static final int dimenLowerZf = 2131297113;

    public static final int dimenLowerZe = 2131297061;

    public static final int dimenLowerZd = 2131297009;

    public static final int dimenLowerZc = 2131296957;

    public static final int dimenLowerZb = 2131296905;

    public static final int dimenLowerZa = 2131296853;

    public static final int dimenLowerZ9 = 2131296801;

    public static final int dimenLowerZ8 = 2131296749;

    public static final int dimenLowerZ7 = 2131296697;

    public static final int dimenLowerZ6 = 2131296645;

    public static final int dimenLowerZ5 = 2131296593;

    public static final int dimenLowerZ4 = 2131296541;

    public static final int dimenLowerZ3 = 2131296489;

    public static final int dimenLowerZ2 = 2131296437;

    public static final int dimenLowerZ1 = 2131296385;

    public static final int dimenLowerZ0 = 2131296333;

    /**
     * Plain Z id, 2131296281. Zi lies 19 × 52 = 988 above it, the same span as every other group
     * declared with all twenty suffixes.
     */
    public static final int dimenLowerZ = 2131296281;

    public static final int dimenLowerYi = 2131297268;

    public static final int dimenLowerYh = 2131297216;

    public static final int dimenLowerYg = 2131297164;

    public static final int dimenLowerYf = 2131297112;

    public static final int dimenLowerYe = 2131297060;

    public static final int dimenLowerYd = 2131297008;

    public static final int dimenLowerYc = 2131296956;

    public static final int dimenLowerYb = 2131296904;

    public static final int dimenLowerYa = 2131296852;

    public static final int dimenLowerY9 = 2131296800;

    public static final int dimenLowerY8 = 2131296748;

    public static final int dimenLowerY7 = 2131296696;

    public static final int dimenLowerY6 = 2131296644;

    public static final int dimenLowerY5 = 2131296592;

    public static final int dimenLowerY4 = 2131296540;

    public static final int dimenLowerY3 = 2131296488;

    public static final int dimenLowerY2 = 2131296436;

    public static final int dimenLowerY1 = 2131296384;

    public static final int dimenLowerY0 = 2131296332;

    public static final int dimenLowerY = 2131296280;

    public static final int dimenLowerXi = 2131297267;

    public static final int dimenLowerXh = 2131297215;

    public static final int dimenLowerXg = 2131297163;

    public static final int dimenLowerXf = 2131297111;

    public static final int dimenLowerXe = 2131297059;

    public static final int dimenLowerXd = 2131297007;

    public static final int dimenLowerXc = 2131296955;

    public static final int dimenLowerXb = 2131296903;

    public static final int dimenLowerXa = 2131296851;

    public static final int dimenLowerX9 = 2131296799;

    public static final int dimenLowerX8 = 2131296747;

    public static final int dimenLowerX7 = 2131296695;

    public static final int dimenLowerX6 = 2131296643;

    public static final int dimenLowerX5 = 2131296591;

    public static final int dimenLowerX4 = 2131296539;

    public static final int dimenLowerX3 = 2131296487;

    public static final int dimenLowerX2 = 2131296435;

    public static final int dimenLowerX1 = 2131296383;

    public static final int dimenLowerX0 = 2131296331;

    /**
     * X base 2131296279 is two below the Z base because X comes two letters before Z.
     */
    public static final int dimenLowerX = 2131296279;

    public static final int dimenLowerWi = 2131297266;

    public static final int dimenLowerWh = 2131297214;

    public static final int dimenLowerWg = 2131297162;

    public static final int dimenLowerWf = 2131297110;

    public static final int dimenLowerWe = 2131297058;

    public static final int dimenLowerWd = 2131297006;

    public static final int dimenLowerWc = 2131296954;

    public static final int dimenLowerWb = 2131296902;

    public static final int dimenLowerWa = 2131296850;

    public static final int dimenLowerW9 = 2131296798;

    public static final int dimenLowerW8 = 2131296746;

    public static final int dimenLowerW7 = 2131296694;

    public static final int dimenLowerW6 = 2131296642;

    public static final int dimenLowerW5 = 2131296590;

    public static final int dimenLowerW4 = 2131296538;

    public static final int dimenLowerW3 = 2131296486;

    public static final int dimenLowerW2 = 2131296434;

    public static final int dimenLowerW1 = 2131296382;

    public static final int dimenLowerW0 = 2131296330;

    /**
     * W base 2131296278. W is 18 letters after E, and 2131296260 + 18 = 2131296278, so any base
     * follows from the E base plus the letter distance.
     */
    public static final int dimenLowerW = 2131296278;

    public static final int dimenLowerVi = 2131297265;

    public static final int dimenLowerVh = 2131297213;

    public static final int dimenLowerVg = 2131297161;

    public static final int dimenLowerVf = 2131297109;

    public static final int dimenLowerVe = 2131297057;

    public static final int dimenLowerVd = 2131297005;

    public static final int dimenLowerVc = 2131296953;

    public static final int dimenLowerVb = 2131296901;

    public static final int dimenLowerVa = 2131296849;

    public static final int dimenLowerV9 = 2131296797;

    public static final int dimenLowerV8 = 2131296745;

    public static final int dimenLowerV7 = 2131296693;

    public static final int dimenLowerV6 = 2131296641;

    public static final int dimenLowerV5 = 2131296589;

    public static final int dimenLowerV4 = 2131296537;

    public static final int dimenLowerV3 = 2131296485;

    public static final int dimenLowerV2 = 2131296433;

    public static final int dimenLowerV1 = 2131296381;

    public static final int dimenLowerV0 = 2131296329;

    public static final int dimenLowerV = 2131296277;

    public static final int dimenLowerUi = 2131297264;

    public static final int dimenLowerUh = 2131297212;

    public static final int dimenLowerUg = 2131297160;

    public static final int dimenLowerUf = 2131297108;

    public static final int dimenLowerUe = 2131297056;

    public static final int dimenLowerUd = 2131297004;

    public static final int dimenLowerUc = 2131296952;

    public static final int dimenLowerUb = 2131296900;

    public static final int dimenLowerUa = 2131296848;

    public static final int dimenLowerU9 = 2131296796;

    public static final int dimenLowerU8 = 2131296744;

    public static final int dimenLowerU7 = 2131296692;

    public static final int dimenLowerU6 = 2131296640;

    public static final int dimenLowerU5 = 2131296588;

    public static final int dimenLowerU4 = 2131296536;

    public static final int dimenLowerU3 = 2131296484;

    public static final int dimenLowerU2 = 2131296432;

    public static final int dimenLowerU1 = 2131296380;

    public static final int dimenLowerU0 = 2131296328;

    public static final int dimenLowerU = 2131296276;

    public static final int dimenLowerTi = 2131297263;

    public static final int dimenLowerTh = 2131297211;

    public static final int dimenLowerTg = 2131297159;

    public static final int dimenLowerTf = 2131297107;

    public static final int dimenLowerTe = 2131297055;

    public static final int dimenLowerTd = 2131297003;

    public static final int dimenLowerTc = 2131296951;

    public static final int dimenLowerTb = 2131296899;

    public static final int dimenLowerTa = 2131296847;

    public static final int dimenLowerT9 = 2131296795;

    public static final int dimenLowerT8 = 2131296743;

    public static final int dimenLowerT7 = 2131296691;

    public static final int dimenLowerT6 = 2131296639;

    public static final int dimenLowerT5 = 2131296587;

    public static final int dimenLowerT4 = 2131296535;

    public static final int dimenLowerT3 = 2131296483;

    public static final int dimenLowerT2 = 2131296431;

    public static final int dimenLowerT1 = 2131296379;

    public static final int dimenLowerT0 = 2131296327;

    /**
     * T base 2131296275. Its a suffix has rank 11 and lands at 2131296275 + 572 = 2131296847, the
     * value of dimenLowerTa.
     */
    public static final int dimenLowerT = 2131296275;

    public static final int dimenLowerSi = 2131297262;

    public static final int dimenLowerSh = 2131297210;

    public static final int dimenLowerSg = 2131297158;

    public static final int dimenLowerSf = 2131297106;

    public static final int dimenLowerSe = 2131297054;

    public static final int dimenLowerSd = 2131297002;

    public static final int dimenLowerSc = 2131296950;

    public static final int dimenLowerSb = 2131296898;

    public static final int dimenLowerSa = 2131296846;

    public static final int dimenLowerS9 = 2131296794;

    public static final int dimenLowerS8 = 2131296742;

    public static final int dimenLowerS7 = 2131296690;

    public static final int dimenLowerS6 = 2131296638;

    public static final int dimenLowerS5 = 2131296586;

    public static final int dimenLowerS4 = 2131296534;

    public static final int dimenLowerS3 = 2131296482;

    public static final int dimenLowerS2 = 2131296430;

    public static final int dimenLowerS1 = 2131296378;

    public static final int dimenLowerS0 = 2131296326;

    public static final int dimenLowerS = 2131296274;

    public static final int dimenLowerRi = 2131297261;

    public static final int dimenLowerRh = 2131297209;

    public static final int dimenLowerRg = 2131297157;

    public static final int dimenLowerRf = 2131297105;

    public static final int dimenLowerRe = 2131297053;

    public static final int dimenLowerRd = 2131297001;

    public static final int dimenLowerRc = 2131296949;

    public static final int dimenLowerRb = 2131296897;

    public static final int dimenLowerRa = 2131296845;

    public static final int dimenLowerR9 = 2131296793;

    public static final int dimenLowerR8 = 2131296741;

    public static final int dimenLowerR7 = 2131296689;

    public static final int dimenLowerR6 = 2131296637;

    public static final int dimenLowerR5 = 2131296585;

    public static final int dimenLowerR4 = 2131296533;

    public static final int dimenLowerR3 = 2131296481;

    public static final int dimenLowerR2 = 2131296429;

    public static final int dimenLowerR1 = 2131296377;

    public static final int dimenLowerR0 = 2131296325;

    /**
     * R base 2131296273. R5 has rank 6, so it is 2131296273 + 312 = 2131296585.
     */
    public static final int dimenLowerR = 2131296273;

    public static final int dimenLowerQi = 2131297260;

    public static final int dimenLowerQh = 2131297208;

    public static final int dimenLowerQg = 2131297156;

    public static final int dimenLowerQf = 2131297104;

    public static final int dimenLowerQe = 2131297052;

    public static final int dimenLowerQd = 2131297000;

    public static final int dimenLowerQc = 2131296948;

    public static final int dimenLowerQb = 2131296896;

    public static final int dimenLowerQa = 2131296844;

    public static final int dimenLowerQ9 = 2131296792;

    public static final int dimenLowerQ8 = 2131296740;

    public static final int dimenLowerQ7 = 2131296688;

    public static final int dimenLowerQ6 = 2131296636;

    public static final int dimenLowerQ5 = 2131296584;

    public static final int dimenLowerQ4 = 2131296532;

    public static final int dimenLowerQ3 = 2131296480;

    public static final int dimenLowerQ2 = 2131296428;

    public static final int dimenLowerQ1 = 2131296376;

    public static final int dimenLowerQ0 = 2131296324;

    public static final int dimenLowerQ = 2131296272;

    public static final int dimenLowerPi = 2131297259;

    public static final int dimenLowerPh = 2131297207;

    public static final int dimenLowerPg = 2131297155;

    public static final int dimenLowerPf = 2131297103;

    public static final int dimenLowerPe = 2131297051;

    public static final int dimenLowerPd = 2131296999;

    public static final int dimenLowerPc = 2131296947;

    public static final int dimenLowerPb = 2131296895;

    public static final int dimenLowerPa = 2131296843;

    public static final int dimenLowerP9 = 2131296791;

    public static final int dimenLowerP8 = 2131296739;

    public static final int dimenLowerP7 = 2131296687;

    public static final int dimenLowerP6 = 2131296635;

    public static final int dimenLowerP5 = 2131296583;

    public static final int dimenLowerP4 = 2131296531;

    public static final int dimenLowerP3 = 2131296479;

    public static final int dimenLowerP2 = 2131296427;

    public static final int dimenLowerP1 = 2131296375;

    public static final int dimenLowerP0 = 2131296323;

    /**
     * P base 2131296271 is one above the O base and one below the Q base, so adjacent letters stay
     * adjacent in value.
     */
    public static final int dimenLowerP = 2131296271;

    /**
     * Oi equals 2131296270 + 988 = 2131297258, which places it between Ni (2131297257) and Pi
     * (2131297259).
     */
    public static final int dimenLowerOi = 2131297258;

    public static final int dimenLowerOh = 2131297206;

    public static final int dimenLowerOg = 2131297154;

    public static final int dimenLowerOf = 2131297102;

    public static final int dimenLowerOe = 2131297050;

    public static final int dimenLowerOd = 2131296998;

    public static final int dimenLowerOc = 2131296946;

    public static final int dimenLowerOb = 2131296894;

    public static final int dimenLowerOa = 2131296842;

    public static final int dimenLowerO9 = 2131296790;

    public static final int dimenLowerO8 = 2131296738;

    public static final int dimenLowerO7 = 2131296686;

    public static final int dimenLowerO6 = 2131296634;

    public static final int dimenLowerO5 = 2131296582;

    public static final int dimenLowerO4 = 2131296530;

    public static final int dimenLowerO3 = 2131296478;

    public static final int dimenLowerO2 = 2131296426;

    public static final int dimenLowerO1 = 2131296374;

    public static final int dimenLowerO0 = 2131296322;

    /**
     * Last field of the holder. O's plain id, 2131296270, ends the list even though E holds the
     * smallest value, another case where list position and value differ.
     */
    public static final int dimenLowerO = 2131296270;

    /**
     * A private constructor stops callers from creating an instance, so the static fields are the
     * holder's only use.
     */
    private DimenIds() {}
  }

  /**
   * Layout ids form one unbroken run of 33 consecutive integers, from 2131361792 to 2131361824.
   * The lowercase names a to z take the first 26 values in alphabetical order, and the uppercase
   * names A to G take the next seven. As in the dimen holder, the order of declaration differs
   * from the order of values.
   */
  public static final class LayoutIds2 {
    /**
     * Follows directly after layoutLowerZ: 2131361817 + 1 = 2131361818, so uppercase A sits at
     * offset 26 from layoutLowerA.
     */
    public static final int layoutUpperA = 2131361818;

    public static final int layoutUpperB = 2131361819;

    public static final int layoutUpperC = 2131361820;

    public static final int layoutUpperD = 2131361821;

    public static final int layoutUpperE = 2131361822;

    public static final int layoutUpperF = 2131361823;

    /**
     * Highest layout id, at offset 32: 2131361792 + 32 = 2131361824.
     */
    public static final int layoutUpperG = 2131361824;

    /**
     * layoutLowerZ is at offset 25, 2131361792 + 25 = 2131361817, the end of the lowercase run.
     * From here the values fall by one per field down to layoutLowerA.
     */
    public static final int layoutLowerZ = 2131361817;

    public static final int layoutLowerY = 2131361816;

    public static final int layoutLowerX = 2131361815;

    public static final int layoutLowerW = 2131361814;

    public static final int layoutLowerV = 2131361813;

    public static final int layoutLowerU = 2131361812;

    public static final int layoutLowerT = 2131361811;

    public static final int layoutLowerS = 2131361810;

    public static final int layoutLowerR = 2131361809;

    public static final int layoutLowerQ = 2131361808;

    public static final int layoutLowerP = 2131361807;

    public static final int layoutLowerO = 2131361806;

    public static final int layoutLowerN = 2131361805;

    public static final int layoutLowerM = 2131361804;

    public static final int layoutLowerL = 2131361803;

    public static final int layoutLowerK = 2131361802;

    public static final int layoutLowerJ = 2131361801;

    public static final int layoutLowerI = 2131361800;

    public static final int layoutLowerH = 2131361799;

    public static final int layoutLowerG = 2131361798;

    public static final int layoutLowerF = 2131361797;

    public static final int layoutLowerE = 2131361796;

    public static final int layoutLowerD = 2131361795;

    public static final int layoutLowerC = 2131361794;

    public static final int layoutLowerB = 2131361793;

    /**
     * Base of the layout run. Every other layout value is this base plus the name's place in the
     * alphabet; for example, layoutLowerM at place 12 gives 2131361804.
     */
    public static final int layoutLowerA = 2131361792;

    /**
     * Private constructor, so the class acts only as a namespace for its constants.
     */
    private LayoutIds2() {}
  }

  /**
   * Style ids are eleven consecutive values, 2131427328 through 2131427338, given to names a
   * through k in alphabetical order. Unlike the other holders, these fields are declared in
   * ascending value order.
   */
  public static final class StyleIds {
    /**
     * Base of the style run. It lies above the highest layout id, so a style id never equals a
     * layout or dimen id, and constants from different holders can share one switch statement
     * without duplicate case labels.
     */
    public static final int styleLowerA = 2131427328;

    public static final int styleLowerB = 2131427329;

    public static final int styleLowerC = 2131427330;

    public static final int styleLowerD = 2131427331;

    public static final int styleLowerE = 2131427332;

    public static final int styleLowerF = 2131427333;

    /**
     * styleLowerG is at offset 6: 2131427328 + 6 = 2131427334.
     */
    public static final int styleLowerG = 2131427334;

    public static final int styleLowerH = 2131427335;

    public static final int styleLowerI = 2131427336;

    public static final int styleLowerJ = 2131427337;

    /**
     * Last and largest style id, offset 10 from styleLowerA.
     */
    public static final int styleLowerK = 2131427338;

    /**
     * Blocks creating an instance, so only the static constants are meant to be reached.
     */
    private StyleIds() {}
  }
}
