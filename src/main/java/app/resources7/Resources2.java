/*
 * Maps symbolic names to fixed 32-bit integers, grouped by kind into final nested classes, and
 * ends with a Styleable group of small integers and int arrays. Nothing is computed, and every
 * scalar is a compile-time constant, so code that reads one compiles the number in and sees a new
 * value only after it is recompiled. Within each group except Styleable, all values share their
 * top sixteen bits and differ only in the low part. In several groups, declaration order is not
 * numeric order. Most Styleable arrays repeat Attr values as bare literals, so an edit in Attr
 * does not reach the arrays that hold the same number.
 */
package app.resources7;

/**
 * Final and with a private constructor, so it serves only as a namespace for the nested groups;
 * the code here never creates an instance.
 */
public final class Resources2 {

    private Resources2() {
    }

    public static final class Anim {

        /**
         * Every nested group uses this same private-constructor pattern. Java lets only code
         * inside Resources2 call it, and none does, so no group is ever instantiated.
         */
        private Anim() {
        }

        /**
         * The two Anim values are adjacent, 0x7F010026 and 0x7F010027, and are declared in
         * ascending order.
         */
        public static final int ANIM_a = 0x7F010026;

        public static final int ANIM_b = 0x7F010027;
    }

    /**
     * The ten uppercase names hold the top of the range, 0x7F040304 to 0x7F04030D, without gaps.
     * The twenty-six lowercase names climb from 0x7F04002B to 0x7F040303 with gaps. ATTR_z at
     * 0x7F040303 sits directly below ATTR_A, so the two runs meet without overlapping, and no
     * value repeats within the group.
     */
    public static final class Attr {

        private Attr() {
        }

        /**
         * Several of these values reappear as literals in the Styleable arrays: ATTR_A and ATTR_B
         * in STYLEABLE_ARRAY_K, ATTR_C and ATTR_D in STYLEABLE_ARRAY_A, and ATTR_E and ATTR_F in
         * STYLEABLE_ARRAY_J. The arrays hold numbers, not references to these fields, so changing
         * a value here leaves the arrays unchanged.
         */
        public static final int ATTR_A = 0x7F040304;

        public static final int ATTR_B = 0x7F040305;

        public static final int ATTR_C = 0x7F040306;

        public static final int ATTR_D = 0x7F040307;

        public static final int ATTR_E = 0x7F040308;

        public static final int ATTR_F = 0x7F040309;

        public static final int ATTR_G = 0x7F04030A;

        public static final int ATTR_H = 0x7F04030B;

        public static final int ATTR_I = 0x7F04030C;

        public static final int ATTR_J = 0x7F04030D;

        /**
         * ATTR_a's value, 0x7F04002B, is the last entry of STYLEABLE_ARRAY_B. The run ATTR_f to
         * ATTR_k, 0x7F040159 to 0x7F04015E, matches STYLEABLE_ARRAY_E entry for entry, in the same
         * order.
         */
        public static final int ATTR_a = 0x7F04002B;

        public static final int ATTR_b = 0x7F0400DE;

        public static final int ATTR_c = 0x7F0400DF;

        public static final int ATTR_d = 0x7F0400ED;

        /**
         * ATTR_e, then ATTR_l, ATTR_m and ATTR_n, then ATTR_y make up the last five entries of
         * STYLEABLE_ARRAY_F, in ascending value order: 0x7F040156, 0x7F04015F, 0x7F040160,
         * 0x7F040161 and 0x7F040302.
         */
        public static final int ATTR_e = 0x7F040156;

        public static final int ATTR_f = 0x7F040159;

        public static final int ATTR_g = 0x7F04015A;

        public static final int ATTR_h = 0x7F04015B;

        public static final int ATTR_i = 0x7F04015C;

        public static final int ATTR_j = 0x7F04015D;

        public static final int ATTR_k = 0x7F04015E;

        public static final int ATTR_l = 0x7F04015F;

        public static final int ATTR_m = 0x7F040160;

        public static final int ATTR_n = 0x7F040161;

        public static final int ATTR_o = 0x7F0401A6;

        /**
         * ATTR_p through ATTR_u are six values from 0x7F0401AB to 0x7F0401E3. They appear in the
         * same order as the last six entries of STYLEABLE_ARRAY_D.
         */
        public static final int ATTR_p = 0x7F0401AB;

        public static final int ATTR_q = 0x7F0401AC;

        public static final int ATTR_r = 0x7F0401AD;

        public static final int ATTR_s = 0x7F0401D9;

        public static final int ATTR_t = 0x7F0401E2;

        public static final int ATTR_u = 0x7F0401E3;

        public static final int ATTR_v = 0x7F040297;

        public static final int ATTR_w = 0x7F040298;

        public static final int ATTR_x = 0x7F0402F7;

        public static final int ATTR_y = 0x7F040302;

        public static final int ATTR_z = 0x7F040303;
    }

    /**
     * In Color2, name order and value order mostly line up. COLOR_h through COLOR_z run without
     * gaps from 0x7F060111 to 0x7F060123, and COLOR_A through COLOR_E carry on from 0x7F060124 to
     * 0x7F060128. No value repeats within the group.
     */
    public static final class Color2 {

        private Color2() {
        }

        /**
         * COLOR_A to COLOR_E are declared first but hold the five highest values, 0x7F060124 to
         * 0x7F060128.
         */
        public static final int COLOR_A = 0x7F060124;

        public static final int COLOR_B = 0x7F060125;

        public static final int COLOR_C = 0x7F060126;

        public static final int COLOR_D = 0x7F060127;

        public static final int COLOR_E = 0x7F060128;

        /**
         * COLOR_a to COLOR_g hold 0x7F0600EF, 0x7F0600F0, 0x7F0600F1, 0x7F0600F8, 0x7F0600FD,
         * 0x7F0600FF and 0x7F060100. They ascend but leave gaps, the only part of Color2 that is
         * not one unbroken run.
         */
        public static final int COLOR_a = 0x7F0600EF;

        public static final int COLOR_b = 0x7F0600F0;

        public static final int COLOR_c = 0x7F0600F1;

        public static final int COLOR_d = 0x7F0600F8;

        public static final int COLOR_e = 0x7F0600FD;

        public static final int COLOR_f = 0x7F0600FF;

        public static final int COLOR_g = 0x7F060100;

        /**
         * COLOR_h opens the unbroken run. From h, the 8th letter, to z, the 26th, there are 19
         * names, so the run ends at 0x7F060111 + 18 = 0x7F060123.
         */
        public static final int COLOR_h = 0x7F060111;

        public static final int COLOR_i = 0x7F060112;

        public static final int COLOR_j = 0x7F060113;

        public static final int COLOR_k = 0x7F060114;

        public static final int COLOR_l = 0x7F060115;

        public static final int COLOR_m = 0x7F060116;

        public static final int COLOR_n = 0x7F060117;

        public static final int COLOR_o = 0x7F060118;

        public static final int COLOR_p = 0x7F060119;

        public static final int COLOR_q = 0x7F06011A;

        public static final int COLOR_r = 0x7F06011B;

        public static final int COLOR_s = 0x7F06011C;

        public static final int COLOR_t = 0x7F06011D;

        public static final int COLOR_u = 0x7F06011E;

        public static final int COLOR_v = 0x7F06011F;

        public static final int COLOR_w = 0x7F060120;

        public static final int COLOR_x = 0x7F060121;

        public static final int COLOR_y = 0x7F060122;

        public static final int COLOR_z = 0x7F060123;
    }

    /**
     * Each letter has up to three forms, plain, with 0 and with 1. The source interleaves them by
     * letter, but the values run by form. DIMEN_A to DIMEN_Z take 0x7F07019E to 0x7F0701B7. Then
     * DIMEN_a0 to DIMEN_z0, DIMEN_A0 to DIMEN_Z0, DIMEN_a1 to DIMEN_z1 and DIMEN_A1 to DIMEN_I1
     * follow without a gap up to 0x7F07020E. The last line of the group is DIMEN_z1 at 0x7F070205,
     * which is not the highest value.
     */
    public static final class Dimen {

        private Dimen() {
        }

        /**
         * Each block of 26 spans 25 steps. DIMEN_A at 0x7F07019E plus 25 gives DIMEN_Z at
         * 0x7F0701B7, and the next value, 0x7F0701B8, belongs to DIMEN_a0.
         */
        public static final int DIMEN_A = 0x7F07019E;

        public static final int DIMEN_A0 = 0x7F0701D2;

        /**
         * The uppercase 1 form stops at DIMEN_I1, nine names from 0x7F070206 to 0x7F07020E.
         * Letters J to Z have no 1 form, so a reference such as DIMEN_J1 does not compile.
         */
        public static final int DIMEN_A1 = 0x7F070206;

        public static final int DIMEN_B = 0x7F07019F;

        public static final int DIMEN_B0 = 0x7F0701D3;

        public static final int DIMEN_B1 = 0x7F070207;

        public static final int DIMEN_C = 0x7F0701A0;

        public static final int DIMEN_C0 = 0x7F0701D4;

        public static final int DIMEN_C1 = 0x7F070208;

        public static final int DIMEN_D = 0x7F0701A1;

        public static final int DIMEN_D0 = 0x7F0701D5;

        public static final int DIMEN_D1 = 0x7F070209;

        public static final int DIMEN_E = 0x7F0701A2;

        public static final int DIMEN_E0 = 0x7F0701D6;

        public static final int DIMEN_E1 = 0x7F07020A;

        public static final int DIMEN_F = 0x7F0701A3;

        public static final int DIMEN_F0 = 0x7F0701D7;

        public static final int DIMEN_F1 = 0x7F07020B;

        public static final int DIMEN_G = 0x7F0701A4;

        public static final int DIMEN_G0 = 0x7F0701D8;

        public static final int DIMEN_G1 = 0x7F07020C;

        public static final int DIMEN_H = 0x7F0701A5;

        public static final int DIMEN_H0 = 0x7F0701D9;

        public static final int DIMEN_H1 = 0x7F07020D;

        public static final int DIMEN_I = 0x7F0701A6;

        public static final int DIMEN_I0 = 0x7F0701DA;

        public static final int DIMEN_I1 = 0x7F07020E;

        public static final int DIMEN_J = 0x7F0701A7;

        public static final int DIMEN_J0 = 0x7F0701DB;

        public static final int DIMEN_K = 0x7F0701A8;

        public static final int DIMEN_K0 = 0x7F0701DC;

        public static final int DIMEN_L = 0x7F0701A9;

        public static final int DIMEN_L0 = 0x7F0701DD;

        public static final int DIMEN_M = 0x7F0701AA;

        public static final int DIMEN_M0 = 0x7F0701DE;

        public static final int DIMEN_N = 0x7F0701AB;

        public static final int DIMEN_N0 = 0x7F0701DF;

        public static final int DIMEN_O = 0x7F0701AC;

        public static final int DIMEN_O0 = 0x7F0701E0;

        public static final int DIMEN_P = 0x7F0701AD;

        public static final int DIMEN_P0 = 0x7F0701E1;

        public static final int DIMEN_Q = 0x7F0701AE;

        public static final int DIMEN_Q0 = 0x7F0701E2;

        public static final int DIMEN_R = 0x7F0701AF;

        public static final int DIMEN_R0 = 0x7F0701E3;

        public static final int DIMEN_S = 0x7F0701B0;

        public static final int DIMEN_S0 = 0x7F0701E4;

        public static final int DIMEN_T = 0x7F0701B1;

        public static final int DIMEN_T0 = 0x7F0701E5;

        public static final int DIMEN_U = 0x7F0701B2;

        public static final int DIMEN_U0 = 0x7F0701E6;

        public static final int DIMEN_V = 0x7F0701B3;

        public static final int DIMEN_V0 = 0x7F0701E7;

        public static final int DIMEN_W = 0x7F0701B4;

        public static final int DIMEN_W0 = 0x7F0701E8;

        public static final int DIMEN_X = 0x7F0701B5;

        public static final int DIMEN_X0 = 0x7F0701E9;

        public static final int DIMEN_Y = 0x7F0701B6;

        public static final int DIMEN_Y0 = 0x7F0701EA;

        public static final int DIMEN_Z = 0x7F0701B7;

        public static final int DIMEN_Z0 = 0x7F0701EB;

        /**
         * The plain lowercase names form three separate runs: DIMEN_a to DIMEN_g at 0x7F070069 to
         * 0x7F07006F, DIMEN_h to DIMEN_v at 0x7F07017D to 0x7F07018B, and DIMEN_w to DIMEN_z at
         * 0x7F070191 to 0x7F070194. None of them touches the block that starts at DIMEN_A, so
         * 0x7F070195 to 0x7F07019D are absent from this group.
         */
        public static final int DIMEN_a = 0x7F070069;

        /**
         * DIMEN_a0 at 0x7F0701B8 follows DIMEN_Z directly. Twenty-six names later, DIMEN_z0 ends
         * at 0x7F0701D1, and DIMEN_A0 begins at 0x7F0701D2.
         */
        public static final int DIMEN_a0 = 0x7F0701B8;

        /**
         * DIMEN_a1 at 0x7F0701EC comes right after DIMEN_Z0 at 0x7F0701EB, and DIMEN_z1 closes
         * this block at 0x7F070205.
         */
        public static final int DIMEN_a1 = 0x7F0701EC;

        public static final int DIMEN_b = 0x7F07006A;

        public static final int DIMEN_b0 = 0x7F0701B9;

        public static final int DIMEN_b1 = 0x7F0701ED;

        public static final int DIMEN_c = 0x7F07006B;

        public static final int DIMEN_c0 = 0x7F0701BA;

        public static final int DIMEN_c1 = 0x7F0701EE;

        public static final int DIMEN_d = 0x7F07006C;

        public static final int DIMEN_d0 = 0x7F0701BB;

        public static final int DIMEN_d1 = 0x7F0701EF;

        public static final int DIMEN_e = 0x7F07006D;

        public static final int DIMEN_e0 = 0x7F0701BC;

        public static final int DIMEN_e1 = 0x7F0701F0;

        public static final int DIMEN_f = 0x7F07006E;

        public static final int DIMEN_f0 = 0x7F0701BD;

        public static final int DIMEN_f1 = 0x7F0701F1;

        public static final int DIMEN_g = 0x7F07006F;

        public static final int DIMEN_g0 = 0x7F0701BE;

        public static final int DIMEN_g1 = 0x7F0701F2;

        public static final int DIMEN_h = 0x7F07017D;

        public static final int DIMEN_h0 = 0x7F0701BF;

        public static final int DIMEN_h1 = 0x7F0701F3;

        public static final int DIMEN_i = 0x7F07017E;

        public static final int DIMEN_i0 = 0x7F0701C0;

        public static final int DIMEN_i1 = 0x7F0701F4;

        public static final int DIMEN_j = 0x7F07017F;

        public static final int DIMEN_j0 = 0x7F0701C1;

        public static final int DIMEN_j1 = 0x7F0701F5;

        public static final int DIMEN_k = 0x7F070180;

        public static final int DIMEN_k0 = 0x7F0701C2;

        public static final int DIMEN_k1 = 0x7F0701F6;

        public static final int DIMEN_l = 0x7F070181;

        public static final int DIMEN_l0 = 0x7F0701C3;

        public static final int DIMEN_l1 = 0x7F0701F7;

        public static final int DIMEN_m = 0x7F070182;

        public static final int DIMEN_m0 = 0x7F0701C4;

        public static final int DIMEN_m1 = 0x7F0701F8;

        public static final int DIMEN_n = 0x7F070183;

        public static final int DIMEN_n0 = 0x7F0701C5;

        public static final int DIMEN_n1 = 0x7F0701F9;

        public static final int DIMEN_o = 0x7F070184;

        public static final int DIMEN_o0 = 0x7F0701C6;

        public static final int DIMEN_o1 = 0x7F0701FA;

        public static final int DIMEN_p = 0x7F070185;

        public static final int DIMEN_p0 = 0x7F0701C7;

        public static final int DIMEN_p1 = 0x7F0701FB;

        public static final int DIMEN_q = 0x7F070186;

        public static final int DIMEN_q0 = 0x7F0701C8;

        public static final int DIMEN_q1 = 0x7F0701FC;

        public static final int DIMEN_r = 0x7F070187;

        public static final int DIMEN_r0 = 0x7F0701C9;

        public static final int DIMEN_r1 = 0x7F0701FD;

        public static final int DIMEN_s = 0x7F070188;

        public static final int DIMEN_s0 = 0x7F0701CA;

        public static final int DIMEN_s1 = 0x7F0701FE;

        public static final int DIMEN_t = 0x7F070189;

        public static final int DIMEN_t0 = 0x7F0701CB;

        public static final int DIMEN_t1 = 0x7F0701FF;

        public static final int DIMEN_u = 0x7F07018A;

        public static final int DIMEN_u0 = 0x7F0701CC;

        public static final int DIMEN_u1 = 0x7F070200;

        public static final int DIMEN_v = 0x7F07018B;

        public static final int DIMEN_v0 = 0x7F0701CD;

        public static final int DIMEN_v1 = 0x7F070201;

        public static final int DIMEN_w = 0x7F070191;

        public static final int DIMEN_w0 = 0x7F0701CE;

        public static final int DIMEN_w1 = 0x7F070202;

        public static final int DIMEN_x = 0x7F070192;

        public static final int DIMEN_x0 = 0x7F0701CF;

        public static final int DIMEN_x1 = 0x7F070203;

        public static final int DIMEN_y = 0x7F070193;

        public static final int DIMEN_y0 = 0x7F0701D0;

        public static final int DIMEN_y1 = 0x7F070204;

        public static final int DIMEN_z = 0x7F070194;

        public static final int DIMEN_z0 = 0x7F0701D1;

        public static final int DIMEN_z1 = 0x7F070205;
    }

    /**
     * Ordered by value, the names run DRAWABLE_m to DRAWABLE_z, DRAWABLE_A to DRAWABLE_Z,
     * DRAWABLE_a0 to DRAWABLE_z0, DRAWABLE_A0 to DRAWABLE_Z0, and DRAWABLE_a1 to DRAWABLE_v1.
     * Together they form one unbroken span from 0x7F0801C7 to 0x7F080238, while the source
     * interleaves them by letter. Only the first twelve lowercase names, DRAWABLE_a to DRAWABLE_l,
     * lie below that span.
     */
    public static final class Drawable {

        private Drawable() {
        }

        /**
         * Worked spans: DRAWABLE_A at 0x7F0801D5 plus 25 gives DRAWABLE_Z at 0x7F0801EE.
         * DRAWABLE_A0 at 0x7F080209 plus 25 gives DRAWABLE_Z0 at 0x7F080222.
         */
        public static final int DRAWABLE_A = 0x7F0801D5;

        public static final int DRAWABLE_A0 = 0x7F080209;

        public static final int DRAWABLE_B = 0x7F0801D6;

        public static final int DRAWABLE_B0 = 0x7F08020A;

        public static final int DRAWABLE_C = 0x7F0801D7;

        public static final int DRAWABLE_C0 = 0x7F08020B;

        public static final int DRAWABLE_D = 0x7F0801D8;

        public static final int DRAWABLE_D0 = 0x7F08020C;

        public static final int DRAWABLE_E = 0x7F0801D9;

        public static final int DRAWABLE_E0 = 0x7F08020D;

        public static final int DRAWABLE_F = 0x7F0801DA;

        public static final int DRAWABLE_F0 = 0x7F08020E;

        public static final int DRAWABLE_G = 0x7F0801DB;

        public static final int DRAWABLE_G0 = 0x7F08020F;

        public static final int DRAWABLE_H = 0x7F0801DC;

        public static final int DRAWABLE_H0 = 0x7F080210;

        public static final int DRAWABLE_I = 0x7F0801DD;

        public static final int DRAWABLE_I0 = 0x7F080211;

        public static final int DRAWABLE_J = 0x7F0801DE;

        public static final int DRAWABLE_J0 = 0x7F080212;

        public static final int DRAWABLE_K = 0x7F0801DF;

        public static final int DRAWABLE_K0 = 0x7F080213;

        public static final int DRAWABLE_L = 0x7F0801E0;

        public static final int DRAWABLE_L0 = 0x7F080214;

        public static final int DRAWABLE_M = 0x7F0801E1;

        public static final int DRAWABLE_M0 = 0x7F080215;

        public static final int DRAWABLE_N = 0x7F0801E2;

        public static final int DRAWABLE_N0 = 0x7F080216;

        public static final int DRAWABLE_O = 0x7F0801E3;

        public static final int DRAWABLE_O0 = 0x7F080217;

        public static final int DRAWABLE_P = 0x7F0801E4;

        public static final int DRAWABLE_P0 = 0x7F080218;

        public static final int DRAWABLE_Q = 0x7F0801E5;

        public static final int DRAWABLE_Q0 = 0x7F080219;

        public static final int DRAWABLE_R = 0x7F0801E6;

        public static final int DRAWABLE_R0 = 0x7F08021A;

        public static final int DRAWABLE_S = 0x7F0801E7;

        public static final int DRAWABLE_S0 = 0x7F08021B;

        public static final int DRAWABLE_T = 0x7F0801E8;

        public static final int DRAWABLE_T0 = 0x7F08021C;

        public static final int DRAWABLE_U = 0x7F0801E9;

        public static final int DRAWABLE_U0 = 0x7F08021D;

        public static final int DRAWABLE_V = 0x7F0801EA;

        public static final int DRAWABLE_V0 = 0x7F08021E;

        public static final int DRAWABLE_W = 0x7F0801EB;

        public static final int DRAWABLE_W0 = 0x7F08021F;

        public static final int DRAWABLE_X = 0x7F0801EC;

        public static final int DRAWABLE_X0 = 0x7F080220;

        public static final int DRAWABLE_Y = 0x7F0801ED;

        public static final int DRAWABLE_Y0 = 0x7F080221;

        public static final int DRAWABLE_Z = 0x7F0801EE;

        public static final int DRAWABLE_Z0 = 0x7F080222;

        /**
         * DRAWABLE_a to DRAWABLE_g take 0x7F08017D to 0x7F080183, and DRAWABLE_h resumes at
         * 0x7F080185, so 0x7F080184 does not appear in this group.
         */
        public static final int DRAWABLE_a = 0x7F08017D;

        public static final int DRAWABLE_a0 = 0x7F0801EF;

        public static final int DRAWABLE_a1 = 0x7F080223;

        public static final int DRAWABLE_b = 0x7F08017E;

        public static final int DRAWABLE_b0 = 0x7F0801F0;

        public static final int DRAWABLE_b1 = 0x7F080224;

        public static final int DRAWABLE_c = 0x7F08017F;

        public static final int DRAWABLE_c0 = 0x7F0801F1;

        public static final int DRAWABLE_c1 = 0x7F080225;

        public static final int DRAWABLE_d = 0x7F080180;

        public static final int DRAWABLE_d0 = 0x7F0801F2;

        public static final int DRAWABLE_d1 = 0x7F080226;

        public static final int DRAWABLE_e = 0x7F080181;

        public static final int DRAWABLE_e0 = 0x7F0801F3;

        public static final int DRAWABLE_e1 = 0x7F080227;

        public static final int DRAWABLE_f = 0x7F080182;

        public static final int DRAWABLE_f0 = 0x7F0801F4;

        public static final int DRAWABLE_f1 = 0x7F080228;

        public static final int DRAWABLE_g = 0x7F080183;

        public static final int DRAWABLE_g0 = 0x7F0801F5;

        public static final int DRAWABLE_g1 = 0x7F080229;

        public static final int DRAWABLE_h = 0x7F080185;

        public static final int DRAWABLE_h0 = 0x7F0801F6;

        public static final int DRAWABLE_h1 = 0x7F08022A;

        public static final int DRAWABLE_i = 0x7F080186;

        public static final int DRAWABLE_i0 = 0x7F0801F7;

        public static final int DRAWABLE_i1 = 0x7F08022B;

        public static final int DRAWABLE_j = 0x7F080187;

        public static final int DRAWABLE_j0 = 0x7F0801F8;

        public static final int DRAWABLE_j1 = 0x7F08022C;

        public static final int DRAWABLE_k = 0x7F080188;

        public static final int DRAWABLE_k0 = 0x7F0801F9;

        public static final int DRAWABLE_k1 = 0x7F08022D;

        public static final int DRAWABLE_l = 0x7F080189;

        public static final int DRAWABLE_l0 = 0x7F0801FA;

        public static final int DRAWABLE_l1 = 0x7F08022E;

        /**
         * DRAWABLE_m at 0x7F0801C7 opens the unbroken span. z is 13 letters after m, so DRAWABLE_z
         * is 0x7F0801C7 + 13 = 0x7F0801D4, and DRAWABLE_A follows at 0x7F0801D5.
         */
        public static final int DRAWABLE_m = 0x7F0801C7;

        public static final int DRAWABLE_m0 = 0x7F0801FB;

        public static final int DRAWABLE_m1 = 0x7F08022F;

        public static final int DRAWABLE_n = 0x7F0801C8;

        public static final int DRAWABLE_n0 = 0x7F0801FC;

        public static final int DRAWABLE_n1 = 0x7F080230;

        public static final int DRAWABLE_o = 0x7F0801C9;

        public static final int DRAWABLE_o0 = 0x7F0801FD;

        public static final int DRAWABLE_o1 = 0x7F080231;

        public static final int DRAWABLE_p = 0x7F0801CA;

        public static final int DRAWABLE_p0 = 0x7F0801FE;

        public static final int DRAWABLE_p1 = 0x7F080232;

        public static final int DRAWABLE_q = 0x7F0801CB;

        public static final int DRAWABLE_q0 = 0x7F0801FF;

        public static final int DRAWABLE_q1 = 0x7F080233;

        public static final int DRAWABLE_r = 0x7F0801CC;

        public static final int DRAWABLE_r0 = 0x7F080200;

        public static final int DRAWABLE_r1 = 0x7F080234;

        public static final int DRAWABLE_s = 0x7F0801CD;

        public static final int DRAWABLE_s0 = 0x7F080201;

        public static final int DRAWABLE_s1 = 0x7F080235;

        public static final int DRAWABLE_t = 0x7F0801CE;

        public static final int DRAWABLE_t0 = 0x7F080202;

        public static final int DRAWABLE_t1 = 0x7F080236;

        public static final int DRAWABLE_u = 0x7F0801CF;

        public static final int DRAWABLE_u0 = 0x7F080203;

        public static final int DRAWABLE_u1 = 0x7F080237;

        public static final int DRAWABLE_v = 0x7F0801D0;

        public static final int DRAWABLE_v0 = 0x7F080204;

        /**
         * The 1 form ends at DRAWABLE_v1, 0x7F080238, the highest value in the group. DRAWABLE_w
         * to DRAWABLE_z have only the plain and 0 forms, and no uppercase name has a 1 form.
         */
        public static final int DRAWABLE_v1 = 0x7F080238;

        public static final int DRAWABLE_w = 0x7F0801D1;

        public static final int DRAWABLE_w0 = 0x7F080205;

        public static final int DRAWABLE_x = 0x7F0801D2;

        public static final int DRAWABLE_x0 = 0x7F080206;

        public static final int DRAWABLE_y = 0x7F0801D3;

        public static final int DRAWABLE_y0 = 0x7F080207;

        public static final int DRAWABLE_z = 0x7F0801D4;

        public static final int DRAWABLE_z0 = 0x7F080208;
    }

    /**
     * Unlike the dense runs in Dimen and Drawable, the uppercase plain names are scattered. ID_A
     * at 0x7F0901C9 directly follows ID_z, and short runs such as ID_C to ID_G, at 0x7F09022F to
     * 0x7F090233, come next. ID_V to ID_Z, at 0x7F0902F3 to 0x7F0902F7, then lead without a gap
     * into ID_a0.
     */
    public static final class Id {

        private Id() {
        }

        public static final int ID_A = 0x7F0901C9;

        public static final int ID_A0 = 0x7F090312;

        public static final int ID_B = 0x7F090209;

        public static final int ID_B0 = 0x7F090313;

        public static final int ID_C = 0x7F09022F;

        public static final int ID_C0 = 0x7F090314;

        public static final int ID_D = 0x7F090230;

        public static final int ID_D0 = 0x7F090315;

        public static final int ID_E = 0x7F090231;

        public static final int ID_E0 = 0x7F090316;

        public static final int ID_F = 0x7F090232;

        public static final int ID_F0 = 0x7F090317;

        public static final int ID_G = 0x7F090233;

        public static final int ID_G0 = 0x7F090318;

        public static final int ID_H = 0x7F090252;

        public static final int ID_H0 = 0x7F090319;

        public static final int ID_I = 0x7F090261;

        public static final int ID_I0 = 0x7F09031A;

        public static final int ID_J = 0x7F090262;

        public static final int ID_J0 = 0x7F09031B;

        public static final int ID_K = 0x7F090263;

        public static final int ID_K0 = 0x7F09031C;

        public static final int ID_L = 0x7F0902AF;

        public static final int ID_L0 = 0x7F09031D;

        public static final int ID_M = 0x7F0902B0;

        public static final int ID_M0 = 0x7F09031E;

        public static final int ID_N = 0x7F0902C2;

        /**
         * ID_N0 to ID_P0 jump to 0x7F090405 to 0x7F090407, and ID_Q0 jumps to 0x7F090412, the
         * group's highest value. No 0 form exists after Q, so ID_R to ID_Z have only the plain
         * form.
         */
        public static final int ID_N0 = 0x7F090405;

        public static final int ID_O = 0x7F0902C3;

        public static final int ID_O0 = 0x7F090406;

        public static final int ID_P = 0x7F0902C4;

        public static final int ID_P0 = 0x7F090407;

        public static final int ID_Q = 0x7F0902C8;

        public static final int ID_Q0 = 0x7F090412;

        public static final int ID_R = 0x7F0902C9;

        public static final int ID_S = 0x7F0902DB;

        public static final int ID_T = 0x7F0902DC;

        public static final int ID_U = 0x7F0902E2;

        public static final int ID_V = 0x7F0902F3;

        public static final int ID_W = 0x7F0902F4;

        public static final int ID_X = 0x7F0902F5;

        public static final int ID_Y = 0x7F0902F6;

        public static final int ID_Z = 0x7F0902F7;

        /**
         * The lowercase plain names climb from 0x7F09002D to 0x7F0901C8 with uneven gaps. For
         * example, ID_h, ID_i and ID_j are consecutive at 0x7F090065 to 0x7F090067, while the step
         * from ID_j to ID_k jumps to 0x7F090097.
         */
        public static final int ID_a = 0x7F09002D;

        /**
         * ID_a0 to ID_z0 are 26 consecutive values, 0x7F0902F8 to 0x7F090311. ID_A0 to ID_M0
         * continue them from 0x7F090312 to 0x7F09031E.
         */
        public static final int ID_a0 = 0x7F0902F8;

        public static final int ID_b = 0x7F090037;

        public static final int ID_b0 = 0x7F0902F9;

        public static final int ID_c = 0x7F090039;

        public static final int ID_c0 = 0x7F0902FA;

        public static final int ID_d = 0x7F09003B;

        public static final int ID_d0 = 0x7F0902FB;

        public static final int ID_e = 0x7F090043;

        public static final int ID_e0 = 0x7F0902FC;

        public static final int ID_f = 0x7F090045;

        public static final int ID_f0 = 0x7F0902FD;

        public static final int ID_g = 0x7F090053;

        public static final int ID_g0 = 0x7F0902FE;

        public static final int ID_h = 0x7F090065;

        public static final int ID_h0 = 0x7F0902FF;

        public static final int ID_i = 0x7F090066;

        public static final int ID_i0 = 0x7F090300;

        public static final int ID_j = 0x7F090067;

        public static final int ID_j0 = 0x7F090301;

        public static final int ID_k = 0x7F090097;

        public static final int ID_k0 = 0x7F090302;

        public static final int ID_l = 0x7F09009A;

        public static final int ID_l0 = 0x7F090303;

        public static final int ID_m = 0x7F0900A5;

        public static final int ID_m0 = 0x7F090304;

        public static final int ID_n = 0x7F09011A;

        public static final int ID_n0 = 0x7F090305;

        public static final int ID_o = 0x7F09011B;

        public static final int ID_o0 = 0x7F090306;

        public static final int ID_p = 0x7F09012E;

        public static final int ID_p0 = 0x7F090307;

        public static final int ID_q = 0x7F09013B;

        public static final int ID_q0 = 0x7F090308;

        public static final int ID_r = 0x7F09013C;

        public static final int ID_r0 = 0x7F090309;

        public static final int ID_s = 0x7F09013D;

        public static final int ID_s0 = 0x7F09030A;

        public static final int ID_t = 0x7F090149;

        public static final int ID_t0 = 0x7F09030B;

        public static final int ID_u = 0x7F09014A;

        public static final int ID_u0 = 0x7F09030C;

        public static final int ID_v = 0x7F090152;

        public static final int ID_v0 = 0x7F09030D;

        public static final int ID_w = 0x7F0901AC;

        public static final int ID_w0 = 0x7F09030E;

        public static final int ID_x = 0x7F0901B4;

        public static final int ID_x0 = 0x7F09030F;

        public static final int ID_y = 0x7F0901C3;

        public static final int ID_y0 = 0x7F090310;

        public static final int ID_z = 0x7F0901C8;

        public static final int ID_z0 = 0x7F090311;
    }

    /**
     * The two values, 0x7F0A0007 and 0x7F0A0020, are 0x19 apart, so unlike the two in Anim they
     * are not adjacent.
     */
    public static final class Animator {

        private Animator() {
        }

        public static final int ANIMATOR_a = 0x7F0A0007;

        public static final int ANIMATOR_b = 0x7F0A0020;
    }

    /**
     * LAYOUT_a to LAYOUT_o are 15 consecutive values from 0x7F0C009D to 0x7F0C00AB. After a gap,
     * LAYOUT_p to LAYOUT_z and then LAYOUT_A and LAYOUT_B run on from 0x7F0C00DA to 0x7F0C00E6.
     * LAYOUT_A and LAYOUT_B are declared first but hold the two highest values.
     */
    public static final class Layout {

        private Layout() {
        }

        public static final int LAYOUT_A = 0x7F0C00E5;

        public static final int LAYOUT_B = 0x7F0C00E6;

        public static final int LAYOUT_a = 0x7F0C009D;

        public static final int LAYOUT_b = 0x7F0C009E;

        public static final int LAYOUT_c = 0x7F0C009F;

        public static final int LAYOUT_d = 0x7F0C00A0;

        public static final int LAYOUT_e = 0x7F0C00A1;

        public static final int LAYOUT_f = 0x7F0C00A2;

        public static final int LAYOUT_g = 0x7F0C00A3;

        public static final int LAYOUT_h = 0x7F0C00A4;

        public static final int LAYOUT_i = 0x7F0C00A5;

        public static final int LAYOUT_j = 0x7F0C00A6;

        public static final int LAYOUT_k = 0x7F0C00A7;

        public static final int LAYOUT_l = 0x7F0C00A8;

        public static final int LAYOUT_m = 0x7F0C00A9;

        public static final int LAYOUT_n = 0x7F0C00AA;

        public static final int LAYOUT_o = 0x7F0C00AB;

        public static final int LAYOUT_p = 0x7F0C00DA;

        public static final int LAYOUT_q = 0x7F0C00DB;

        public static final int LAYOUT_r = 0x7F0C00DC;

        public static final int LAYOUT_s = 0x7F0C00DD;

        public static final int LAYOUT_t = 0x7F0C00DE;

        public static final int LAYOUT_u = 0x7F0C00DF;

        public static final int LAYOUT_v = 0x7F0C00E0;

        public static final int LAYOUT_w = 0x7F0C00E1;

        public static final int LAYOUT_x = 0x7F0C00E2;

        public static final int LAYOUT_y = 0x7F0C00E3;

        public static final int LAYOUT_z = 0x7F0C00E4;
    }

    /**
     * Three consecutive values, 0x7F0F0015 to 0x7F0F0017, with declaration order and value order
     * the same.
     */
    public static final class Interpolator {

        private Interpolator() {
        }

        public static final int INTERPOLATOR_a = 0x7F0F0015;

        public static final int INTERPOLATOR_b = 0x7F0F0016;

        public static final int INTERPOLATOR_c = 0x7F0F0017;
    }

    /**
     * The group holds a single value, 0x7F1001ED, and no Styleable array repeats it.
     */
    public static final class Style {

        private Style() {
        }

        public static final int STYLE_a = 0x7F1001ED;
    }

    /**
     * BOOL_a and BOOL_b stand apart at 0x7F110093 and 0x7F1100D1. BOOL_c to BOOL_z are 24
     * consecutive values, ending at 0x7F11017C + 23 = 0x7F110193. Here declaration order and value
     * order agree throughout.
     */
    public static final class Bool {

        private Bool() {
        }

        public static final int BOOL_a = 0x7F110093;

        public static final int BOOL_b = 0x7F1100D1;

        public static final int BOOL_c = 0x7F11017C;

        public static final int BOOL_d = 0x7F11017D;

        public static final int BOOL_e = 0x7F11017E;

        public static final int BOOL_f = 0x7F11017F;

        public static final int BOOL_g = 0x7F110180;

        public static final int BOOL_h = 0x7F110181;

        public static final int BOOL_i = 0x7F110182;

        public static final int BOOL_j = 0x7F110183;

        public static final int BOOL_k = 0x7F110184;

        public static final int BOOL_l = 0x7F110185;

        public static final int BOOL_m = 0x7F110186;

        public static final int BOOL_n = 0x7F110187;

        public static final int BOOL_o = 0x7F110188;

        public static final int BOOL_p = 0x7F110189;

        public static final int BOOL_q = 0x7F11018A;

        public static final int BOOL_r = 0x7F11018B;

        public static final int BOOL_s = 0x7F11018C;

        public static final int BOOL_t = 0x7F11018D;

        public static final int BOOL_u = 0x7F11018E;

        public static final int BOOL_v = 0x7F11018F;

        public static final int BOOL_w = 0x7F110190;

        public static final int BOOL_x = 0x7F110191;

        public static final int BOOL_y = 0x7F110192;

        public static final int BOOL_z = 0x7F110193;
    }

    /**
     * Because this nested class is named String, the simple name String anywhere inside Resources2
     * means this class, not java.lang.String. Any text-valued field or method added inside
     * Resources2 must spell out java.lang.String. AppConfig is a separate top-level class, so its
     * String fields are unaffected.
     */
    public static final class String {

        private String() {
        }

        /**
         * STRING_A to STRING_Q are 17 consecutive values, 0x7F1202E4 + 16 = 0x7F1202F4, and they
         * continue directly from STRING_z at 0x7F1202E3.
         */
        public static final int STRING_A = 0x7F1202E4;

        public static final int STRING_B = 0x7F1202E5;

        public static final int STRING_C = 0x7F1202E6;

        public static final int STRING_D = 0x7F1202E7;

        public static final int STRING_E = 0x7F1202E8;

        public static final int STRING_F = 0x7F1202E9;

        public static final int STRING_G = 0x7F1202EA;

        public static final int STRING_H = 0x7F1202EB;

        public static final int STRING_I = 0x7F1202EC;

        public static final int STRING_J = 0x7F1202ED;

        public static final int STRING_K = 0x7F1202EE;

        public static final int STRING_L = 0x7F1202EF;

        public static final int STRING_M = 0x7F1202F0;

        public static final int STRING_N = 0x7F1202F1;

        public static final int STRING_O = 0x7F1202F2;

        public static final int STRING_P = 0x7F1202F3;

        public static final int STRING_Q = 0x7F1202F4;

        /**
         * Here name order and value order cross. STRING_R and STRING_S hold 0x7F1202F7 and
         * 0x7F1202F8, above STRING_T and STRING_U at 0x7F1202F5 and 0x7F1202F6, so a later letter
         * does not mean a larger value.
         */
        public static final int STRING_R = 0x7F1202F7;

        public static final int STRING_S = 0x7F1202F8;

        public static final int STRING_T = 0x7F1202F5;

        public static final int STRING_U = 0x7F1202F6;

        public static final int STRING_V = 0x7F1202F9;

        public static final int STRING_W = 0x7F1202FA;

        public static final int STRING_X = 0x7F1202FB;

        public static final int STRING_Y = 0x7F1202FC;

        public static final int STRING_Z = 0x7F1202FD;

        /**
         * The lowercase plain names start as scattered pairs and single values, from 0x7F1200F2
         * for STRING_a up to 0x7F1202D1 for STRING_p. STRING_d to STRING_m form the longest run,
         * ten values from 0x7F12017D to 0x7F120186.
         */
        public static final int STRING_a = 0x7F1200F2;

        public static final int STRING_a0 = 0x7F1202FE;

        public static final int STRING_b = 0x7F1200F3;

        public static final int STRING_b0 = 0x7F1202FF;

        public static final int STRING_c = 0x7F120109;

        /**
         * STRING_c0 is 0x7F120301 and STRING_d0 is 0x7F120300, another swap. From STRING_e0 at
         * 0x7F120302, the 0 forms run unbroken to STRING_u0 at 0x7F120312, the group's highest
         * value.
         */
        public static final int STRING_c0 = 0x7F120301;

        public static final int STRING_d = 0x7F12017D;

        public static final int STRING_d0 = 0x7F120300;

        public static final int STRING_e = 0x7F12017E;

        public static final int STRING_e0 = 0x7F120302;

        public static final int STRING_f = 0x7F12017F;

        public static final int STRING_f0 = 0x7F120303;

        public static final int STRING_g = 0x7F120180;

        public static final int STRING_g0 = 0x7F120304;

        public static final int STRING_h = 0x7F120181;

        public static final int STRING_h0 = 0x7F120305;

        public static final int STRING_i = 0x7F120182;

        public static final int STRING_i0 = 0x7F120306;

        public static final int STRING_j = 0x7F120183;

        public static final int STRING_j0 = 0x7F120307;

        public static final int STRING_k = 0x7F120184;

        public static final int STRING_k0 = 0x7F120308;

        public static final int STRING_l = 0x7F120185;

        public static final int STRING_l0 = 0x7F120309;

        public static final int STRING_m = 0x7F120186;

        public static final int STRING_m0 = 0x7F12030A;

        public static final int STRING_n = 0x7F120268;

        public static final int STRING_n0 = 0x7F12030B;

        public static final int STRING_o = 0x7F120269;

        public static final int STRING_o0 = 0x7F12030C;

        public static final int STRING_p = 0x7F1202D1;

        public static final int STRING_p0 = 0x7F12030D;

        public static final int STRING_q = 0x7F1202DA;

        public static final int STRING_q0 = 0x7F12030E;

        public static final int STRING_r = 0x7F1202DB;

        public static final int STRING_r0 = 0x7F12030F;

        public static final int STRING_s = 0x7F1202DC;

        public static final int STRING_s0 = 0x7F120310;

        public static final int STRING_t = 0x7F1202DD;

        public static final int STRING_t0 = 0x7F120311;

        /**
         * STRING_u at 0x7F1202DF sits above STRING_v at 0x7F1202DE, the same kind of swap.
         * STRING_q to STRING_t, declared before them, are consecutive from 0x7F1202DA.
         */
        public static final int STRING_u = 0x7F1202DF;

        public static final int STRING_u0 = 0x7F120312;

        public static final int STRING_v = 0x7F1202DE;

        public static final int STRING_w = 0x7F1202E0;

        public static final int STRING_x = 0x7F1202E1;

        public static final int STRING_y = 0x7F1202E2;

        public static final int STRING_z = 0x7F1202E3;
    }

    /**
     * Unlike the other groups, the scalars here are small numbers from 0 to 11 that repeat freely;
     * for example, STYLEABLE_A and STYLEABLE_K are both 6. Equal constants cannot be two case
     * labels in one switch, so these names cannot all be told apart by value. The arrays are not
     * compile-time constants: other classes read them at run time, and final fixes only the
     * reference, so their elements can still be written.
     */
    public static final class Styleable {

        private Styleable() {
        }

        /**
         * STYLEABLE_A to STYLEABLE_D take 6 to 9, and STYLEABLE_E starts again at 0, so
         * consecutive names do not mean consecutive values.
         */
        public static final int STYLEABLE_A = 0x00000006;

        public static final int STYLEABLE_B = 0x00000007;

        public static final int STYLEABLE_C = 0x00000008;

        public static final int STYLEABLE_D = 0x00000009;

        /**
         * STYLEABLE_E to STYLEABLE_P take each value from 0 to 11 exactly once. That is twelve
         * values, the same count as the entries of STYLEABLE_ARRAY_G, the longest array below.
         */
        public static final int STYLEABLE_E = 0x00000000;

        public static final int STYLEABLE_F = 0x00000001;

        public static final int STYLEABLE_G = 0x00000002;

        public static final int STYLEABLE_H = 0x00000003;

        public static final int STYLEABLE_I = 0x00000004;

        public static final int STYLEABLE_J = 0x00000005;

        public static final int STYLEABLE_K = 0x00000006;

        public static final int STYLEABLE_L = 0x00000007;

        public static final int STYLEABLE_M = 0x00000008;

        public static final int STYLEABLE_N = 0x00000009;

        public static final int STYLEABLE_O = 0x0000000a;

        public static final int STYLEABLE_P = 0x0000000b;

        public static final int STYLEABLE_Q = 0x00000000;

        public static final int STYLEABLE_R = 0x00000001;

        public static final int STYLEABLE_S = 0x00000000;

        public static final int STYLEABLE_T = 0x00000001;

        public static final int STYLEABLE_U = 0x00000002;

        public static final int STYLEABLE_V = 0x00000003;

        public static final int STYLEABLE_W = 0x00000000;

        public static final int STYLEABLE_X = 0x00000001;

        public static final int STYLEABLE_Y = 0x00000000;

        public static final int STYLEABLE_Z = 0x00000001;

        /**
         * The declarations are alphabetical, which interleaves the 0 forms. STYLEABLE_a and
         * STYLEABLE_b are 0 and 1, while STYLEABLE_a0 to STYLEABLE_d0, listed among them, are 2 to
         * 5.
         */
        public static final int STYLEABLE_a = 0x00000000;

        public static final int STYLEABLE_a0 = 0x00000002;

        public static final int STYLEABLE_b = 0x00000001;

        public static final int STYLEABLE_b0 = 0x00000003;

        public static final int STYLEABLE_c = 0x00000000;

        public static final int STYLEABLE_c0 = 0x00000004;

        public static final int STYLEABLE_d = 0x00000001;

        public static final int STYLEABLE_d0 = 0x00000005;

        public static final int STYLEABLE_e = 0x00000002;

        public static final int STYLEABLE_f = 0x00000000;

        public static final int STYLEABLE_g = 0x00000001;

        /**
         * STYLEABLE_h to STYLEABLE_n take 0 to 6. That is seven values, as many as
         * STYLEABLE_ARRAY_D has entries.
         */
        public static final int STYLEABLE_h = 0x00000000;

        public static final int STYLEABLE_i = 0x00000001;

        public static final int STYLEABLE_j = 0x00000002;

        public static final int STYLEABLE_k = 0x00000003;

        public static final int STYLEABLE_l = 0x00000004;

        public static final int STYLEABLE_m = 0x00000005;

        public static final int STYLEABLE_n = 0x00000006;

        /**
         * STYLEABLE_o to STYLEABLE_t and STYLEABLE_u to STYLEABLE_z each run from 0 to 5. That is
         * six values, the length of both STYLEABLE_ARRAY_E and STYLEABLE_ARRAY_K.
         */
        public static final int STYLEABLE_o = 0x00000000;

        public static final int STYLEABLE_p = 0x00000001;

        public static final int STYLEABLE_q = 0x00000002;

        public static final int STYLEABLE_r = 0x00000003;

        public static final int STYLEABLE_s = 0x00000004;

        public static final int STYLEABLE_t = 0x00000005;

        public static final int STYLEABLE_u = 0x00000000;

        public static final int STYLEABLE_v = 0x00000001;

        public static final int STYLEABLE_w = 0x00000002;

        public static final int STYLEABLE_x = 0x00000003;

        public static final int STYLEABLE_y = 0x00000004;

        public static final int STYLEABLE_z = 0x00000005;

        /**
         * Both entries equal ATTR_C and ATTR_D. Like every array in this group, it lists its
         * values in ascending numeric order.
         */
        public static final int[] STYLEABLE_ARRAY_A = new int[]{
                0x7F040306, 0x7F040307
        };

        /**
         * The last entry equals ATTR_a, while the first two begin 0x0101 and match no constant in
         * Attr. The first, 0x010101A5, is also the first entry of STYLEABLE_ARRAY_H.
         */
        public static final int[] STYLEABLE_ARRAY_B = new int[]{
                0x010101A5, 0x0101031F, 0x7F04002B
        };

        /**
         * Both entries are Attr values, ATTR_o then ATTR_w.
         */
        public static final int[] STYLEABLE_ARRAY_C = new int[]{
                0x7F0401A6, 0x7F040298
        };

        /**
         * Seven entries: first one value that begins 0x0101, then six that equal ATTR_p to ATTR_u.
         */
        public static final int[] STYLEABLE_ARRAY_D = new int[]{
                0x010100B3, 0x7F0401AB, 0x7F0401AC, 0x7F0401AD, 0x7F0401D9, 0x7F0401E2, 0x7F0401E3
        };

        /**
         * All six entries equal ATTR_f to ATTR_k, the consecutive values 0x7F040159 to 0x7F04015E.
         */
        public static final int[] STYLEABLE_ARRAY_E = new int[]{
                0x7F040159, 0x7F04015A, 0x7F04015B, 0x7F04015C, 0x7F04015D, 0x7F04015E
        };

        /**
         * Ten entries: five values that begin 0x0101, then ATTR_e, ATTR_l, ATTR_m, ATTR_n and
         * ATTR_y. Ascending order places every 0x0101 value before every 0x7F04 value, as in
         * STYLEABLE_ARRAY_B and STYLEABLE_ARRAY_D.
         */
        public static final int[] STYLEABLE_ARRAY_F = new int[]{
                0x01010532, 0x01010533, 0x0101053F, 0x0101056F, 0x01010570, 0x7F040156, 0x7F04015F, 0x7F040160, 0x7F040161,
                0x7F040302
        };

        /**
         * The longest array, with twelve entries, and together with STYLEABLE_ARRAY_H one of only
         * two arrays that hold no Attr value. Every entry begins 0x0101.
         */
        public static final int[] STYLEABLE_ARRAY_G = new int[]{
                0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2, 0x010101A3, 0x010101A4, 0x01010201, 0x0101020B, 0x01010510,
                0x01010511, 0x01010512, 0x01010513
        };

        /**
         * Two entries, neither from Attr. 0x010101A5 also opens STYLEABLE_ARRAY_B, so the same
         * number can sit in more than one array.
         */
        public static final int[] STYLEABLE_ARRAY_H = new int[]{
                0x010101A5, 0x01010514
        };

        /**
         * The entries equal ATTR_b, ATTR_c, ATTR_v and ATTR_x. They are far apart, from 0x7F0400DE
         * to 0x7F0402F7, yet still in ascending order.
         */
        public static final int[] STYLEABLE_ARRAY_I = new int[]{
                0x7F0400DE, 0x7F0400DF, 0x7F040297, 0x7F0402F7
        };

        /**
         * Both entries equal ATTR_E and ATTR_F, two consecutive values.
         */
        public static final int[] STYLEABLE_ARRAY_J = new int[]{
                0x7F040308, 0x7F040309
        };

        /**
         * The entries equal ATTR_z, ATTR_A, ATTR_B, ATTR_G, ATTR_H and ATTR_I. Ascending order
         * puts ATTR_z first because its value, 0x7F040303, is the lowest of the six.
         */
        public static final int[] STYLEABLE_ARRAY_K = new int[]{
                0x7F040303, 0x7F040304, 0x7F040305, 0x7F04030A, 0x7F04030B, 0x7F04030C
        };
    }

}
