/*
 * Defines a fixed table of public int constants, all held in the nested Values class, with no
 * state or logic and no call order to respect. Every literal falls in one contiguous range from
 * 2131755008 to 2131755501, and the 494 names map one-to-one onto those 494 numbers, so no two
 * names share a value and no number in the range is unused. Each field is a static final int with
 * a literal initializer, which makes it a constant variable in the Java language sense. The
 * compiler copies such values into every class that reads them, so a change here reaches those
 * classes only after they are recompiled too.
 */
package app.resources;

/**
 * Holds the nested constant group of generated resource identifiers.
 */
public final class ResourceIds {
    /**
     * The values follow a layout of blocks of 52. The 26 itemLower names for one suffix come
     * first, then the 26 upper-case names for that same suffix, then the next suffix starts. Take
     * a letter index L from 0 to 25 and a block index s, which is 0 for no suffix and the digit
     * plus one otherwise. Lower-case names equal 2131755008 + 52*s + L, and upper-case names equal
     * 2131755034 + 52*s + L. Declaration order lists upper-case names first, but their values are
     * the higher ones within each block.
     */
    public static final class Values {
        /**
         * With L = 0 and s = 0 the formula gives 2131755034 + 0 + 0. That is 26 above itemLowerA,
         * because the unsuffixed lower-case names fill 2131755008 to 2131755033 before any
         * upper-case name starts.
         */
        public static final int itemA = 2131755034;
        /**
         * Going from no suffix to suffix 0 adds one block of 52, so itemA0 is 2131755034 + 52 =
         * 2131755086. Each further digit adds 52 more, which is why itemA1 is 2131755138 and
         * itemA2 is 2131755190.
         */
        public static final int itemA0 = 2131755086;
        public static final int itemA1 = 2131755138;
        public static final int itemA2 = 2131755190;
        public static final int itemA3 = 2131755242;
        public static final int itemA4 = 2131755294;
        public static final int itemA5 = 2131755346;
        public static final int itemA6 = 2131755398;
        /**
         * Suffix 7 is the last upper-case suffix. With s = 8 the value is 2131755034 + 416 =
         * 2131755450. No upper-case name has suffix 8, so each upper-case letter has nine values
         * while each lower-case letter has ten.
         */
        public static final int itemA7 = 2131755450;
        /**
         * Within one suffix, neighbouring letters differ by exactly one. itemB is itemA + 1 =
         * 2131755035, and itemB0 is itemA0 + 1 = 2131755087. This unit step, together with the
         * stride of 52, keeps the range free of both gaps and duplicates.
         */
        public static final int itemB = 2131755035;
        public static final int itemB0 = 2131755087;
        public static final int itemB1 = 2131755139;
        public static final int itemB2 = 2131755191;
        public static final int itemB3 = 2131755243;
        public static final int itemB4 = 2131755295;
        public static final int itemB5 = 2131755347;
        public static final int itemB6 = 2131755399;
        public static final int itemB7 = 2131755451;
        /**
         * itemC has L = 2, so 2131755034 + 2 = 2131755036. Its last suffix, itemC7, adds 416 for s
         * = 8 and reaches 2131755452.
         */
        public static final int itemC = 2131755036;
        public static final int itemC0 = 2131755088;
        public static final int itemC1 = 2131755140;
        public static final int itemC2 = 2131755192;
        public static final int itemC3 = 2131755244;
        public static final int itemC4 = 2131755296;
        public static final int itemC5 = 2131755348;
        public static final int itemC6 = 2131755400;
        public static final int itemC7 = 2131755452;
        public static final int itemD = 2131755037;
        public static final int itemD0 = 2131755089;
        public static final int itemD1 = 2131755141;
        public static final int itemD2 = 2131755193;
        public static final int itemD3 = 2131755245;
        public static final int itemD4 = 2131755297;
        public static final int itemD5 = 2131755349;
        public static final int itemD6 = 2131755401;
        public static final int itemD7 = 2131755453;
        public static final int itemE = 2131755038;
        public static final int itemE0 = 2131755090;
        public static final int itemE1 = 2131755142;
        public static final int itemE2 = 2131755194;
        public static final int itemE3 = 2131755246;
        public static final int itemE4 = 2131755298;
        public static final int itemE5 = 2131755350;
        public static final int itemE6 = 2131755402;
        public static final int itemE7 = 2131755454;
        public static final int itemF = 2131755039;
        public static final int itemF0 = 2131755091;
        public static final int itemF1 = 2131755143;
        public static final int itemF2 = 2131755195;
        public static final int itemF3 = 2131755247;
        public static final int itemF4 = 2131755299;
        public static final int itemF5 = 2131755351;
        public static final int itemF6 = 2131755403;
        public static final int itemF7 = 2131755455;
        /**
         * itemG is letter index 6, giving 2131755040. For itemG3, s = 4 adds 208, so 2131755040 +
         * 208 = 2131755248, which matches the literal below.
         */
        public static final int itemG = 2131755040;
        public static final int itemG0 = 2131755092;
        public static final int itemG1 = 2131755144;
        public static final int itemG2 = 2131755196;
        public static final int itemG3 = 2131755248;
        public static final int itemG4 = 2131755300;
        public static final int itemG5 = 2131755352;
        public static final int itemG6 = 2131755404;
        public static final int itemG7 = 2131755456;
        public static final int itemH = 2131755041;
        public static final int itemH0 = 2131755093;
        public static final int itemH1 = 2131755145;
        public static final int itemH2 = 2131755197;
        public static final int itemH3 = 2131755249;
        /**
         * Any value maps back to its name by subtracting 2131755008 and dividing by 52. Take
         * 2131755301: the offset is 293, and 293 / 52 is 5 with remainder 33. A remainder of 26 or
         * more means an upper-case name with L = 33 - 26 = 7, and block 5 means suffix digit 4,
         * which gives itemH4.
         */
        public static final int itemH4 = 2131755301;
        public static final int itemH5 = 2131755353;
        public static final int itemH6 = 2131755405;
        public static final int itemH7 = 2131755457;
        public static final int itemI = 2131755042;
        public static final int itemI0 = 2131755094;
        public static final int itemI1 = 2131755146;
        public static final int itemI2 = 2131755198;
        public static final int itemI3 = 2131755250;
        public static final int itemI4 = 2131755302;
        public static final int itemI5 = 2131755354;
        public static final int itemI6 = 2131755406;
        public static final int itemI7 = 2131755458;
        public static final int itemJ = 2131755043;
        public static final int itemJ0 = 2131755095;
        public static final int itemJ1 = 2131755147;
        public static final int itemJ2 = 2131755199;
        public static final int itemJ3 = 2131755251;
        public static final int itemJ4 = 2131755303;
        public static final int itemJ5 = 2131755355;
        public static final int itemJ6 = 2131755407;
        public static final int itemJ7 = 2131755459;
        /**
         * itemK has L = 10, so its value is 2131755044. itemK5 uses s = 6, adding 312, and lands
         * on 2131755356.
         */
        public static final int itemK = 2131755044;
        public static final int itemK0 = 2131755096;
        public static final int itemK1 = 2131755148;
        public static final int itemK2 = 2131755200;
        public static final int itemK3 = 2131755252;
        public static final int itemK4 = 2131755304;
        public static final int itemK5 = 2131755356;
        public static final int itemK6 = 2131755408;
        public static final int itemK7 = 2131755460;
        public static final int itemL = 2131755045;
        public static final int itemL0 = 2131755097;
        public static final int itemL1 = 2131755149;
        public static final int itemL2 = 2131755201;
        public static final int itemL3 = 2131755253;
        public static final int itemL4 = 2131755305;
        public static final int itemL5 = 2131755357;
        public static final int itemL6 = 2131755409;
        public static final int itemL7 = 2131755461;
        /**
         * itemM, at 2131755046, sits exactly halfway through the upper-case half of the first
         * block: 12 past itemA and 13 before itemZ.
         */
        public static final int itemM = 2131755046;
        public static final int itemM0 = 2131755098;
        public static final int itemM1 = 2131755150;
        public static final int itemM2 = 2131755202;
        public static final int itemM3 = 2131755254;
        public static final int itemM4 = 2131755306;
        public static final int itemM5 = 2131755358;
        public static final int itemM6 = 2131755410;
        public static final int itemM7 = 2131755462;
        public static final int itemN = 2131755047;
        public static final int itemN0 = 2131755099;
        public static final int itemN1 = 2131755151;
        public static final int itemN2 = 2131755203;
        public static final int itemN3 = 2131755255;
        public static final int itemN4 = 2131755307;
        public static final int itemN5 = 2131755359;
        public static final int itemN6 = 2131755411;
        public static final int itemN7 = 2131755463;
        public static final int itemO = 2131755048;
        public static final int itemO0 = 2131755100;
        public static final int itemO1 = 2131755152;
        public static final int itemO2 = 2131755204;
        public static final int itemO3 = 2131755256;
        public static final int itemO4 = 2131755308;
        public static final int itemO5 = 2131755360;
        public static final int itemO6 = 2131755412;
        public static final int itemO7 = 2131755464;
        /**
         * itemP has L = 15, giving 2131755049. itemP6 takes s = 7, adding 364, and comes to
         * 2131755413, as the literal shows.
         */
        public static final int itemP = 2131755049;
        public static final int itemP0 = 2131755101;
        public static final int itemP1 = 2131755153;
        public static final int itemP2 = 2131755205;
        public static final int itemP3 = 2131755257;
        public static final int itemP4 = 2131755309;
        public static final int itemP5 = 2131755361;
        public static final int itemP6 = 2131755413;
        public static final int itemP7 = 2131755465;
        public static final int itemQ = 2131755050;
        public static final int itemQ0 = 2131755102;
        public static final int itemQ1 = 2131755154;
        public static final int itemQ2 = 2131755206;
        public static final int itemQ3 = 2131755258;
        public static final int itemQ4 = 2131755310;
        public static final int itemQ5 = 2131755362;
        public static final int itemQ6 = 2131755414;
        public static final int itemQ7 = 2131755466;
        public static final int itemR = 2131755051;
        public static final int itemR0 = 2131755103;
        public static final int itemR1 = 2131755155;
        public static final int itemR2 = 2131755207;
        public static final int itemR3 = 2131755259;
        public static final int itemR4 = 2131755311;
        public static final int itemR5 = 2131755363;
        public static final int itemR6 = 2131755415;
        public static final int itemR7 = 2131755467;
        public static final int itemS = 2131755052;
        public static final int itemS0 = 2131755104;
        public static final int itemS1 = 2131755156;
        /**
         * itemS2 traces as L = 18 and s = 3: 2131755034 + 156 + 18 = 2131755208. Two upper-case
         * names three suffixes apart always differ by 156.
         */
        public static final int itemS2 = 2131755208;
        public static final int itemS3 = 2131755260;
        public static final int itemS4 = 2131755312;
        public static final int itemS5 = 2131755364;
        public static final int itemS6 = 2131755416;
        public static final int itemS7 = 2131755468;
        public static final int itemT = 2131755053;
        public static final int itemT0 = 2131755105;
        public static final int itemT1 = 2131755157;
        public static final int itemT2 = 2131755209;
        public static final int itemT3 = 2131755261;
        public static final int itemT4 = 2131755313;
        public static final int itemT5 = 2131755365;
        public static final int itemT6 = 2131755417;
        public static final int itemT7 = 2131755469;
        public static final int itemU = 2131755054;
        public static final int itemU0 = 2131755106;
        public static final int itemU1 = 2131755158;
        public static final int itemU2 = 2131755210;
        public static final int itemU3 = 2131755262;
        public static final int itemU4 = 2131755314;
        public static final int itemU5 = 2131755366;
        public static final int itemU6 = 2131755418;
        public static final int itemU7 = 2131755470;
        /**
         * itemV has L = 21, giving 2131755055, and itemV7 adds 416 to reach 2131755471. That is
         * only four below itemZ7, since V and Z are four letters apart.
         */
        public static final int itemV = 2131755055;
        public static final int itemV0 = 2131755107;
        public static final int itemV1 = 2131755159;
        public static final int itemV2 = 2131755211;
        public static final int itemV3 = 2131755263;
        public static final int itemV4 = 2131755315;
        public static final int itemV5 = 2131755367;
        public static final int itemV6 = 2131755419;
        public static final int itemV7 = 2131755471;
        public static final int itemW = 2131755056;
        public static final int itemW0 = 2131755108;
        public static final int itemW1 = 2131755160;
        public static final int itemW2 = 2131755212;
        public static final int itemW3 = 2131755264;
        public static final int itemW4 = 2131755316;
        public static final int itemW5 = 2131755368;
        public static final int itemW6 = 2131755420;
        public static final int itemW7 = 2131755472;
        public static final int itemX = 2131755057;
        public static final int itemX0 = 2131755109;
        public static final int itemX1 = 2131755161;
        public static final int itemX2 = 2131755213;
        public static final int itemX3 = 2131755265;
        public static final int itemX4 = 2131755317;
        public static final int itemX5 = 2131755369;
        public static final int itemX6 = 2131755421;
        public static final int itemX7 = 2131755473;
        public static final int itemY = 2131755058;
        public static final int itemY0 = 2131755110;
        public static final int itemY1 = 2131755162;
        public static final int itemY2 = 2131755214;
        public static final int itemY3 = 2131755266;
        public static final int itemY4 = 2131755318;
        public static final int itemY5 = 2131755370;
        public static final int itemY6 = 2131755422;
        public static final int itemY7 = 2131755474;
        /**
         * itemZ, at 2131755059, closes the unsuffixed block of 52. The next value, 2131755060, is
         * itemLowerA0, so lower-case and upper-case names take turns block by block rather than
         * filling two separate ranges.
         */
        public static final int itemZ = 2131755059;
        /**
         * itemZ0 at 2131755111 is followed directly by itemLowerA1 at 2131755112. The same
         * hand-over from upper case to the next suffix's lower case repeats at every block
         * boundary.
         */
        public static final int itemZ0 = 2131755111;
        public static final int itemZ1 = 2131755163;
        public static final int itemZ2 = 2131755215;
        public static final int itemZ3 = 2131755267;
        public static final int itemZ4 = 2131755319;
        public static final int itemZ5 = 2131755371;
        public static final int itemZ6 = 2131755423;
        /**
         * itemZ7 at 2131755475 is the highest upper-case value. The 26 values after it, 2131755476
         * to 2131755501, belong only to the lower-case suffix 8 names.
         */
        public static final int itemZ7 = 2131755475;
        /**
         * itemLowerA holds the smallest value in the table, 2131755008. Every other constant
         * equals this base plus an offset from 1 to 493.
         */
        public static final int itemLowerA = 2131755008;
        /**
         * Lower-case names use the same stride of 52 as the upper-case ones. itemLowerA0 is
         * 2131755008 + 52 = 2131755060, and itemLowerA1 is 2131755008 + 104 = 2131755112.
         */
        public static final int itemLowerA0 = 2131755060;
        public static final int itemLowerA1 = 2131755112;
        public static final int itemLowerA2 = 2131755164;
        public static final int itemLowerA3 = 2131755216;
        public static final int itemLowerA4 = 2131755268;
        public static final int itemLowerA5 = 2131755320;
        public static final int itemLowerA6 = 2131755372;
        public static final int itemLowerA7 = 2131755424;
        /**
         * Suffix 8 exists only for lower-case names. With s = 9 the value is 2131755008 + 468 =
         * 2131755476, the first value past itemZ7, which is why this last block holds 26 names
         * instead of 52.
         */
        public static final int itemLowerA8 = 2131755476;
        /**
         * itemLowerB is itemLowerA + 1, matching the one-per-letter step of the upper-case names.
         * The gap from itemLowerB to itemB, 2131755009 to 2131755035, is 26, the same for every
         * letter and suffix.
         */
        public static final int itemLowerB = 2131755009;
        public static final int itemLowerB0 = 2131755061;
        public static final int itemLowerB1 = 2131755113;
        public static final int itemLowerB2 = 2131755165;
        public static final int itemLowerB3 = 2131755217;
        public static final int itemLowerB4 = 2131755269;
        public static final int itemLowerB5 = 2131755321;
        public static final int itemLowerB6 = 2131755373;
        public static final int itemLowerB7 = 2131755425;
        public static final int itemLowerB8 = 2131755477;
        public static final int itemLowerC = 2131755010;
        public static final int itemLowerC0 = 2131755062;
        public static final int itemLowerC1 = 2131755114;
        public static final int itemLowerC2 = 2131755166;
        public static final int itemLowerC3 = 2131755218;
        public static final int itemLowerC4 = 2131755270;
        public static final int itemLowerC5 = 2131755322;
        public static final int itemLowerC6 = 2131755374;
        public static final int itemLowerC7 = 2131755426;
        public static final int itemLowerC8 = 2131755478;
        public static final int itemLowerD = 2131755011;
        public static final int itemLowerD0 = 2131755063;
        public static final int itemLowerD1 = 2131755115;
        public static final int itemLowerD2 = 2131755167;
        public static final int itemLowerD3 = 2131755219;
        public static final int itemLowerD4 = 2131755271;
        public static final int itemLowerD5 = 2131755323;
        public static final int itemLowerD6 = 2131755375;
        public static final int itemLowerD7 = 2131755427;
        public static final int itemLowerD8 = 2131755479;
        public static final int itemLowerE = 2131755012;
        public static final int itemLowerE0 = 2131755064;
        public static final int itemLowerE1 = 2131755116;
        public static final int itemLowerE2 = 2131755168;
        public static final int itemLowerE3 = 2131755220;
        public static final int itemLowerE4 = 2131755272;
        public static final int itemLowerE5 = 2131755324;
        public static final int itemLowerE6 = 2131755376;
        public static final int itemLowerE7 = 2131755428;
        public static final int itemLowerE8 = 2131755480;
        public static final int itemLowerF = 2131755013;
        public static final int itemLowerF0 = 2131755065;
        public static final int itemLowerF1 = 2131755117;
        public static final int itemLowerF2 = 2131755169;
        public static final int itemLowerF3 = 2131755221;
        public static final int itemLowerF4 = 2131755273;
        public static final int itemLowerF5 = 2131755325;
        public static final int itemLowerF6 = 2131755377;
        public static final int itemLowerF7 = 2131755429;
        public static final int itemLowerF8 = 2131755481;
        /**
         * itemLowerG has L = 6, giving 2131755014. itemLowerG5 uses s = 6, adding 312, and comes
         * to 2131755326.
         */
        public static final int itemLowerG = 2131755014;
        public static final int itemLowerG0 = 2131755066;
        public static final int itemLowerG1 = 2131755118;
        public static final int itemLowerG2 = 2131755170;
        public static final int itemLowerG3 = 2131755222;
        public static final int itemLowerG4 = 2131755274;
        public static final int itemLowerG5 = 2131755326;
        public static final int itemLowerG6 = 2131755378;
        public static final int itemLowerG7 = 2131755430;
        public static final int itemLowerG8 = 2131755482;
        public static final int itemLowerH = 2131755015;
        public static final int itemLowerH0 = 2131755067;
        public static final int itemLowerH1 = 2131755119;
        public static final int itemLowerH2 = 2131755171;
        public static final int itemLowerH3 = 2131755223;
        public static final int itemLowerH4 = 2131755275;
        public static final int itemLowerH5 = 2131755327;
        public static final int itemLowerH6 = 2131755379;
        public static final int itemLowerH7 = 2131755431;
        public static final int itemLowerH8 = 2131755483;
        public static final int itemLowerI = 2131755016;
        public static final int itemLowerI0 = 2131755068;
        public static final int itemLowerI1 = 2131755120;
        public static final int itemLowerI2 = 2131755172;
        public static final int itemLowerI3 = 2131755224;
        public static final int itemLowerI4 = 2131755276;
        public static final int itemLowerI5 = 2131755328;
        public static final int itemLowerI6 = 2131755380;
        public static final int itemLowerI7 = 2131755432;
        public static final int itemLowerI8 = 2131755484;
        public static final int itemLowerJ = 2131755017;
        public static final int itemLowerJ0 = 2131755069;
        public static final int itemLowerJ1 = 2131755121;
        public static final int itemLowerJ2 = 2131755173;
        public static final int itemLowerJ3 = 2131755225;
        public static final int itemLowerJ4 = 2131755277;
        public static final int itemLowerJ5 = 2131755329;
        /**
         * itemLowerJ6 traces as L = 9 and s = 7: 2131755008 + 364 + 9 = 2131755381, which matches
         * its literal.
         */
        public static final int itemLowerJ6 = 2131755381;
        public static final int itemLowerJ7 = 2131755433;
        public static final int itemLowerJ8 = 2131755485;
        public static final int itemLowerK = 2131755018;
        public static final int itemLowerK0 = 2131755070;
        public static final int itemLowerK1 = 2131755122;
        public static final int itemLowerK2 = 2131755174;
        public static final int itemLowerK3 = 2131755226;
        public static final int itemLowerK4 = 2131755278;
        public static final int itemLowerK5 = 2131755330;
        public static final int itemLowerK6 = 2131755382;
        public static final int itemLowerK7 = 2131755434;
        public static final int itemLowerK8 = 2131755486;
        public static final int itemLowerL = 2131755019;
        public static final int itemLowerL0 = 2131755071;
        public static final int itemLowerL1 = 2131755123;
        public static final int itemLowerL2 = 2131755175;
        public static final int itemLowerL3 = 2131755227;
        public static final int itemLowerL4 = 2131755279;
        public static final int itemLowerL5 = 2131755331;
        public static final int itemLowerL6 = 2131755383;
        public static final int itemLowerL7 = 2131755435;
        public static final int itemLowerL8 = 2131755487;
        public static final int itemLowerM = 2131755020;
        public static final int itemLowerM0 = 2131755072;
        public static final int itemLowerM1 = 2131755124;
        /**
         * itemLowerM2 has L = 12 and s = 3: 2131755008 + 156 + 12 = 2131755176. It is exactly 26
         * below itemM2 at 2131755202.
         */
        public static final int itemLowerM2 = 2131755176;
        public static final int itemLowerM3 = 2131755228;
        public static final int itemLowerM4 = 2131755280;
        public static final int itemLowerM5 = 2131755332;
        public static final int itemLowerM6 = 2131755384;
        public static final int itemLowerM7 = 2131755436;
        public static final int itemLowerM8 = 2131755488;
        public static final int itemLowerN = 2131755021;
        public static final int itemLowerN0 = 2131755073;
        public static final int itemLowerN1 = 2131755125;
        public static final int itemLowerN2 = 2131755177;
        public static final int itemLowerN3 = 2131755229;
        public static final int itemLowerN4 = 2131755281;
        public static final int itemLowerN5 = 2131755333;
        public static final int itemLowerN6 = 2131755385;
        public static final int itemLowerN7 = 2131755437;
        public static final int itemLowerN8 = 2131755489;
        public static final int itemLowerO = 2131755022;
        public static final int itemLowerO0 = 2131755074;
        public static final int itemLowerO1 = 2131755126;
        public static final int itemLowerO2 = 2131755178;
        public static final int itemLowerO3 = 2131755230;
        public static final int itemLowerO4 = 2131755282;
        public static final int itemLowerO5 = 2131755334;
        public static final int itemLowerO6 = 2131755386;
        public static final int itemLowerO7 = 2131755438;
        public static final int itemLowerO8 = 2131755490;
        public static final int itemLowerP = 2131755023;
        public static final int itemLowerP0 = 2131755075;
        public static final int itemLowerP1 = 2131755127;
        public static final int itemLowerP2 = 2131755179;
        public static final int itemLowerP3 = 2131755231;
        public static final int itemLowerP4 = 2131755283;
        public static final int itemLowerP5 = 2131755335;
        public static final int itemLowerP6 = 2131755387;
        public static final int itemLowerP7 = 2131755439;
        public static final int itemLowerP8 = 2131755491;
        public static final int itemLowerQ = 2131755024;
        public static final int itemLowerQ0 = 2131755076;
        public static final int itemLowerQ1 = 2131755128;
        public static final int itemLowerQ2 = 2131755180;
        public static final int itemLowerQ3 = 2131755232;
        public static final int itemLowerQ4 = 2131755284;
        public static final int itemLowerQ5 = 2131755336;
        public static final int itemLowerQ6 = 2131755388;
        public static final int itemLowerQ7 = 2131755440;
        public static final int itemLowerQ8 = 2131755492;
        public static final int itemLowerR = 2131755025;
        public static final int itemLowerR0 = 2131755077;
        public static final int itemLowerR1 = 2131755129;
        public static final int itemLowerR2 = 2131755181;
        public static final int itemLowerR3 = 2131755233;
        public static final int itemLowerR4 = 2131755285;
        public static final int itemLowerR5 = 2131755337;
        public static final int itemLowerR6 = 2131755389;
        public static final int itemLowerR7 = 2131755441;
        /**
         * itemLowerR8 has L = 17 and s = 9: 2131755008 + 468 + 17 = 2131755493. That is eight
         * below the table's maximum, matching the eight letters from R to Z.
         */
        public static final int itemLowerR8 = 2131755493;
        public static final int itemLowerS = 2131755026;
        public static final int itemLowerS0 = 2131755078;
        public static final int itemLowerS1 = 2131755130;
        public static final int itemLowerS2 = 2131755182;
        public static final int itemLowerS3 = 2131755234;
        public static final int itemLowerS4 = 2131755286;
        public static final int itemLowerS5 = 2131755338;
        public static final int itemLowerS6 = 2131755390;
        public static final int itemLowerS7 = 2131755442;
        public static final int itemLowerS8 = 2131755494;
        public static final int itemLowerT = 2131755027;
        public static final int itemLowerT0 = 2131755079;
        public static final int itemLowerT1 = 2131755131;
        public static final int itemLowerT2 = 2131755183;
        public static final int itemLowerT3 = 2131755235;
        public static final int itemLowerT4 = 2131755287;
        public static final int itemLowerT5 = 2131755339;
        public static final int itemLowerT6 = 2131755391;
        public static final int itemLowerT7 = 2131755443;
        public static final int itemLowerT8 = 2131755495;
        public static final int itemLowerU = 2131755028;
        public static final int itemLowerU0 = 2131755080;
        public static final int itemLowerU1 = 2131755132;
        public static final int itemLowerU2 = 2131755184;
        public static final int itemLowerU3 = 2131755236;
        public static final int itemLowerU4 = 2131755288;
        public static final int itemLowerU5 = 2131755340;
        public static final int itemLowerU6 = 2131755392;
        public static final int itemLowerU7 = 2131755444;
        public static final int itemLowerU8 = 2131755496;
        public static final int itemLowerV = 2131755029;
        public static final int itemLowerV0 = 2131755081;
        public static final int itemLowerV1 = 2131755133;
        public static final int itemLowerV2 = 2131755185;
        public static final int itemLowerV3 = 2131755237;
        /**
         * itemLowerV4 traces as L = 21 and s = 5: 2131755008 + 260 + 21 = 2131755289. Read
         * backwards, offset 281 gives 5 remainder 21; since 21 is below 26, the name is lower
         * case, letter V, suffix 4.
         */
        public static final int itemLowerV4 = 2131755289;
        public static final int itemLowerV5 = 2131755341;
        public static final int itemLowerV6 = 2131755393;
        public static final int itemLowerV7 = 2131755445;
        public static final int itemLowerV8 = 2131755497;
        public static final int itemLowerW = 2131755030;
        public static final int itemLowerW0 = 2131755082;
        public static final int itemLowerW1 = 2131755134;
        public static final int itemLowerW2 = 2131755186;
        public static final int itemLowerW3 = 2131755238;
        public static final int itemLowerW4 = 2131755290;
        public static final int itemLowerW5 = 2131755342;
        public static final int itemLowerW6 = 2131755394;
        public static final int itemLowerW7 = 2131755446;
        public static final int itemLowerW8 = 2131755498;
        public static final int itemLowerX = 2131755031;
        public static final int itemLowerX0 = 2131755083;
        public static final int itemLowerX1 = 2131755135;
        public static final int itemLowerX2 = 2131755187;
        public static final int itemLowerX3 = 2131755239;
        public static final int itemLowerX4 = 2131755291;
        public static final int itemLowerX5 = 2131755343;
        public static final int itemLowerX6 = 2131755395;
        public static final int itemLowerX7 = 2131755447;
        public static final int itemLowerX8 = 2131755499;
        public static final int itemLowerY = 2131755032;
        public static final int itemLowerY0 = 2131755084;
        public static final int itemLowerY1 = 2131755136;
        public static final int itemLowerY2 = 2131755188;
        public static final int itemLowerY3 = 2131755240;
        public static final int itemLowerY4 = 2131755292;
        public static final int itemLowerY5 = 2131755344;
        public static final int itemLowerY6 = 2131755396;
        public static final int itemLowerY7 = 2131755448;
        public static final int itemLowerY8 = 2131755500;
        /**
         * itemLowerZ, at 2131755033, ends the first block's lower-case half. The value one above
         * it already belongs to itemA, so every number next to an existing constant is taken.
         */
        public static final int itemLowerZ = 2131755033;
        public static final int itemLowerZ0 = 2131755085;
        public static final int itemLowerZ1 = 2131755137;
        public static final int itemLowerZ2 = 2131755189;
        public static final int itemLowerZ3 = 2131755241;
        public static final int itemLowerZ4 = 2131755293;
        public static final int itemLowerZ5 = 2131755345;
        public static final int itemLowerZ6 = 2131755397;
        public static final int itemLowerZ7 = 2131755449;
        /**
         * itemLowerZ8 is the largest value: 2131755008 + 468 + 25 = 2131755501. Every number from
         * the base up to here is in use, so a new constant that must not collide needs a value
         * above 2131755501. Values up to Integer.MAX_VALUE, 2147483647, still fit in an int.
         */
        public static final int itemLowerZ8 = 2131755501;

        /**
         * The private constructor keeps Values from being instantiated anywhere outside this
         * class. An instance would carry nothing, since every member is static. Reading a field
         * here does not trigger initialization of Values, because constant variables are resolved
         * at compile time.
         */
        private Values() { }
    }
}
