/*
 * Holds int identifier constants for dimension resources, grouped under one nested holder class,
 * with no methods, no mutable state and no required call order. Callers refer to a value by
 * qualified name, and the constant itself is what travels through the program. All values follow
 * one arithmetic layout: each equals 2131296256 plus a letter offset plus 52 times a suffix step.
 * Any name can therefore be checked against its number by hand. For example, dimenUpperB0 is
 * 2131296256 + 27 + 52 = 2131296335.
 */
package app.resources;

/**
 * Its only member is the nested DimenIds holder, so it adds nothing beyond a namespace. Being
 * final, it cannot be subclassed, and no code here ever reads or writes an instance of it.
 */
public final class ResourceIds {
    /**
     * Every field is public static final int with a literal initializer, so each one is a
     * compile-time constant. The Java compiler inlines that number into any class that reads the
     * field. If a value here changes, every referencing class must be recompiled, or it keeps the
     * old number. Constants like these are also legal as switch case labels. That only compiles
     * while all the values stay distinct, which the layout described at the first field ensures.
     */
    public static final class DimenIds {
        /**
         * This is the lowest value in the holder and the base of the layout. Every field equals
         * 2131296256 + L + 52 * S. The letter offset L is 0 to 25 for lower a to z and 26 to 51
         * for upper A to Z. The suffix step S is 0 for no suffix, 1 to 10 for digits 0 to 9, and
         * 11 to 20 for letters a to j. Because L is always below 52, no two names can share a
         * value; a new entry must keep L in 0 to 51, or it would collide with the next suffix row.
         */
        public static final int dimenLowerA = 2131296256;
        /**
         * Adding the digit 0 gives S = 1, so this value is one full row of 52 above the base:
         * 2131296256 + 52 = 2131296308. Each further digit adds another 52, so A1 is 2131296360
         * and A2 is 2131296412.
         */
        public static final int dimenLowerA0 = 2131296308;
        public static final int dimenLowerA1 = 2131296360;
        public static final int dimenLowerA2 = 2131296412;
        public static final int dimenLowerA3 = 2131296464;
        public static final int dimenLowerA4 = 2131296516;
        public static final int dimenLowerA5 = 2131296568;
        public static final int dimenLowerA6 = 2131296620;
        public static final int dimenLowerA7 = 2131296672;
        public static final int dimenLowerA8 = 2131296724;
        /**
         * The digit 9 is the last digit step, S = 10. The value is therefore 2131296256 + 520 =
         * 2131296776, which is ten rows above the unsuffixed dimenLowerA.
         */
        public static final int dimenLowerA9 = 2131296776;
        /**
         * After the digits, the suffix letters continue the same count rather than restarting.
         * Here a gives S = 11, so the value is 2131296256 + 572 = 2131296828, exactly 52 above
         * dimenLowerA9.
         */
        public static final int dimenLowerAa = 2131296828;
        public static final int dimenLowerAb = 2131296880;
        public static final int dimenLowerAc = 2131296932;
        public static final int dimenLowerAd = 2131296984;
        public static final int dimenLowerAe = 2131297036;
        public static final int dimenLowerAf = 2131297088;
        public static final int dimenLowerAg = 2131297140;
        public static final int dimenLowerAh = 2131297192;
        public static final int dimenLowerAi = 2131297244;
        /**
         * The suffix j is S = 20, the highest step used anywhere in this holder. The value is
         * 2131296256 + 1040 = 2131297296. The lower-case series runs to j, while the upper-case
         * series stops at i.
         */
        public static final int dimenLowerAj = 2131297296;
        /**
         * The b series has L = 1, so each entry is exactly one more than its a counterpart with
         * the same suffix. For example, dimenLowerB0 is 2131296309 against dimenLowerA0's
         * 2131296308, and dimenLowerBj is 2131297297 against 2131297296.
         */
        public static final int dimenLowerB = 2131296257;
        public static final int dimenLowerB0 = 2131296309;
        public static final int dimenLowerB1 = 2131296361;
        public static final int dimenLowerB2 = 2131296413;
        public static final int dimenLowerB3 = 2131296465;
        public static final int dimenLowerB4 = 2131296517;
        public static final int dimenLowerB5 = 2131296569;
        public static final int dimenLowerB6 = 2131296621;
        public static final int dimenLowerB7 = 2131296673;
        public static final int dimenLowerB8 = 2131296725;
        public static final int dimenLowerB9 = 2131296777;
        public static final int dimenLowerBa = 2131296829;
        public static final int dimenLowerBb = 2131296881;
        public static final int dimenLowerBc = 2131296933;
        public static final int dimenLowerBd = 2131296985;
        public static final int dimenLowerBe = 2131297037;
        public static final int dimenLowerBf = 2131297089;
        public static final int dimenLowerBg = 2131297141;
        public static final int dimenLowerBh = 2131297193;
        public static final int dimenLowerBi = 2131297245;
        public static final int dimenLowerBj = 2131297297;
        /**
         * The c series has L = 2, so the unsuffixed entry is 2131296256 + 2 = 2131296258. Its j
         * entry, 2131296258 + 1040 = 2131297298, is the largest value declared in the whole
         * holder.
         */
        public static final int dimenLowerC = 2131296258;
        public static final int dimenLowerC0 = 2131296310;
        public static final int dimenLowerC1 = 2131296362;
        public static final int dimenLowerC2 = 2131296414;
        public static final int dimenLowerC3 = 2131296466;
        public static final int dimenLowerC4 = 2131296518;
        public static final int dimenLowerC5 = 2131296570;
        public static final int dimenLowerC6 = 2131296622;
        public static final int dimenLowerC7 = 2131296674;
        public static final int dimenLowerC8 = 2131296726;
        public static final int dimenLowerC9 = 2131296778;
        public static final int dimenLowerCa = 2131296830;
        public static final int dimenLowerCb = 2131296882;
        public static final int dimenLowerCc = 2131296934;
        public static final int dimenLowerCd = 2131296986;
        public static final int dimenLowerCe = 2131297038;
        public static final int dimenLowerCf = 2131297090;
        public static final int dimenLowerCg = 2131297142;
        public static final int dimenLowerCh = 2131297194;
        public static final int dimenLowerCi = 2131297246;
        public static final int dimenLowerCj = 2131297298;
        /**
         * The d series has L = 3 and here runs only through the suffix b, S = 12. So dimenLowerDb
         * is 2131296256 + 3 + 624 = 2131296883, and the unsuffixed dimenLowerD is 2131296259.
         */
        public static final int dimenLowerD = 2131296259;
        public static final int dimenLowerD0 = 2131296311;
        public static final int dimenLowerD1 = 2131296363;
        public static final int dimenLowerD2 = 2131296415;
        public static final int dimenLowerD3 = 2131296467;
        public static final int dimenLowerD4 = 2131296519;
        public static final int dimenLowerD5 = 2131296571;
        public static final int dimenLowerD6 = 2131296623;
        public static final int dimenLowerD7 = 2131296675;
        public static final int dimenLowerD8 = 2131296727;
        public static final int dimenLowerD9 = 2131296779;
        public static final int dimenLowerDa = 2131296831;
        public static final int dimenLowerDb = 2131296883;
        /**
         * The lower-case v is the 22nd letter, so L = 21 and, with no suffix, the value is
         * 2131296256 + 21 = 2131296277. This holder declares no suffixed lower-case v entries. Do
         * not confuse it with dimenUpperV, whose offset is 47.
         */
        public static final int dimenLowerV = 2131296277;
        /**
         * Upper-case letters continue the offset after the 26 lower-case ones, so upper A has L =
         * 26. The digit 6 is S = 7, giving 2131296256 + 26 + 364 = 2131296646. The upper A series
         * here begins at this suffix.
         */
        public static final int dimenUpperA6 = 2131296646;
        public static final int dimenUpperA7 = 2131296698;
        public static final int dimenUpperA8 = 2131296750;
        public static final int dimenUpperA9 = 2131296802;
        public static final int dimenUpperAa = 2131296854;
        public static final int dimenUpperAb = 2131296906;
        public static final int dimenUpperAc = 2131296958;
        public static final int dimenUpperAd = 2131297010;
        public static final int dimenUpperAe = 2131297062;
        public static final int dimenUpperAf = 2131297114;
        public static final int dimenUpperAg = 2131297166;
        public static final int dimenUpperAh = 2131297218;
        /**
         * The suffix i is S = 19, the last step used by every upper-case series. The value is
         * 2131296256 + 26 + 988 = 2131297270, and it sits just below the lower-case j row that
         * begins at 2131297296.
         */
        public static final int dimenUpperAi = 2131297270;
        /**
         * Upper B has L = 27, so the unsuffixed value is 2131296283. Its suffixed entries climb by
         * 52 per step: B0 is 2131296335, B1 is 2131296387, and so on through Bi at 2131297271.
         */
        public static final int dimenUpperB = 2131296283;
        public static final int dimenUpperB0 = 2131296335;
        public static final int dimenUpperB1 = 2131296387;
        public static final int dimenUpperB2 = 2131296439;
        public static final int dimenUpperB3 = 2131296491;
        public static final int dimenUpperB4 = 2131296543;
        public static final int dimenUpperB5 = 2131296595;
        public static final int dimenUpperB6 = 2131296647;
        public static final int dimenUpperB7 = 2131296699;
        public static final int dimenUpperB8 = 2131296751;
        public static final int dimenUpperB9 = 2131296803;
        public static final int dimenUpperBa = 2131296855;
        public static final int dimenUpperBb = 2131296907;
        public static final int dimenUpperBc = 2131296959;
        public static final int dimenUpperBd = 2131297011;
        public static final int dimenUpperBe = 2131297063;
        public static final int dimenUpperBf = 2131297115;
        public static final int dimenUpperBg = 2131297167;
        public static final int dimenUpperBh = 2131297219;
        public static final int dimenUpperBi = 2131297271;
        /**
         * Upper C has L = 28, so this is 2131296284. For example, C0 adds one row to reach
         * 2131296336, and Ci adds 19 rows to reach 2131297272.
         */
        public static final int dimenUpperC = 2131296284;
        public static final int dimenUpperC0 = 2131296336;
        public static final int dimenUpperC1 = 2131296388;
        public static final int dimenUpperC2 = 2131296440;
        public static final int dimenUpperC3 = 2131296492;
        public static final int dimenUpperC4 = 2131296544;
        public static final int dimenUpperC5 = 2131296596;
        public static final int dimenUpperC6 = 2131296648;
        public static final int dimenUpperC7 = 2131296700;
        public static final int dimenUpperC8 = 2131296752;
        public static final int dimenUpperC9 = 2131296804;
        public static final int dimenUpperCa = 2131296856;
        public static final int dimenUpperCb = 2131296908;
        public static final int dimenUpperCc = 2131296960;
        public static final int dimenUpperCd = 2131297012;
        public static final int dimenUpperCe = 2131297064;
        public static final int dimenUpperCf = 2131297116;
        public static final int dimenUpperCg = 2131297168;
        public static final int dimenUpperCh = 2131297220;
        public static final int dimenUpperCi = 2131297272;
        /**
         * Upper D has L = 29, giving 2131296285. As a worked case, D5 is S = 6, so 2131296256 + 29
         * + 312 = 2131296597, which matches the field below.
         */
        public static final int dimenUpperD = 2131296285;
        public static final int dimenUpperD0 = 2131296337;
        public static final int dimenUpperD1 = 2131296389;
        public static final int dimenUpperD2 = 2131296441;
        public static final int dimenUpperD3 = 2131296493;
        public static final int dimenUpperD4 = 2131296545;
        public static final int dimenUpperD5 = 2131296597;
        public static final int dimenUpperD6 = 2131296649;
        public static final int dimenUpperD7 = 2131296701;
        public static final int dimenUpperD8 = 2131296753;
        public static final int dimenUpperD9 = 2131296805;
        public static final int dimenUpperDa = 2131296857;
        public static final int dimenUpperDb = 2131296909;
        public static final int dimenUpperDc = 2131296961;
        public static final int dimenUpperDd = 2131297013;
        public static final int dimenUpperDe = 2131297065;
        public static final int dimenUpperDf = 2131297117;
        public static final int dimenUpperDg = 2131297169;
        public static final int dimenUpperDh = 2131297221;
        public static final int dimenUpperDi = 2131297273;
        /**
         * Upper E has L = 30, so this is 2131296286. The first letter suffix, Ea, is S = 11:
         * 2131296256 + 30 + 572 = 2131296858.
         */
        public static final int dimenUpperE = 2131296286;
        public static final int dimenUpperE0 = 2131296338;
        public static final int dimenUpperE1 = 2131296390;
        public static final int dimenUpperE2 = 2131296442;
        public static final int dimenUpperE3 = 2131296494;
        public static final int dimenUpperE4 = 2131296546;
        public static final int dimenUpperE5 = 2131296598;
        public static final int dimenUpperE6 = 2131296650;
        public static final int dimenUpperE7 = 2131296702;
        public static final int dimenUpperE8 = 2131296754;
        public static final int dimenUpperE9 = 2131296806;
        public static final int dimenUpperEa = 2131296858;
        public static final int dimenUpperEb = 2131296910;
        public static final int dimenUpperEc = 2131296962;
        public static final int dimenUpperEd = 2131297014;
        public static final int dimenUpperEe = 2131297066;
        public static final int dimenUpperEf = 2131297118;
        public static final int dimenUpperEg = 2131297170;
        public static final int dimenUpperEh = 2131297222;
        public static final int dimenUpperEi = 2131297274;
        /**
         * Upper F has L = 31, giving 2131296287. The suffix f counts as S = 16, so dimenUpperFf is
         * 2131296256 + 31 + 832 = 2131297119.
         */
        public static final int dimenUpperF = 2131296287;
        public static final int dimenUpperF0 = 2131296339;
        public static final int dimenUpperF1 = 2131296391;
        public static final int dimenUpperF2 = 2131296443;
        public static final int dimenUpperF3 = 2131296495;
        public static final int dimenUpperF4 = 2131296547;
        public static final int dimenUpperF5 = 2131296599;
        public static final int dimenUpperF6 = 2131296651;
        public static final int dimenUpperF7 = 2131296703;
        public static final int dimenUpperF8 = 2131296755;
        public static final int dimenUpperF9 = 2131296807;
        public static final int dimenUpperFa = 2131296859;
        public static final int dimenUpperFb = 2131296911;
        public static final int dimenUpperFc = 2131296963;
        public static final int dimenUpperFd = 2131297015;
        public static final int dimenUpperFe = 2131297067;
        public static final int dimenUpperFf = 2131297119;
        public static final int dimenUpperFg = 2131297171;
        public static final int dimenUpperFh = 2131297223;
        public static final int dimenUpperFi = 2131297275;
        /**
         * Upper G has L = 32, so this is 2131296288. G9 is S = 10, giving 2131296256 + 32 + 520 =
         * 2131296808. Ga then follows 52 higher at 2131296860.
         */
        public static final int dimenUpperG = 2131296288;
        public static final int dimenUpperG0 = 2131296340;
        public static final int dimenUpperG1 = 2131296392;
        public static final int dimenUpperG2 = 2131296444;
        public static final int dimenUpperG3 = 2131296496;
        public static final int dimenUpperG4 = 2131296548;
        public static final int dimenUpperG5 = 2131296600;
        public static final int dimenUpperG6 = 2131296652;
        public static final int dimenUpperG7 = 2131296704;
        public static final int dimenUpperG8 = 2131296756;
        public static final int dimenUpperG9 = 2131296808;
        public static final int dimenUpperGa = 2131296860;
        public static final int dimenUpperGb = 2131296912;
        public static final int dimenUpperGc = 2131296964;
        public static final int dimenUpperGd = 2131297016;
        public static final int dimenUpperGe = 2131297068;
        public static final int dimenUpperGf = 2131297120;
        public static final int dimenUpperGg = 2131297172;
        public static final int dimenUpperGh = 2131297224;
        public static final int dimenUpperGi = 2131297276;
        /**
         * Upper H has L = 33, giving 2131296289. The suffix h is S = 18, so dimenUpperHh is
         * 2131296256 + 33 + 936 = 2131297225.
         */
        public static final int dimenUpperH = 2131296289;
        public static final int dimenUpperH0 = 2131296341;
        public static final int dimenUpperH1 = 2131296393;
        public static final int dimenUpperH2 = 2131296445;
        public static final int dimenUpperH3 = 2131296497;
        public static final int dimenUpperH4 = 2131296549;
        public static final int dimenUpperH5 = 2131296601;
        public static final int dimenUpperH6 = 2131296653;
        public static final int dimenUpperH7 = 2131296705;
        public static final int dimenUpperH8 = 2131296757;
        public static final int dimenUpperH9 = 2131296809;
        public static final int dimenUpperHa = 2131296861;
        public static final int dimenUpperHb = 2131296913;
        public static final int dimenUpperHc = 2131296965;
        public static final int dimenUpperHd = 2131297017;
        public static final int dimenUpperHe = 2131297069;
        public static final int dimenUpperHf = 2131297121;
        public static final int dimenUpperHg = 2131297173;
        public static final int dimenUpperHh = 2131297225;
        public static final int dimenUpperHi = 2131297277;
        public static final int dimenUpperI = 2131296290;
        public static final int dimenUpperI0 = 2131296342;
        public static final int dimenUpperI1 = 2131296394;
        public static final int dimenUpperI2 = 2131296446;
        public static final int dimenUpperI3 = 2131296498;
        public static final int dimenUpperI4 = 2131296550;
        public static final int dimenUpperI5 = 2131296602;
        public static final int dimenUpperI6 = 2131296654;
        public static final int dimenUpperI7 = 2131296706;
        public static final int dimenUpperI8 = 2131296758;
        public static final int dimenUpperI9 = 2131296810;
        public static final int dimenUpperIa = 2131296862;
        public static final int dimenUpperIb = 2131296914;
        public static final int dimenUpperIc = 2131296966;
        public static final int dimenUpperId = 2131297018;
        public static final int dimenUpperIe = 2131297070;
        public static final int dimenUpperIf = 2131297122;
        public static final int dimenUpperIg = 2131297174;
        public static final int dimenUpperIh = 2131297226;
        public static final int dimenUpperIi = 2131297278;
        /**
         * Upper J has L = 35, giving 2131296291. The suffix c is S = 13, so dimenUpperJc is
         * 2131296256 + 35 + 676 = 2131296967.
         */
        public static final int dimenUpperJ = 2131296291;
        public static final int dimenUpperJ0 = 2131296343;
        public static final int dimenUpperJ1 = 2131296395;
        public static final int dimenUpperJ2 = 2131296447;
        public static final int dimenUpperJ3 = 2131296499;
        public static final int dimenUpperJ4 = 2131296551;
        public static final int dimenUpperJ5 = 2131296603;
        public static final int dimenUpperJ6 = 2131296655;
        public static final int dimenUpperJ7 = 2131296707;
        public static final int dimenUpperJ8 = 2131296759;
        public static final int dimenUpperJ9 = 2131296811;
        public static final int dimenUpperJa = 2131296863;
        public static final int dimenUpperJb = 2131296915;
        public static final int dimenUpperJc = 2131296967;
        public static final int dimenUpperJd = 2131297019;
        public static final int dimenUpperJe = 2131297071;
        public static final int dimenUpperJf = 2131297123;
        public static final int dimenUpperJg = 2131297175;
        public static final int dimenUpperJh = 2131297227;
        public static final int dimenUpperJi = 2131297279;
        /**
         * Upper K has L = 36, so this is 2131296292. K7 is S = 8, giving 2131296256 + 36 + 416 =
         * 2131296708.
         */
        public static final int dimenUpperK = 2131296292;
        public static final int dimenUpperK0 = 2131296344;
        public static final int dimenUpperK1 = 2131296396;
        public static final int dimenUpperK2 = 2131296448;
        public static final int dimenUpperK3 = 2131296500;
        public static final int dimenUpperK4 = 2131296552;
        public static final int dimenUpperK5 = 2131296604;
        public static final int dimenUpperK6 = 2131296656;
        public static final int dimenUpperK7 = 2131296708;
        public static final int dimenUpperK8 = 2131296760;
        public static final int dimenUpperK9 = 2131296812;
        public static final int dimenUpperKa = 2131296864;
        public static final int dimenUpperKb = 2131296916;
        public static final int dimenUpperKc = 2131296968;
        public static final int dimenUpperKd = 2131297020;
        public static final int dimenUpperKe = 2131297072;
        public static final int dimenUpperKf = 2131297124;
        public static final int dimenUpperKg = 2131297176;
        public static final int dimenUpperKh = 2131297228;
        public static final int dimenUpperKi = 2131297280;
        /**
         * Upper L has L = 37, giving 2131296293. The suffix g is S = 17, so dimenUpperLg is
         * 2131296256 + 37 + 884 = 2131297177.
         */
        public static final int dimenUpperL = 2131296293;
        public static final int dimenUpperL0 = 2131296345;
        public static final int dimenUpperL1 = 2131296397;
        public static final int dimenUpperL2 = 2131296449;
        public static final int dimenUpperL3 = 2131296501;
        public static final int dimenUpperL4 = 2131296553;
        public static final int dimenUpperL5 = 2131296605;
        public static final int dimenUpperL6 = 2131296657;
        public static final int dimenUpperL7 = 2131296709;
        public static final int dimenUpperL8 = 2131296761;
        public static final int dimenUpperL9 = 2131296813;
        public static final int dimenUpperLa = 2131296865;
        public static final int dimenUpperLb = 2131296917;
        public static final int dimenUpperLc = 2131296969;
        public static final int dimenUpperLd = 2131297021;
        public static final int dimenUpperLe = 2131297073;
        public static final int dimenUpperLf = 2131297125;
        public static final int dimenUpperLg = 2131297177;
        public static final int dimenUpperLh = 2131297229;
        public static final int dimenUpperLi = 2131297281;
        /**
         * Upper M has L = 38, so this is 2131296294. M1 is S = 2, giving 2131296256 + 38 + 104 =
         * 2131296398.
         */
        public static final int dimenUpperM = 2131296294;
        public static final int dimenUpperM0 = 2131296346;
        public static final int dimenUpperM1 = 2131296398;
        public static final int dimenUpperM2 = 2131296450;
        public static final int dimenUpperM3 = 2131296502;
        public static final int dimenUpperM4 = 2131296554;
        public static final int dimenUpperM5 = 2131296606;
        public static final int dimenUpperM6 = 2131296658;
        public static final int dimenUpperM7 = 2131296710;
        public static final int dimenUpperM8 = 2131296762;
        public static final int dimenUpperM9 = 2131296814;
        public static final int dimenUpperMa = 2131296866;
        public static final int dimenUpperMb = 2131296918;
        public static final int dimenUpperMc = 2131296970;
        public static final int dimenUpperMd = 2131297022;
        public static final int dimenUpperMe = 2131297074;
        public static final int dimenUpperMf = 2131297126;
        public static final int dimenUpperMg = 2131297178;
        public static final int dimenUpperMh = 2131297230;
        public static final int dimenUpperMi = 2131297282;
        /**
         * Upper N has L = 39, giving 2131296295. The suffix d is S = 14, so dimenUpperNd is
         * 2131296256 + 39 + 728 = 2131297023.
         */
        public static final int dimenUpperN = 2131296295;
        public static final int dimenUpperN0 = 2131296347;
        public static final int dimenUpperN1 = 2131296399;
        public static final int dimenUpperN2 = 2131296451;
        public static final int dimenUpperN3 = 2131296503;
        public static final int dimenUpperN4 = 2131296555;
        public static final int dimenUpperN5 = 2131296607;
        public static final int dimenUpperN6 = 2131296659;
        public static final int dimenUpperN7 = 2131296711;
        public static final int dimenUpperN8 = 2131296763;
        public static final int dimenUpperN9 = 2131296815;
        public static final int dimenUpperNa = 2131296867;
        public static final int dimenUpperNb = 2131296919;
        public static final int dimenUpperNc = 2131296971;
        public static final int dimenUpperNd = 2131297023;
        public static final int dimenUpperNe = 2131297075;
        public static final int dimenUpperNf = 2131297127;
        public static final int dimenUpperNg = 2131297179;
        public static final int dimenUpperNh = 2131297231;
        public static final int dimenUpperNi = 2131297283;
        /**
         * Upper O has L = 40, so this is 2131296296. O0 is S = 1, a single row up, at 2131296348.
         * Note that this is upper-case O followed by the digit zero.
         */
        public static final int dimenUpperO = 2131296296;
        public static final int dimenUpperO0 = 2131296348;
        public static final int dimenUpperO1 = 2131296400;
        public static final int dimenUpperO2 = 2131296452;
        public static final int dimenUpperO3 = 2131296504;
        public static final int dimenUpperO4 = 2131296556;
        public static final int dimenUpperO5 = 2131296608;
        public static final int dimenUpperO6 = 2131296660;
        public static final int dimenUpperO7 = 2131296712;
        public static final int dimenUpperO8 = 2131296764;
        public static final int dimenUpperO9 = 2131296816;
        public static final int dimenUpperOa = 2131296868;
        public static final int dimenUpperOb = 2131296920;
        public static final int dimenUpperOc = 2131296972;
        public static final int dimenUpperOd = 2131297024;
        public static final int dimenUpperOe = 2131297076;
        public static final int dimenUpperOf = 2131297128;
        public static final int dimenUpperOg = 2131297180;
        public static final int dimenUpperOh = 2131297232;
        public static final int dimenUpperOi = 2131297284;
        /**
         * Upper P has L = 41, giving 2131296297. The suffix b is S = 12, so dimenUpperPb is
         * 2131296256 + 41 + 624 = 2131296921.
         */
        public static final int dimenUpperP = 2131296297;
        public static final int dimenUpperP0 = 2131296349;
        public static final int dimenUpperP1 = 2131296401;
        public static final int dimenUpperP2 = 2131296453;
        public static final int dimenUpperP3 = 2131296505;
        public static final int dimenUpperP4 = 2131296557;
        public static final int dimenUpperP5 = 2131296609;
        public static final int dimenUpperP6 = 2131296661;
        public static final int dimenUpperP7 = 2131296713;
        public static final int dimenUpperP8 = 2131296765;
        public static final int dimenUpperP9 = 2131296817;
        public static final int dimenUpperPa = 2131296869;
        public static final int dimenUpperPb = 2131296921;
        public static final int dimenUpperPc = 2131296973;
        public static final int dimenUpperPd = 2131297025;
        public static final int dimenUpperPe = 2131297077;
        public static final int dimenUpperPf = 2131297129;
        public static final int dimenUpperPg = 2131297181;
        public static final int dimenUpperPh = 2131297233;
        public static final int dimenUpperPi = 2131297285;
        /**
         * Upper Q has L = 42, so this is 2131296298. Q8 is S = 9, giving 2131296256 + 42 + 468 =
         * 2131296766.
         */
        public static final int dimenUpperQ = 2131296298;
        public static final int dimenUpperQ0 = 2131296350;
        public static final int dimenUpperQ1 = 2131296402;
        public static final int dimenUpperQ2 = 2131296454;
        public static final int dimenUpperQ3 = 2131296506;
        public static final int dimenUpperQ4 = 2131296558;
        public static final int dimenUpperQ5 = 2131296610;
        public static final int dimenUpperQ6 = 2131296662;
        public static final int dimenUpperQ7 = 2131296714;
        public static final int dimenUpperQ8 = 2131296766;
        public static final int dimenUpperQ9 = 2131296818;
        public static final int dimenUpperQa = 2131296870;
        public static final int dimenUpperQb = 2131296922;
        public static final int dimenUpperQc = 2131296974;
        public static final int dimenUpperQd = 2131297026;
        public static final int dimenUpperQe = 2131297078;
        public static final int dimenUpperQf = 2131297130;
        public static final int dimenUpperQg = 2131297182;
        public static final int dimenUpperQh = 2131297234;
        public static final int dimenUpperQi = 2131297286;
        /**
         * Upper R has L = 43, giving 2131296299. The suffix e is S = 15, so dimenUpperRe is
         * 2131296256 + 43 + 780 = 2131297079.
         */
        public static final int dimenUpperR = 2131296299;
        public static final int dimenUpperR0 = 2131296351;
        public static final int dimenUpperR1 = 2131296403;
        public static final int dimenUpperR2 = 2131296455;
        public static final int dimenUpperR3 = 2131296507;
        public static final int dimenUpperR4 = 2131296559;
        public static final int dimenUpperR5 = 2131296611;
        public static final int dimenUpperR6 = 2131296663;
        public static final int dimenUpperR7 = 2131296715;
        public static final int dimenUpperR8 = 2131296767;
        public static final int dimenUpperR9 = 2131296819;
        public static final int dimenUpperRa = 2131296871;
        public static final int dimenUpperRb = 2131296923;
        public static final int dimenUpperRc = 2131296975;
        public static final int dimenUpperRd = 2131297027;
        public static final int dimenUpperRe = 2131297079;
        public static final int dimenUpperRf = 2131297131;
        public static final int dimenUpperRg = 2131297183;
        public static final int dimenUpperRh = 2131297235;
        public static final int dimenUpperRi = 2131297287;
        /**
         * Upper S has L = 44, so this is 2131296300. S4 is S = 5, giving 2131296256 + 44 + 260 =
         * 2131296560.
         */
        public static final int dimenUpperS = 2131296300;
        public static final int dimenUpperS0 = 2131296352;
        public static final int dimenUpperS1 = 2131296404;
        public static final int dimenUpperS2 = 2131296456;
        public static final int dimenUpperS3 = 2131296508;
        public static final int dimenUpperS4 = 2131296560;
        public static final int dimenUpperS5 = 2131296612;
        public static final int dimenUpperS6 = 2131296664;
        public static final int dimenUpperS7 = 2131296716;
        public static final int dimenUpperS8 = 2131296768;
        public static final int dimenUpperS9 = 2131296820;
        public static final int dimenUpperSa = 2131296872;
        public static final int dimenUpperSb = 2131296924;
        public static final int dimenUpperSc = 2131296976;
        public static final int dimenUpperSd = 2131297028;
        public static final int dimenUpperSe = 2131297080;
        public static final int dimenUpperSf = 2131297132;
        public static final int dimenUpperSg = 2131297184;
        public static final int dimenUpperSh = 2131297236;
        public static final int dimenUpperSi = 2131297288;
        /**
         * Upper T has L = 45, giving 2131296301. The last suffix i is S = 19, so dimenUpperTi is
         * 2131296256 + 45 + 988 = 2131297289.
         */
        public static final int dimenUpperT = 2131296301;
        public static final int dimenUpperT0 = 2131296353;
        public static final int dimenUpperT1 = 2131296405;
        public static final int dimenUpperT2 = 2131296457;
        public static final int dimenUpperT3 = 2131296509;
        public static final int dimenUpperT4 = 2131296561;
        public static final int dimenUpperT5 = 2131296613;
        public static final int dimenUpperT6 = 2131296665;
        public static final int dimenUpperT7 = 2131296717;
        public static final int dimenUpperT8 = 2131296769;
        public static final int dimenUpperT9 = 2131296821;
        public static final int dimenUpperTa = 2131296873;
        public static final int dimenUpperTb = 2131296925;
        public static final int dimenUpperTc = 2131296977;
        public static final int dimenUpperTd = 2131297029;
        public static final int dimenUpperTe = 2131297081;
        public static final int dimenUpperTf = 2131297133;
        public static final int dimenUpperTg = 2131297185;
        public static final int dimenUpperTh = 2131297237;
        public static final int dimenUpperTi = 2131297289;
        /**
         * Upper U has L = 46, so this is 2131296302. U6 is S = 7, giving 2131296256 + 46 + 364 =
         * 2131296666.
         */
        public static final int dimenUpperU = 2131296302;
        public static final int dimenUpperU0 = 2131296354;
        public static final int dimenUpperU1 = 2131296406;
        public static final int dimenUpperU2 = 2131296458;
        public static final int dimenUpperU3 = 2131296510;
        public static final int dimenUpperU4 = 2131296562;
        public static final int dimenUpperU5 = 2131296614;
        public static final int dimenUpperU6 = 2131296666;
        public static final int dimenUpperU7 = 2131296718;
        public static final int dimenUpperU8 = 2131296770;
        public static final int dimenUpperU9 = 2131296822;
        public static final int dimenUpperUa = 2131296874;
        public static final int dimenUpperUb = 2131296926;
        public static final int dimenUpperUc = 2131296978;
        public static final int dimenUpperUd = 2131297030;
        public static final int dimenUpperUe = 2131297082;
        public static final int dimenUpperUf = 2131297134;
        public static final int dimenUpperUg = 2131297186;
        public static final int dimenUpperUh = 2131297238;
        public static final int dimenUpperUi = 2131297290;
        /**
         * Upper V has L = 47, giving 2131296303. That is exactly 26 above dimenLowerV's
         * 2131296277, the same gap that separates any lower-case letter from its upper-case
         * partner. Vc is S = 13: 2131296256 + 47 + 676 = 2131296979.
         */
        public static final int dimenUpperV = 2131296303;
        public static final int dimenUpperV0 = 2131296355;
        public static final int dimenUpperV1 = 2131296407;
        public static final int dimenUpperV2 = 2131296459;
        public static final int dimenUpperV3 = 2131296511;
        public static final int dimenUpperV4 = 2131296563;
        public static final int dimenUpperV5 = 2131296615;
        public static final int dimenUpperV6 = 2131296667;
        public static final int dimenUpperV7 = 2131296719;
        public static final int dimenUpperV8 = 2131296771;
        public static final int dimenUpperV9 = 2131296823;
        public static final int dimenUpperVa = 2131296875;
        public static final int dimenUpperVb = 2131296927;
        public static final int dimenUpperVc = 2131296979;
        public static final int dimenUpperVd = 2131297031;
        public static final int dimenUpperVe = 2131297083;
        public static final int dimenUpperVf = 2131297135;
        public static final int dimenUpperVg = 2131297187;
        public static final int dimenUpperVh = 2131297239;
        public static final int dimenUpperVi = 2131297291;
        /**
         * Upper W has L = 48, so this is 2131296304. W2 is S = 3, giving 2131296256 + 48 + 156 =
         * 2131296460.
         */
        public static final int dimenUpperW = 2131296304;
        public static final int dimenUpperW0 = 2131296356;
        public static final int dimenUpperW1 = 2131296408;
        public static final int dimenUpperW2 = 2131296460;
        public static final int dimenUpperW3 = 2131296512;
        public static final int dimenUpperW4 = 2131296564;
        public static final int dimenUpperW5 = 2131296616;
        public static final int dimenUpperW6 = 2131296668;
        public static final int dimenUpperW7 = 2131296720;
        public static final int dimenUpperW8 = 2131296772;
        public static final int dimenUpperW9 = 2131296824;
        public static final int dimenUpperWa = 2131296876;
        public static final int dimenUpperWb = 2131296928;
        public static final int dimenUpperWc = 2131296980;
        public static final int dimenUpperWd = 2131297032;
        public static final int dimenUpperWe = 2131297084;
        public static final int dimenUpperWf = 2131297136;
        public static final int dimenUpperWg = 2131297188;
        public static final int dimenUpperWh = 2131297240;
        public static final int dimenUpperWi = 2131297292;
        /**
         * Upper X has L = 49, giving 2131296305. The suffix h is S = 18, so dimenUpperXh is
         * 2131296256 + 49 + 936 = 2131297241.
         */
        public static final int dimenUpperX = 2131296305;
        public static final int dimenUpperX0 = 2131296357;
        public static final int dimenUpperX1 = 2131296409;
        public static final int dimenUpperX2 = 2131296461;
        public static final int dimenUpperX3 = 2131296513;
        public static final int dimenUpperX4 = 2131296565;
        public static final int dimenUpperX5 = 2131296617;
        public static final int dimenUpperX6 = 2131296669;
        public static final int dimenUpperX7 = 2131296721;
        public static final int dimenUpperX8 = 2131296773;
        public static final int dimenUpperX9 = 2131296825;
        public static final int dimenUpperXa = 2131296877;
        public static final int dimenUpperXb = 2131296929;
        public static final int dimenUpperXc = 2131296981;
        public static final int dimenUpperXd = 2131297033;
        public static final int dimenUpperXe = 2131297085;
        public static final int dimenUpperXf = 2131297137;
        public static final int dimenUpperXg = 2131297189;
        public static final int dimenUpperXh = 2131297241;
        public static final int dimenUpperXi = 2131297293;
        /**
         * Upper Y has L = 50, so this is 2131296306. Y9 is S = 10, giving 2131296256 + 50 + 520 =
         * 2131296826.
         */
        public static final int dimenUpperY = 2131296306;
        public static final int dimenUpperY0 = 2131296358;
        public static final int dimenUpperY1 = 2131296410;
        public static final int dimenUpperY2 = 2131296462;
        public static final int dimenUpperY3 = 2131296514;
        public static final int dimenUpperY4 = 2131296566;
        public static final int dimenUpperY5 = 2131296618;
        public static final int dimenUpperY6 = 2131296670;
        public static final int dimenUpperY7 = 2131296722;
        public static final int dimenUpperY8 = 2131296774;
        public static final int dimenUpperY9 = 2131296826;
        public static final int dimenUpperYa = 2131296878;
        public static final int dimenUpperYb = 2131296930;
        public static final int dimenUpperYc = 2131296982;
        public static final int dimenUpperYd = 2131297034;
        public static final int dimenUpperYe = 2131297086;
        public static final int dimenUpperYf = 2131297138;
        public static final int dimenUpperYg = 2131297190;
        public static final int dimenUpperYh = 2131297242;
        public static final int dimenUpperYi = 2131297294;
        /**
         * Upper Z has L = 51, the largest offset, so 2131296256 + 51 = 2131296307 ends its row of
         * 52. The very next number, 2131296308, is dimenLowerA0, which starts the next row. Rows
         * therefore abut with no spare values, so a 53rd letter offset cannot be added without
         * colliding.
         */
        public static final int dimenUpperZ = 2131296307;
        public static final int dimenUpperZ0 = 2131296359;
        public static final int dimenUpperZ1 = 2131296411;
        public static final int dimenUpperZ2 = 2131296463;
        public static final int dimenUpperZ3 = 2131296515;
        public static final int dimenUpperZ4 = 2131296567;
        public static final int dimenUpperZ5 = 2131296619;
        public static final int dimenUpperZ6 = 2131296671;
        public static final int dimenUpperZ7 = 2131296723;
        public static final int dimenUpperZ8 = 2131296775;
        public static final int dimenUpperZ9 = 2131296827;
        public static final int dimenUpperZa = 2131296879;
        public static final int dimenUpperZb = 2131296931;
        public static final int dimenUpperZc = 2131296983;
        public static final int dimenUpperZd = 2131297035;
        public static final int dimenUpperZe = 2131297087;
        public static final int dimenUpperZf = 2131297139;
        public static final int dimenUpperZg = 2131297191;
        public static final int dimenUpperZh = 2131297243;
        /**
         * This is the highest upper-case entry: 2131296256 + 51 + 988 = 2131297295. It is directly
         * followed by dimenLowerAj at 2131297296. Fields are declared in name order, lower-case
         * before upper-case, so declaration order says nothing about numeric order.
         */
        public static final int dimenUpperZi = 2131297295;
    }
}
