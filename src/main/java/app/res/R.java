package app.res;

/**
 * A mapping from the resources bundled with this application to Java types.
 */
public final class R {
  private R() {
  }

  public static final class anim {
    public static final int anim_a = 2130771968;

    public static final int anim_b = 2130771969;

    public static final int anim_c = 2130771970;

    public static final int anim_d = 2130771971;

    public static final int anim_e = 2130771972;

    public static final int anim_f = 2130771973;

    public static final int anim_g = 2130771974;

    public static final int anim_h = 2130771975;

    public static final int anim_i = 2130771976;

    public static final int anim_j = 2130771977;

    public static final int anim_k = 2130771978;

    public static final int anim_l = 2130771979;

    public static final int anim_m = 2130771982;

    public static final int anim_n = 2130771983;

    public static final int anim_o = 2130771984;

    public static final int anim_p = 2130771985;

    public static final int anim_q = 2130771986;

    public static final int anim_r = 2130771987;

    public static final int anim_s = 2130771988;

    public static final int anim_t = 2130771989;

    public static final int anim_u = 2130771990;

    public static final int anim_v = 2130771991;

    public static final int anim_w = 2130771992;

    public static final int anim_x = 2130771993;

    private anim() {
    }
  }

  public static final class attr {
    public static final int attr_A = 2130968602;

    public static final int attr_B = 2130968603;

    public static final int attr_C = 2130968604;

    public static final int attr_D = 2130968605;

    public static final int attr_E = 2130968606;

    public static final int attr_F = 2130968607;

    public static final int attr_G = 2130968609;

    public static final int attr_H = 2130968610;

    public static final int attr_I = 2130968614;

    public static final int attr_J = 2130968615;

    public static final int attr_K = 2130968616;

    public static final int attr_L = 2130968617;

    public static final int attr_M = 2130968618;

    public static final int attr_N = 2130968619;

    public static final int attr_O = 2130968620;

    public static final int attr_P = 2130968623;

    public static final int attr_Q = 2130968624;

    public static final int attr_R = 2130968625;

    public static final int attr_S = 2130968626;

    public static final int attr_T = 2130968627;

    public static final int attr_U = 2130968628;

    public static final int attr_V = 2130968629;

    public static final int attr_W = 2130968630;

    public static final int attr_X = 2130968631;

    public static final int attr_Y = 2130968638;

    public static final int attr_Z = 2130968639;

    public static final int attr_a = 2130968576;

    public static final int attr_a0 = 2130968640;

    public static final int attr_a1 = 2130968854;

    public static final int attr_a2 = 2130969073;

    public static final int attr_a3 = 2130969222;

    public static final int attr_a4 = 2130969340;

    public static final int attr_b = 2130968577;

    public static final int attr_b0 = 2130968641;

    public static final int attr_b1 = 2130968855;

    public static final int attr_b2 = 2130969074;

    public static final int attr_b3 = 2130969223;

    public static final int attr_b4 = 2130969341;

    public static final int attr_c = 2130968578;

    public static final int attr_c0 = 2130968645;

    public static final int attr_c1 = 2130968856;

    public static final int attr_c2 = 2130969075;

    public static final int attr_c3 = 2130969224;

    public static final int attr_c4 = 2130969343;

    public static final int attr_d = 2130968579;

    public static final int attr_d0 = 2130968661;

    public static final int attr_d1 = 2130968857;

    public static final int attr_d2 = 2130969076;

    public static final int attr_d3 = 2130969225;

    public static final int attr_d4 = 2130969344;

    public static final int attr_e = 2130968580;

    public static final int attr_e0 = 2130968691;

    public static final int attr_e1 = 2130968858;

    public static final int attr_e2 = 2130969077;

    public static final int attr_e3 = 2130969226;

    public static final int attr_e4 = 2130969345;

    public static final int attr_f = 2130968581;

    public static final int attr_f0 = 2130968692;

    public static final int attr_f1 = 2130968859;

    public static final int attr_f2 = 2130969078;

    public static final int attr_f3 = 2130969233;

    public static final int attr_f4 = 2130969346;

    public static final int attr_g = 2130968582;

    public static final int attr_g0 = 2130968693;

    public static final int attr_g1 = 2130968860;

    public static final int attr_g2 = 2130969079;

    public static final int attr_g3 = 2130969246;

    public static final int attr_g4 = 2130969361;

    public static final int attr_h = 2130968583;

    public static final int attr_h0 = 2130968694;

    public static final int attr_h1 = 2130968861;

    public static final int attr_h2 = 2130969080;

    public static final int attr_h3 = 2130969247;

    public static final int attr_h4 = 2130969362;

    public static final int attr_i = 2130968584;

    public static final int attr_i0 = 2130968695;

    public static final int attr_i1 = 2130968862;

    public static final int attr_i2 = 2130969081;

    public static final int attr_i3 = 2130969248;

    public static final int attr_i4 = 2130969369;

    public static final int attr_j = 2130968585;

    public static final int attr_j0 = 2130968696;

    public static final int attr_j1 = 2130968863;

    public static final int attr_j2 = 2130969082;

    public static final int attr_j3 = 2130969249;

    public static final int attr_j4 = 2130969370;

    public static final int attr_k = 2130968586;

    public static final int attr_k0 = 2130968697;

    public static final int attr_k1 = 2130968864;

    public static final int attr_k2 = 2130969083;

    public static final int attr_k3 = 2130969250;

    public static final int attr_k4 = 2130969371;

    public static final int attr_l = 2130968587;

    public static final int attr_l0 = 2130968698;

    public static final int attr_l1 = 2130968865;

    public static final int attr_l2 = 2130969084;

    public static final int attr_l3 = 2130969251;

    public static final int attr_l4 = 2130969372;

    public static final int attr_m = 2130968588;

    public static final int attr_m0 = 2130968699;

    public static final int attr_m1 = 2130968866;

    public static final int attr_m2 = 2130969085;

    public static final int attr_m3 = 2130969252;

    public static final int attr_m4 = 2130969373;

    public static final int attr_n = 2130968589;

    public static final int attr_n0 = 2130968701;

    public static final int attr_n1 = 2130968867;

    public static final int attr_n2 = 2130969109;

    public static final int attr_n3 = 2130969253;

    public static final int attr_n4 = 2130969374;

    public static final int attr_o = 2130968590;

    public static final int attr_o0 = 2130968702;

    public static final int attr_o1 = 2130968868;

    public static final int attr_o2 = 2130969112;

    public static final int attr_o3 = 2130969254;

    public static final int attr_o4 = 2130969375;

    public static final int attr_p = 2130968591;

    public static final int attr_p0 = 2130968703;

    public static final int attr_p1 = 2130968869;

    public static final int attr_p2 = 2130969113;

    public static final int attr_p3 = 2130969255;

    public static final int attr_p4 = 2130969376;

    public static final int attr_q = 2130968592;

    public static final int attr_q0 = 2130968704;

    public static final int attr_q1 = 2130968870;

    public static final int attr_q2 = 2130969116;

    public static final int attr_q3 = 2130969256;

    public static final int attr_q4 = 2130969377;

    public static final int attr_r = 2130968593;

    public static final int attr_r0 = 2130968716;

    public static final int attr_r1 = 2130968889;

    public static final int attr_r2 = 2130969118;

    public static final int attr_r3 = 2130969283;

    public static final int attr_r4 = 2130969378;

    public static final int attr_s = 2130968594;

    public static final int attr_s0 = 2130968723;

    public static final int attr_s1 = 2130968916;

    public static final int attr_s2 = 2130969119;

    public static final int attr_s3 = 2130969294;

    public static final int attr_t = 2130968595;

    public static final int attr_t0 = 2130968746;

    public static final int attr_t1 = 2130968918;

    public static final int attr_t2 = 2130969120;

    public static final int attr_t3 = 2130969296;

    public static final int attr_u = 2130968596;

    public static final int attr_u0 = 2130968753;

    public static final int attr_u1 = 2130968919;

    public static final int attr_u2 = 2130969123;

    public static final int attr_u3 = 2130969297;

    public static final int attr_v = 2130968597;

    public static final int attr_v0 = 2130968754;

    public static final int attr_v1 = 2130968921;

    public static final int attr_v2 = 2130969126;

    public static final int attr_v3 = 2130969298;

    public static final int attr_w = 2130968598;

    public static final int attr_w0 = 2130968755;

    public static final int attr_w1 = 2130968922;

    public static final int attr_w2 = 2130969127;

    public static final int attr_w3 = 2130969300;

    public static final int attr_x = 2130968599;

    public static final int attr_x0 = 2130968758;

    public static final int attr_x1 = 2130968923;

    public static final int attr_x2 = 2130969128;

    public static final int attr_x3 = 2130969301;

    public static final int attr_y = 2130968600;

    public static final int attr_y0 = 2130968759;

    public static final int attr_y1 = 2130968924;

    public static final int attr_y2 = 2130969129;

    public static final int attr_y3 = 2130969302;

    public static final int attr_z = 2130968601;

    public static final int attr_z0 = 2130968760;

    public static final int attr_z1 = 2130968925;

    public static final int attr_z2 = 2130969130;

    public static final int attr_z3 = 2130969303;

    public static final int attr_A0 = 2130968761;

    public static final int attr_A1 = 2130968926;

    public static final int attr_A2 = 2130969132;

    public static final int attr_A3 = 2130969306;

    public static final int attr_B0 = 2130968762;

    public static final int attr_B1 = 2130968927;

    public static final int attr_B2 = 2130969133;

    public static final int attr_B3 = 2130969307;

    public static final int attr_C0 = 2130968763;

    public static final int attr_C1 = 2130968928;

    public static final int attr_C2 = 2130969134;

    public static final int attr_C3 = 2130969310;

    public static final int attr_D0 = 2130968764;

    public static final int attr_D1 = 2130968929;

    public static final int attr_D2 = 2130969141;

    public static final int attr_D3 = 2130969312;

    public static final int attr_E0 = 2130968765;

    public static final int attr_E1 = 2130968937;

    public static final int attr_E2 = 2130969142;

    public static final int attr_E3 = 2130969314;

    public static final int attr_F0 = 2130968772;

    public static final int attr_F1 = 2130968939;

    public static final int attr_F2 = 2130969143;

    public static final int attr_F3 = 2130969315;

    public static final int attr_G0 = 2130968773;

    public static final int attr_G1 = 2130968941;

    public static final int attr_G2 = 2130969144;

    public static final int attr_G3 = 2130969316;

    public static final int attr_H0 = 2130968780;

    public static final int attr_H1 = 2130968947;

    public static final int attr_H2 = 2130969147;

    public static final int attr_H3 = 2130969317;

    public static final int attr_I0 = 2130968793;

    public static final int attr_I1 = 2130968954;

    public static final int attr_I2 = 2130969148;

    public static final int attr_I3 = 2130969318;

    public static final int attr_J0 = 2130968797;

    public static final int attr_J1 = 2130968955;

    public static final int attr_J2 = 2130969163;

    public static final int attr_J3 = 2130969319;

    public static final int attr_K0 = 2130968800;

    public static final int attr_K1 = 2130968957;

    public static final int attr_K2 = 2130969164;

    public static final int attr_K3 = 2130969320;

    public static final int attr_L0 = 2130968801;

    public static final int attr_L1 = 2130968963;

    public static final int attr_L2 = 2130969165;

    public static final int attr_L3 = 2130969321;

    public static final int attr_M0 = 2130968802;

    public static final int attr_M1 = 2130968964;

    public static final int attr_M2 = 2130969168;

    public static final int attr_M3 = 2130969322;

    public static final int attr_N0 = 2130968803;

    public static final int attr_N1 = 2130968965;

    public static final int attr_N2 = 2130969169;

    public static final int attr_N3 = 2130969323;

    public static final int attr_O0 = 2130968804;

    public static final int attr_O1 = 2130968968;

    public static final int attr_O2 = 2130969170;

    public static final int attr_O3 = 2130969325;

    public static final int attr_P0 = 2130968805;

    public static final int attr_P1 = 2130968969;

    public static final int attr_P2 = 2130969178;

    public static final int attr_P3 = 2130969326;

    public static final int attr_Q0 = 2130968812;

    public static final int attr_Q1 = 2130968970;

    public static final int attr_Q2 = 2130969179;

    public static final int attr_Q3 = 2130969327;

    public static final int attr_R0 = 2130968841;

    public static final int attr_R1 = 2130968972;

    public static final int attr_R2 = 2130969180;

    public static final int attr_R3 = 2130969328;

    public static final int attr_S0 = 2130968846;

    public static final int attr_S1 = 2130968982;

    public static final int attr_S2 = 2130969181;

    public static final int attr_S3 = 2130969329;

    public static final int attr_T0 = 2130968847;

    public static final int attr_T1 = 2130969000;

    public static final int attr_T2 = 2130969182;

    public static final int attr_T3 = 2130969330;

    public static final int attr_U0 = 2130968848;

    public static final int attr_U1 = 2130969001;

    public static final int attr_U2 = 2130969183;

    public static final int attr_U3 = 2130969332;

    public static final int attr_V0 = 2130968849;

    public static final int attr_V1 = 2130969065;

    public static final int attr_V2 = 2130969193;

    public static final int attr_V3 = 2130969333;

    public static final int attr_W0 = 2130968850;

    public static final int attr_W1 = 2130969069;

    public static final int attr_W2 = 2130969195;

    public static final int attr_W3 = 2130969334;

    public static final int attr_X0 = 2130968851;

    public static final int attr_X1 = 2130969070;

    public static final int attr_X2 = 2130969198;

    public static final int attr_X3 = 2130969337;

    public static final int attr_Y0 = 2130968852;

    public static final int attr_Y1 = 2130969071;

    public static final int attr_Y2 = 2130969200;

    public static final int attr_Y3 = 2130969338;

    public static final int attr_Z0 = 2130968853;

    public static final int attr_Z1 = 2130969072;

    public static final int attr_Z2 = 2130969215;

    public static final int attr_Z3 = 2130969339;

    private attr() {
    }
  }

  public static final class bool {
    public static final int bool_a = 2131034112;

    public static final int bool_b = 2131034113;

    public static final int bool_c = 2131034114;

    private bool() {
    }
  }

  public static final class color {
    public static final int color_a = 2131099648;

    public static final int color_b = 2131099649;

    public static final int color_c = 2131099650;

    public static final int color_d = 2131099651;

    public static final int color_e = 2131099652;

    public static final int color_f = 2131099653;

    public static final int color_g = 2131099654;

    public static final int color_h = 2131099655;

    public static final int color_i = 2131099656;

    public static final int color_j = 2131099657;

    public static final int color_k = 2131099658;

    public static final int color_l = 2131099659;

    public static final int color_m = 2131099660;

    public static final int color_n = 2131099661;

    public static final int color_o = 2131099662;

    public static final int color_p = 2131099663;

    public static final int color_q = 2131099664;

    public static final int color_r = 2131099665;

    public static final int color_s = 2131099666;

    public static final int color_t = 2131099667;

    public static final int color_u = 2131099668;

    public static final int color_v = 2131099669;

    public static final int color_w = 2131099670;

    public static final int color_x = 2131099671;

    public static final int color_y = 2131099672;

    public static final int color_z = 2131099673;

    public static final int color_A = 2131099676;

    public static final int color_B = 2131099677;

    public static final int color_C = 2131099678;

    public static final int color_D = 2131099679;

    public static final int color_E = 2131099686;

    public static final int color_F = 2131099687;

    public static final int color_G = 2131099688;

    public static final int color_H = 2131099689;

    public static final int color_I = 2131099690;

    public static final int color_J = 2131099691;

    public static final int color_K = 2131099698;

    public static final int color_L = 2131099699;

    public static final int color_M = 2131099786;

    public static final int color_N = 2131099787;

    public static final int color_O = 2131099788;

    public static final int color_P = 2131099789;

    public static final int color_Q = 2131099794;

    public static final int color_R = 2131099795;

    public static final int color_S = 2131099796;

    public static final int color_T = 2131099797;

    public static final int color_U = 2131099811;

    public static final int color_V = 2131099812;

    public static final int color_W = 2131099813;

    public static final int color_X = 2131099814;

    public static final int color_Y = 2131099815;

    public static final int color_Z = 2131099816;

    public static final int color_a0 = 2131099817;

    public static final int color_b0 = 2131099818;

    public static final int color_c0 = 2131099819;

    public static final int color_d0 = 2131099820;

    public static final int color_e0 = 2131099821;

    public static final int color_f0 = 2131099822;

    public static final int color_g0 = 2131099823;

    public static final int color_h0 = 2131099824;

    public static final int color_i0 = 2131099887;

    public static final int color_j0 = 2131099888;

    public static final int color_k0 = 2131099892;

    public static final int color_l0 = 2131099893;

    public static final int color_m0 = 2131099894;

    public static final int color_n0 = 2131099895;

    public static final int color_o0 = 2131099896;

    public static final int color_p0 = 2131099897;

    public static final int color_q0 = 2131099898;

    public static final int color_r0 = 2131099899;

    public static final int color_s0 = 2131099900;

    public static final int color_t0 = 2131099901;

    public static final int color_u0 = 2131099903;

    public static final int color_v0 = 2131099904;

    public static final int color_w0 = 2131099905;

    public static final int color_x0 = 2131099906;

    public static final int color_y0 = 2131099907;

    public static final int color_z0 = 2131099908;

    public static final int color_A0 = 2131099909;

    public static final int color_B0 = 2131099910;

    public static final int color_C0 = 2131099911;

    public static final int color_D0 = 2131099912;

    public static final int color_E0 = 2131099917;

    public static final int color_F0 = 2131099918;

    private color() {
    }
  }

  public static final class dimen {
    public static final int dimen_a = 2131165184;

    public static final int dimen_b = 2131165185;

    public static final int dimen_c = 2131165186;

    public static final int dimen_d = 2131165187;

    public static final int dimen_e = 2131165188;

    public static final int dimen_f = 2131165189;

    public static final int dimen_g = 2131165190;

    public static final int dimen_h = 2131165191;

    public static final int dimen_i = 2131165192;

    public static final int dimen_j = 2131165193;

    public static final int dimen_k = 2131165194;

    public static final int dimen_l = 2131165195;

    public static final int dimen_m = 2131165196;

    public static final int dimen_n = 2131165197;

    public static final int dimen_o = 2131165198;

    public static final int dimen_p = 2131165199;

    public static final int dimen_q = 2131165200;

    public static final int dimen_r = 2131165201;

    public static final int dimen_s = 2131165202;

    public static final int dimen_t = 2131165203;

    public static final int dimen_u = 2131165204;

    public static final int dimen_v = 2131165205;

    public static final int dimen_w = 2131165206;

    public static final int dimen_x = 2131165207;

    public static final int dimen_y = 2131165208;

    public static final int dimen_z = 2131165209;

    public static final int dimen_A = 2131165210;

    public static final int dimen_B = 2131165211;

    public static final int dimen_C = 2131165212;

    public static final int dimen_D = 2131165213;

    public static final int dimen_E = 2131165214;

    public static final int dimen_F = 2131165215;

    public static final int dimen_G = 2131165216;

    public static final int dimen_H = 2131165217;

    public static final int dimen_I = 2131165218;

    public static final int dimen_J = 2131165219;

    public static final int dimen_K = 2131165220;

    public static final int dimen_L = 2131165221;

    public static final int dimen_M = 2131165222;

    public static final int dimen_N = 2131165223;

    public static final int dimen_O = 2131165224;

    public static final int dimen_P = 2131165225;

    public static final int dimen_Q = 2131165226;

    public static final int dimen_R = 2131165227;

    public static final int dimen_S = 2131165228;

    public static final int dimen_T = 2131165229;

    public static final int dimen_U = 2131165230;

    public static final int dimen_V = 2131165231;

    public static final int dimen_W = 2131165232;

    public static final int dimen_X = 2131165233;

    public static final int dimen_Y = 2131165234;

    public static final int dimen_Z = 2131165235;

    public static final int dimen_a0 = 2131165236;

    public static final int dimen_b0 = 2131165237;

    public static final int dimen_c0 = 2131165238;

    public static final int dimen_d0 = 2131165239;

    public static final int dimen_e0 = 2131165240;

    public static final int dimen_f0 = 2131165241;

    public static final int dimen_g0 = 2131165242;

    public static final int dimen_h0 = 2131165243;

    public static final int dimen_i0 = 2131165244;

    public static final int dimen_j0 = 2131165245;

    public static final int dimen_k0 = 2131165246;

    public static final int dimen_l0 = 2131165247;

    public static final int dimen_m0 = 2131165248;

    public static final int dimen_n0 = 2131165249;

    public static final int dimen_o0 = 2131165250;

    public static final int dimen_p0 = 2131165251;

    public static final int dimen_q0 = 2131165252;

    public static final int dimen_r0 = 2131165253;

    public static final int dimen_s0 = 2131165254;

    public static final int dimen_t0 = 2131165255;

    public static final int dimen_u0 = 2131165256;

    public static final int dimen_v0 = 2131165257;

    public static final int dimen_w0 = 2131165258;

    public static final int dimen_x0 = 2131165259;

    public static final int dimen_y0 = 2131165260;

    public static final int dimen_z0 = 2131165261;

    public static final int dimen_A0 = 2131165289;

    public static final int dimen_B0 = 2131165290;

    public static final int dimen_C0 = 2131165291;

    public static final int dimen_D0 = 2131165292;

    public static final int dimen_E0 = 2131165293;

    public static final int dimen_F0 = 2131165294;

    public static final int dimen_G0 = 2131165295;

    public static final int dimen_H0 = 2131165395;

    public static final int dimen_I0 = 2131165396;

    public static final int dimen_J0 = 2131165403;

    public static final int dimen_K0 = 2131165404;

    public static final int dimen_L0 = 2131165405;

    public static final int dimen_M0 = 2131165406;

    public static final int dimen_N0 = 2131165407;

    public static final int dimen_O0 = 2131165408;

    public static final int dimen_P0 = 2131165409;

    public static final int dimen_Q0 = 2131165565;

    public static final int dimen_R0 = 2131165566;

    public static final int dimen_S0 = 2131165567;

    public static final int dimen_T0 = 2131165568;

    public static final int dimen_U0 = 2131165569;

    public static final int dimen_V0 = 2131165570;

    public static final int dimen_W0 = 2131165571;

    public static final int dimen_X0 = 2131165572;

    public static final int dimen_Y0 = 2131165573;

    public static final int dimen_Z0 = 2131165574;

    public static final int dimen_a1 = 2131165575;

    public static final int dimen_b1 = 2131165576;

    public static final int dimen_c1 = 2131165577;

    public static final int dimen_d1 = 2131165578;

    public static final int dimen_e1 = 2131165579;

    public static final int dimen_f1 = 2131165590;

    public static final int dimen_g1 = 2131165591;

    public static final int dimen_h1 = 2131165592;

    public static final int dimen_i1 = 2131165593;

    public static final int dimen_j1 = 2131165594;

    public static final int dimen_k1 = 2131165595;

    public static final int dimen_l1 = 2131165596;

    public static final int dimen_m1 = 2131165597;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int drawable_a = 2131230727;

    public static final int drawable_b = 2131230728;

    public static final int drawable_c = 2131230729;

    public static final int drawable_d = 2131230730;

    public static final int drawable_e = 2131230731;

    public static final int drawable_f = 2131230732;

    public static final int drawable_g = 2131230733;

    public static final int drawable_h = 2131230734;

    public static final int drawable_i = 2131230735;

    public static final int drawable_j = 2131230736;

    public static final int drawable_k = 2131230737;

    public static final int drawable_l = 2131230738;

    public static final int drawable_m = 2131230739;

    public static final int drawable_n = 2131230740;

    public static final int drawable_o = 2131230741;

    public static final int drawable_p = 2131230742;

    public static final int drawable_q = 2131230743;

    public static final int drawable_r = 2131230744;

    public static final int drawable_s = 2131230745;

    public static final int drawable_t = 2131230746;

    public static final int drawable_u = 2131230747;

    public static final int drawable_v = 2131230748;

    public static final int drawable_w = 2131230749;

    public static final int drawable_x = 2131230750;

    public static final int drawable_y = 2131230751;

    public static final int drawable_z = 2131230752;

    public static final int drawable_A = 2131230753;

    public static final int drawable_B = 2131230754;

    public static final int drawable_C = 2131230755;

    public static final int drawable_D = 2131230756;

    public static final int drawable_E = 2131230757;

    public static final int drawable_F = 2131230758;

    public static final int drawable_G = 2131230759;

    public static final int drawable_H = 2131230760;

    public static final int drawable_I = 2131230761;

    public static final int drawable_J = 2131230762;

    public static final int drawable_K = 2131230763;

    public static final int drawable_L = 2131230764;

    public static final int drawable_M = 2131230765;

    public static final int drawable_N = 2131230766;

    public static final int drawable_O = 2131230767;

    public static final int drawable_P = 2131230768;

    public static final int drawable_Q = 2131230769;

    public static final int drawable_R = 2131230770;

    public static final int drawable_S = 2131230771;

    public static final int drawable_T = 2131230772;

    public static final int drawable_U = 2131230773;

    public static final int drawable_V = 2131230774;

    public static final int drawable_W = 2131230775;

    public static final int drawable_X = 2131230776;

    public static final int drawable_Y = 2131230777;

    public static final int drawable_Z = 2131230778;

    public static final int drawable_a0 = 2131230779;

    public static final int drawable_b0 = 2131230780;

    public static final int drawable_c0 = 2131230781;

    public static final int drawable_d0 = 2131230782;

    public static final int drawable_e0 = 2131230783;

    public static final int drawable_f0 = 2131230784;

    public static final int drawable_g0 = 2131230785;

    public static final int drawable_h0 = 2131230786;

    public static final int drawable_i0 = 2131230787;

    public static final int drawable_j0 = 2131230788;

    public static final int drawable_k0 = 2131230789;

    public static final int drawable_l0 = 2131230790;

    public static final int drawable_m0 = 2131230791;

    public static final int drawable_n0 = 2131230792;

    public static final int drawable_o0 = 2131230793;

    public static final int drawable_p0 = 2131230794;

    public static final int drawable_q0 = 2131230795;

    public static final int drawable_r0 = 2131230796;

    public static final int drawable_s0 = 2131230797;

    public static final int drawable_t0 = 2131230798;

    public static final int drawable_u0 = 2131230799;

    public static final int drawable_v0 = 2131230800;

    public static final int drawable_w0 = 2131230801;

    public static final int drawable_x0 = 2131230802;

    public static final int drawable_y0 = 2131230803;

    public static final int drawable_z0 = 2131230804;

    public static final int drawable_A0 = 2131230805;

    public static final int drawable_B0 = 2131230806;

    public static final int drawable_C0 = 2131230807;

    public static final int drawable_D0 = 2131230808;

    public static final int drawable_E0 = 2131230809;

    public static final int drawable_F0 = 2131230810;

    public static final int drawable_G0 = 2131230811;

    public static final int drawable_H0 = 2131230812;

    public static final int drawable_I0 = 2131230847;

    public static final int drawable_J0 = 2131230848;

    public static final int drawable_K0 = 2131230849;

    public static final int drawable_L0 = 2131230850;

    public static final int drawable_M0 = 2131230853;

    public static final int drawable_N0 = 2131230854;

    public static final int drawable_O0 = 2131230855;

    public static final int drawable_P0 = 2131230856;

    public static final int drawable_Q0 = 2131231101;

    public static final int drawable_R0 = 2131231102;

    public static final int drawable_S0 = 2131231103;

    public static final int drawable_T0 = 2131231104;

    public static final int drawable_U0 = 2131231105;

    public static final int drawable_V0 = 2131231106;

    public static final int drawable_W0 = 2131231107;

    public static final int drawable_X0 = 2131231109;

    public static final int drawable_Y0 = 2131231110;

    public static final int drawable_Z0 = 2131231111;

    public static final int drawable_a1 = 2131231112;

    public static final int drawable_b1 = 2131231113;

    public static final int drawable_c1 = 2131231173;

    public static final int drawable_d1 = 2131231174;

    private drawable() {
    }
  }

  public static final class id {
    public static final int id_a = 2131296266;

    public static final int id_b = 2131296267;

    public static final int id_c = 2131296268;

    public static final int id_d = 2131296269;

    public static final int id_e = 2131296270;

    public static final int id_f = 2131296271;

    public static final int id_g = 2131296272;

    public static final int id_h = 2131296273;

    public static final int id_i = 2131296274;

    public static final int id_j = 2131296275;

    public static final int id_k = 2131296276;

    public static final int id_l = 2131296277;

    public static final int id_m = 2131296278;

    public static final int id_n = 2131296279;

    public static final int id_o = 2131296280;

    public static final int id_p = 2131296281;

    public static final int id_q = 2131296282;

    public static final int id_r = 2131296283;

    public static final int id_s = 2131296284;

    public static final int id_t = 2131296285;

    public static final int id_u = 2131296286;

    public static final int id_v = 2131296287;

    public static final int id_w = 2131296288;

    public static final int id_x = 2131296289;

    public static final int id_y = 2131296290;

    public static final int id_z = 2131296291;

    public static final int id_A = 2131296292;

    public static final int id_B = 2131296293;

    public static final int id_C = 2131296294;

    public static final int id_D = 2131296295;

    public static final int id_E = 2131296296;

    public static final int id_F = 2131296297;

    public static final int id_G = 2131296298;

    public static final int id_H = 2131296302;

    public static final int id_I = 2131296303;

    public static final int id_J = 2131296304;

    public static final int id_K = 2131296305;

    public static final int id_L = 2131296306;

    public static final int id_M = 2131296307;

    public static final int id_N = 2131296308;

    public static final int id_O = 2131296311;

    public static final int id_P = 2131296312;

    public static final int id_Q = 2131296313;

    public static final int id_R = 2131296315;

    public static final int id_S = 2131296316;

    public static final int id_T = 2131296317;

    public static final int id_U = 2131296318;

    public static final int id_V = 2131296319;

    public static final int id_W = 2131296320;

    public static final int id_X = 2131296323;

    public static final int id_Y = 2131296325;

    public static final int id_Z = 2131296331;

    public static final int id_a0 = 2131296332;

    public static final int id_b0 = 2131296335;

    public static final int id_c0 = 2131296339;

    public static final int id_d0 = 2131296357;

    public static final int id_e0 = 2131296405;

    public static final int id_f0 = 2131296417;

    public static final int id_g0 = 2131296418;

    public static final int id_h0 = 2131296421;

    public static final int id_i0 = 2131296445;

    public static final int id_j0 = 2131296446;

    public static final int id_k0 = 2131296450;

    public static final int id_l0 = 2131296451;

    public static final int id_m0 = 2131296458;

    public static final int id_n0 = 2131296459;

    public static final int id_o0 = 2131296470;

    public static final int id_p0 = 2131296479;

    public static final int id_q0 = 2131296546;

    public static final int id_r0 = 2131296547;

    public static final int id_s0 = 2131296558;

    public static final int id_t0 = 2131296567;

    public static final int id_u0 = 2131296575;

    public static final int id_v0 = 2131296585;

    public static final int id_w0 = 2131296586;

    public static final int id_x0 = 2131296592;

    public static final int id_y0 = 2131296684;

    public static final int id_z0 = 2131296692;

    public static final int id_A0 = 2131296712;

    public static final int id_B0 = 2131296713;

    public static final int id_C0 = 2131296719;

    public static final int id_D0 = 2131296721;

    public static final int id_E0 = 2131296780;

    public static final int id_F0 = 2131296810;

    public static final int id_G0 = 2131296815;

    public static final int id_H0 = 2131296816;

    public static final int id_I0 = 2131296817;

    public static final int id_J0 = 2131296818;

    public static final int id_K0 = 2131296819;

    public static final int id_L0 = 2131296820;

    public static final int id_M0 = 2131296821;

    public static final int id_N0 = 2131296830;

    public static final int id_O0 = 2131296847;

    public static final int id_P0 = 2131296848;

    public static final int id_Q0 = 2131296851;

    public static final int id_R0 = 2131296866;

    public static final int id_S0 = 2131296867;

    public static final int id_T0 = 2131296897;

    public static final int id_U0 = 2131296899;

    public static final int id_V0 = 2131296900;

    public static final int id_W0 = 2131296901;

    public static final int id_X0 = 2131296904;

    public static final int id_Y0 = 2131296905;

    public static final int id_Z0 = 2131296906;

    public static final int id_a1 = 2131296907;

    public static final int id_b1 = 2131296908;

    public static final int id_c1 = 2131296909;

    public static final int id_d1 = 2131296910;

    public static final int id_e1 = 2131296911;

    public static final int id_f1 = 2131296912;

    public static final int id_g1 = 2131296913;

    public static final int id_h1 = 2131296914;

    public static final int id_i1 = 2131296916;

    public static final int id_j1 = 2131296930;

    public static final int id_k1 = 2131296935;

    public static final int id_l1 = 2131296939;

    public static final int id_m1 = 2131296940;

    public static final int id_n1 = 2131296941;

    public static final int id_o1 = 2131296947;

    public static final int id_p1 = 2131296948;

    public static final int id_q1 = 2131296955;

    public static final int id_r1 = 2131296957;

    public static final int id_s1 = 2131296958;

    public static final int id_t1 = 2131296959;

    public static final int id_u1 = 2131296960;

    public static final int id_v1 = 2131296961;

    public static final int id_w1 = 2131296962;

    public static final int id_x1 = 2131296963;

    public static final int id_y1 = 2131296964;

    public static final int id_z1 = 2131296968;

    public static final int id_A1 = 2131296969;

    public static final int id_B1 = 2131296975;

    public static final int id_C1 = 2131296976;

    public static final int id_D1 = 2131296987;

    public static final int id_E1 = 2131296988;

    public static final int id_F1 = 2131296989;

    public static final int id_G1 = 2131296991;

    public static final int id_H1 = 2131296995;

    public static final int id_I1 = 2131297276;

    public static final int id_J1 = 2131297278;

    public static final int id_K1 = 2131297281;

    public static final int id_L1 = 2131297301;

    private id() {
    }
  }

  public static final class integer {
    public static final int integer_a = 2131361792;

    public static final int integer_b = 2131361793;

    public static final int integer_c = 2131361799;

    public static final int integer_d = 2131361800;

    public static final int integer_e = 2131361824;

    private integer() {
    }
  }

  public static final class interpolator {
    public static final int interpolator_a = 2131427328;

    public static final int interpolator_b = 2131427329;

    public static final int interpolator_c = 2131427330;

    public static final int interpolator_d = 2131427331;

    public static final int interpolator_e = 2131427332;

    public static final int interpolator_f = 2131427333;

    public static final int interpolator_g = 2131427334;

    private interpolator() {
    }
  }

  public static final class layout {
    public static final int layout_a = 2131492864;

    public static final int layout_b = 2131492865;

    public static final int layout_c = 2131492866;

    public static final int layout_d = 2131492867;

    public static final int layout_e = 2131492868;

    public static final int layout_f = 2131492869;

    public static final int layout_g = 2131492870;

    public static final int layout_h = 2131492871;

    public static final int layout_i = 2131492872;

    public static final int layout_j = 2131492873;

    public static final int layout_k = 2131492874;

    public static final int layout_l = 2131492875;

    public static final int layout_m = 2131492876;

    public static final int layout_n = 2131492877;

    public static final int layout_o = 2131492878;

    public static final int layout_p = 2131492879;

    public static final int layout_q = 2131492880;

    public static final int layout_r = 2131492881;

    public static final int layout_s = 2131492882;

    public static final int layout_t = 2131492883;

    public static final int layout_u = 2131492884;

    public static final int layout_v = 2131492885;

    public static final int layout_w = 2131492886;

    public static final int layout_x = 2131492887;

    public static final int layout_y = 2131492888;

    public static final int layout_z = 2131492889;

    public static final int layout_A = 2131492890;

    public static final int layout_B = 2131492891;

    public static final int layout_C = 2131492928;

    public static final int layout_D = 2131493021;

    public static final int layout_E = 2131493022;

    public static final int layout_F = 2131493029;

    public static final int layout_G = 2131493030;

    public static final int layout_H = 2131493034;

    public static final int layout_I = 2131493035;

    public static final int layout_J = 2131493058;

    public static final int layout_K = 2131493059;

    public static final int layout_L = 2131493060;

    public static final int layout_M = 2131493065;

    private layout() {
    }
  }

  public static final class plurals {
    public static final int plurals_a = 2131820548;

    public static final int plurals_b = 2131820549;

    public static final int plurals_c = 2131820550;

    public static final int plurals_d = 2131820551;

    public static final int plurals_e = 2131820552;

    public static final int plurals_f = 2131820553;

    public static final int plurals_g = 2131820554;

    public static final int plurals_h = 2131820555;

    public static final int plurals_i = 2131820556;

    public static final int plurals_j = 2131820557;

    public static final int plurals_k = 2131820558;

    public static final int plurals_l = 2131820559;

    public static final int plurals_m = 2131820560;

    public static final int plurals_n = 2131820561;

    public static final int plurals_o = 2131820562;

    public static final int plurals_p = 2131820563;

    public static final int plurals_q = 2131820564;

    public static final int plurals_r = 2131820565;

    public static final int plurals_s = 2131820566;

    public static final int plurals_t = 2131820567;

    public static final int plurals_u = 2131820568;

    public static final int plurals_v = 2131820569;

    public static final int plurals_w = 2131820570;

    public static final int plurals_x = 2131820571;

    public static final int plurals_y = 2131820572;

    public static final int plurals_z = 2131820573;

    public static final int plurals_A = 2131820574;

    public static final int plurals_B = 2131820748;

    public static final int plurals_C = 2131820753;

    private plurals() {
    }
  }

  public static final class string {
    public static final int string_a = 2131886080;

    public static final int string_b = 2131886081;

    public static final int string_c = 2131886082;

    public static final int string_d = 2131886083;

    public static final int string_e = 2131886084;

    public static final int string_f = 2131886091;

    public static final int string_g = 2131886092;

    public static final int string_h = 2131886093;

    public static final int string_i = 2131886094;

    public static final int string_j = 2131886095;

    public static final int string_k = 2131886098;

    public static final int string_l = 2131886097;

    public static final int string_m = 2131886102;

    public static final int string_n = 2131886103;

    public static final int string_o = 2131886104;

    public static final int string_p = 2131886105;

    public static final int string_q = 2131886106;

    public static final int string_r = 2131886107;

    public static final int string_s = 2131886108;

    public static final int string_t = 2131886109;

    public static final int string_u = 2131886110;

    public static final int string_v = 2131886111;

    public static final int string_w = 2131886112;

    public static final int string_x = 2131886113;

    public static final int string_y = 2131886114;

    public static final int string_z = 2131886115;

    public static final int string_A = 2131886116;

    public static final int string_B = 2131886117;

    public static final int string_C = 2131886118;

    public static final int string_D = 2131886119;

    public static final int string_E = 2131886120;

    public static final int string_F = 2131886121;

    public static final int string_G = 2131886122;

    public static final int string_H = 2131886123;

    public static final int string_I = 2131886124;

    public static final int string_J = 2131886125;

    public static final int string_K = 2131886126;

    public static final int string_L = 2131886127;

    public static final int string_M = 2131886128;

    public static final int string_N = 2131886129;

    public static final int string_O = 2131886130;

    public static final int string_P = 2131886131;

    public static final int string_Q = 2131886132;

    public static final int string_R = 2131886133;

    public static final int string_S = 2131886134;

    public static final int string_T = 2131886135;

    public static final int string_U = 2131886136;

    public static final int string_V = 2131886137;

    public static final int string_W = 2131886138;

    public static final int string_X = 2131886139;

    public static final int string_Y = 2131886140;

    public static final int string_Z = 2131886141;

    public static final int string_a0 = 2131886142;

    public static final int string_b0 = 2131886143;

    public static final int string_c0 = 2131886144;

    public static final int string_d0 = 2131886145;

    public static final int string_e0 = 2131886146;

    public static final int string_f0 = 2131886151;

    public static final int string_g0 = 2131886152;

    public static final int string_h0 = 2131886153;

    public static final int string_i0 = 2131886187;

    public static final int string_j0 = 2131886188;

    public static final int string_k0 = 2131886189;

    public static final int string_l0 = 2131886190;

    public static final int string_m0 = 2131886191;

    public static final int string_n0 = 2131886192;

    public static final int string_o0 = 2131886193;

    public static final int string_p0 = 2131886154;

    public static final int string_q0 = 2131886155;

    public static final int string_r0 = 2131886156;

    public static final int string_s0 = 2131886160;

    public static final int string_t0 = 2131886157;

    public static final int string_u0 = 2131886158;

    public static final int string_v0 = 2131886159;

    public static final int string_w0 = 2131886161;

    public static final int string_x0 = 2131886162;

    public static final int string_y0 = 2131886163;

    public static final int string_z0 = 2131886167;

    public static final int string_A0 = 2131886164;

    public static final int string_B0 = 2131886165;

    public static final int string_C0 = 2131886166;

    public static final int string_D0 = 2131886213;

    public static final int string_E0 = 2131886209;

    public static final int string_F0 = 2131886210;

    public static final int string_G0 = 2131886211;

    public static final int string_H0 = 2131886212;

    public static final int string_I0 = 2131886214;

    public static final int string_J0 = 2131886215;

    public static final int string_K0 = 2131886216;

    public static final int string_L0 = 2131886217;

    public static final int string_M0 = 2131886218;

    public static final int string_N0 = 2131886219;

    public static final int string_O0 = 2131886220;

    public static final int string_P0 = 2131886221;

    public static final int string_Q0 = 2131886222;

    public static final int string_R0 = 2131886227;

    public static final int string_S0 = 2131886223;

    public static final int string_T0 = 2131886224;

    public static final int string_U0 = 2131886225;

    public static final int string_V0 = 2131886226;

    public static final int string_W0 = 2131886228;

    public static final int string_X0 = 2131886229;

    public static final int string_Y0 = 2131886230;

    public static final int string_Z0 = 2131886231;

    public static final int string_a1 = 2131886232;

    public static final int string_b1 = 2131886233;

    public static final int string_c1 = 2131886234;

    public static final int string_d1 = 2131886235;

    public static final int string_e1 = 2131886236;

    public static final int string_f1 = 2131886237;

    public static final int string_g1 = 2131886238;

    public static final int string_h1 = 2131886239;

    public static final int string_i1 = 2131886240;

    public static final int string_j1 = 2131886241;

    public static final int string_k1 = 2131886242;

    public static final int string_l1 = 2131886248;

    public static final int string_m1 = 2131886249;

    public static final int string_n1 = 2131886243;

    public static final int string_o1 = 2131886244;

    public static final int string_p1 = 2131886245;

    public static final int string_q1 = 2131886246;

    public static final int string_r1 = 2131886247;

    public static final int string_s1 = 2131886250;

    public static final int string_t1 = 2131886251;

    public static final int string_u1 = 2131886252;

    public static final int string_v1 = 2131886253;

    public static final int string_w1 = 2131886254;

    public static final int string_x1 = 2131886255;

    public static final int string_y1 = 2131886256;

    public static final int string_z1 = 2131886257;

    public static final int string_A1 = 2131886258;

    public static final int string_B1 = 2131886259;

    public static final int string_C1 = 2131886260;

    public static final int string_D1 = 2131886261;

    public static final int string_E1 = 2131886262;

    public static final int string_F1 = 2131886263;

    public static final int string_G1 = 2131886264;

    public static final int string_H1 = 2131886265;

    public static final int string_I1 = 2131886266;

    public static final int string_J1 = 2131886267;

    public static final int string_K1 = 2131886268;

    public static final int string_L1 = 2131886269;

    public static final int string_M1 = 2131886270;

    public static final int string_N1 = 2131886271;

    public static final int string_O1 = 2131886272;

    public static final int string_P1 = 2131886273;

    public static final int string_Q1 = 2131886274;

    public static final int string_R1 = 2131886275;

    public static final int string_S1 = 2131886276;

    public static final int string_T1 = 2131886277;

    public static final int string_U1 = 2131886278;

    public static final int string_V1 = 2131886279;

    public static final int string_W1 = 2131886280;

    public static final int string_X1 = 2131886281;

    public static final int string_Y1 = 2131886282;

    public static final int string_Z1 = 2131886283;

    public static final int string_a2 = 2131886284;

    public static final int string_b2 = 2131886285;

    public static final int string_c2 = 2131886286;

    public static final int string_d2 = 2131886287;

    public static final int string_e2 = 2131886288;

    public static final int string_f2 = 2131886346;

    public static final int string_g2 = 2131886347;

    public static final int string_h2 = 2131886352;

    public static final int string_i2 = 2131886353;

    public static final int string_j2 = 2131886354;

    public static final int string_k2 = 2131886355;

    public static final int string_l2 = 2131886356;

    public static final int string_m2 = 2131886357;

    public static final int string_n2 = 2131886358;

    public static final int string_o2 = 2131886359;

    public static final int string_p2 = 2131886360;

    public static final int string_q2 = 2131886361;

    public static final int string_r2 = 2131886362;

    public static final int string_s2 = 2131886363;

    public static final int string_t2 = 2131886364;

    public static final int string_u2 = 2131886365;

    public static final int string_v2 = 2131886366;

    public static final int string_w2 = 2131886367;

    public static final int string_x2 = 2131886368;

    public static final int string_y2 = 2131886374;

    public static final int string_z2 = 2131886369;

    public static final int string_A2 = 2131886370;

    public static final int string_B2 = 2131886371;

    public static final int string_C2 = 2131886372;

    public static final int string_D2 = 2131886373;

    public static final int string_E2 = 2131886375;

    public static final int string_F2 = 2131886376;

    public static final int string_G2 = 2131886413;

    public static final int string_H2 = 2131886414;

    public static final int string_I2 = 2131886415;

    public static final int string_J2 = 2131886416;

    public static final int string_K2 = 2131886417;

    public static final int string_L2 = 2131886418;

    public static final int string_M2 = 2131886419;

    public static final int string_N2 = 2131886420;

    public static final int string_O2 = 2131886421;

    public static final int string_P2 = 2131886422;

    public static final int string_Q2 = 2131886423;

    public static final int string_R2 = 2131886424;

    public static final int string_S2 = 2131886425;

    public static final int string_T2 = 2131886426;

    public static final int string_U2 = 2131886427;

    public static final int string_V2 = 2131886428;

    public static final int string_W2 = 2131886429;

    public static final int string_X2 = 2131886430;

    public static final int string_Y2 = 2131886431;

    public static final int string_Z2 = 2131886432;

    public static final int string_a3 = 2131886433;

    public static final int string_b3 = 2131886434;

    public static final int string_c3 = 2131886435;

    public static final int string_d3 = 2131886436;

    public static final int string_e3 = 2131886437;

    public static final int string_f3 = 2131886438;

    public static final int string_g3 = 2131886439;

    public static final int string_h3 = 2131886440;

    public static final int string_i3 = 2131886441;

    public static final int string_j3 = 2131886442;

    public static final int string_k3 = 2131886443;

    public static final int string_l3 = 2131886444;

    public static final int string_m3 = 2131886445;

    public static final int string_n3 = 2131886446;

    public static final int string_o3 = 2131886447;

    public static final int string_p3 = 2131886448;

    public static final int string_q3 = 2131886449;

    public static final int string_r3 = 2131886450;

    public static final int string_s3 = 2131886451;

    public static final int string_t3 = 2131886452;

    public static final int string_u3 = 2131886453;

    public static final int string_v3 = 2131886454;

    public static final int string_w3 = 2131886455;

    public static final int string_x3 = 2131886456;

    public static final int string_y3 = 2131886457;

    public static final int string_z3 = 2131886458;

    public static final int string_A3 = 2131886459;

    public static final int string_B3 = 2131886460;

    public static final int string_C3 = 2131886461;

    public static final int string_D3 = 2131886462;

    public static final int string_E3 = 2131886464;

    public static final int string_F3 = 2131886467;

    public static final int string_G3 = 2131886469;

    public static final int string_H3 = 2131886495;

    public static final int string_I3 = 2131886496;

    public static final int string_J3 = 2131886497;

    public static final int string_K3 = 2131886577;

    public static final int string_L3 = 2131886578;

    public static final int string_M3 = 2131886579;

    public static final int string_N3 = 2131886580;

    public static final int string_O3 = 2131886581;

    public static final int string_P3 = 2131886582;

    public static final int string_Q3 = 2131886583;

    public static final int string_R3 = 2131886584;

    public static final int string_S3 = 2131886585;

    public static final int string_T3 = 2131886498;

    public static final int string_U3 = 2131886499;

    public static final int string_V3 = 2131886500;

    public static final int string_W3 = 2131886501;

    public static final int string_X3 = 2131886502;

    public static final int string_Y3 = 2131886505;

    public static final int string_Z3 = 2131886503;

    public static final int string_a4 = 2131886504;

    public static final int string_b4 = 2131886506;

    public static final int string_c4 = 2131886507;

    public static final int string_d4 = 2131886510;

    public static final int string_e4 = 2131886508;

    public static final int string_f4 = 2131886509;

    public static final int string_g4 = 2131886511;

    public static final int string_h4 = 2131886512;

    public static final int string_i4 = 2131886513;

    public static final int string_j4 = 2131886516;

    public static final int string_k4 = 2131886514;

    public static final int string_l4 = 2131886515;

    public static final int string_m4 = 2131886517;

    public static final int string_n4 = 2131886518;

    public static final int string_o4 = 2131886623;

    public static final int string_p4 = 2131886624;

    public static final int string_q4 = 2131886625;

    public static final int string_r4 = 2131886626;

    public static final int string_s4 = 2131886627;

    public static final int string_t4 = 2131886628;

    public static final int string_u4 = 2131886629;

    public static final int string_v4 = 2131886630;

    public static final int string_w4 = 2131886631;

    public static final int string_x4 = 2131886632;

    public static final int string_y4 = 2131886633;

    public static final int string_z4 = 2131886634;

    public static final int string_A4 = 2131886640;

    public static final int string_B4 = 2131886641;

    public static final int string_C4 = 2131886635;

    public static final int string_D4 = 2131886636;

    public static final int string_E4 = 2131886637;

    public static final int string_F4 = 2131886638;

    public static final int string_G4 = 2131886639;

    public static final int string_H4 = 2131886642;

    public static final int string_I4 = 2131886643;

    public static final int string_J4 = 2131886644;

    public static final int string_K4 = 2131886645;

    public static final int string_L4 = 2131886646;

    public static final int string_M4 = 2131886647;

    public static final int string_N4 = 2131886648;

    public static final int string_O4 = 2131886649;

    public static final int string_P4 = 2131886650;

    public static final int string_Q4 = 2131886651;

    public static final int string_R4 = 2131886652;

    public static final int string_S4 = 2131886653;

    public static final int string_T4 = 2131886654;

    public static final int string_U4 = 2131886655;

    public static final int string_V4 = 2131886656;

    public static final int string_W4 = 2131886657;

    public static final int string_X4 = 2131886658;

    public static final int string_Y4 = 2131886659;

    public static final int string_Z4 = 2131886660;

    public static final int string_a5 = 2131886661;

    public static final int string_b5 = 2131886662;

    public static final int string_c5 = 2131886663;

    public static final int string_d5 = 2131886664;

    public static final int string_e5 = 2131886665;

    public static final int string_f5 = 2131886666;

    public static final int string_g5 = 2131886667;

    public static final int string_h5 = 2131886668;

    public static final int string_i5 = 2131886669;

    public static final int string_j5 = 2131886670;

    public static final int string_k5 = 2131886671;

    public static final int string_l5 = 2131886672;

    public static final int string_m5 = 2131886673;

    public static final int string_n5 = 2131886674;

    public static final int string_o5 = 2131886675;

    public static final int string_p5 = 2131886676;

    public static final int string_q5 = 2131886677;

    public static final int string_r5 = 2131886678;

    public static final int string_s5 = 2131886679;

    public static final int string_t5 = 2131886680;

    public static final int string_u5 = 2131886681;

    public static final int string_v5 = 2131886682;

    public static final int string_w5 = 2131886683;

    public static final int string_x5 = 2131886684;

    public static final int string_y5 = 2131886685;

    public static final int string_z5 = 2131886686;

    public static final int string_A5 = 2131886687;

    public static final int string_B5 = 2131886688;

    public static final int string_C5 = 2131886689;

    public static final int string_D5 = 2131886690;

    public static final int string_E5 = 2131886691;

    public static final int string_F5 = 2131886692;

    public static final int string_G5 = 2131886693;

    public static final int string_H5 = 2131886694;

    public static final int string_I5 = 2131886695;

    public static final int string_J5 = 2131886696;

    public static final int string_K5 = 2131886697;

    private string() {
    }
  }

  public static final class styleable {
    public static final int[] styleable_attrs0 = {
      2130968631, 2130968638, 2130968639, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968841, 2130968850, 2130968851, 2130968870, 2130968941, 2130968947, 2130968954, 2130968955, 2130968957, 2130968969, 2130968982, 2130969084, 2130969120, 2130969142, 2130969147, 2130969148, 2130969248, 2130969251, 2130969323, 2130969334
    };

    public static final int styleable_a = 0;

    public static final int styleable_b = 1;

    public static final int styleable_c = 2;

    public static final int styleable_d = 3;

    public static final int styleable_e = 4;

    public static final int styleable_f = 5;

    public static final int styleable_g = 6;

    public static final int styleable_h = 7;

    public static final int styleable_i = 8;

    public static final int styleable_j = 9;

    public static final int styleable_k = 10;

    public static final int styleable_l = 11;

    public static final int styleable_m = 12;

    public static final int styleable_n = 13;

    public static final int styleable_o = 14;

    public static final int styleable_p = 15;

    public static final int styleable_q = 16;

    public static final int styleable_r = 17;

    public static final int styleable_s = 18;

    public static final int styleable_t = 19;

    public static final int styleable_u = 20;

    public static final int styleable_v = 21;

    public static final int styleable_w = 22;

    public static final int styleable_x = 23;

    public static final int styleable_y = 24;

    public static final int styleable_z = 25;

    public static final int styleable_A = 26;

    public static final int styleable_B = 27;

    public static final int styleable_C = 28;

    public static final int[] styleable_attrs1 = {
      16842931
    };

    public static final int styleable_D = 0;

    public static final int[] styleable_attrs2 = {
      16843071
    };

    public static final int styleable_E = 0;

    public static final int[] styleable_attrs3 = {
      
    };

    public static final int[] styleable_attrs4 = {
      2130968631, 2130968638, 2130968753, 2130968941, 2130969251, 2130969334
    };

    public static final int styleable_F = 0;

    public static final int styleable_G = 1;

    public static final int styleable_H = 2;

    public static final int styleable_I = 3;

    public static final int styleable_J = 4;

    public static final int styleable_K = 5;

    public static final int[] styleable_attrs5 = {
      2130968889, 2130968970
    };

    public static final int styleable_L = 0;

    public static final int styleable_M = 1;

    public static final int[] styleable_attrs6 = {
      16842994, 2130968698, 2130968699, 2130969073, 2130969074, 2130969116, 2130969200, 2130969215
    };

    public static final int styleable_N = 0;

    public static final int styleable_O = 1;

    public static final int styleable_P = 2;

    public static final int styleable_Q = 3;

    public static final int styleable_R = 4;

    public static final int styleable_S = 5;

    public static final int styleable_T = 6;

    public static final int styleable_U = 7;

    public static final int[] styleable_attrs7 = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int styleable_V = 0;

    public static final int styleable_W = 1;

    public static final int styleable_X = 2;

    public static final int styleable_Y = 3;

    public static final int styleable_Z = 4;

    public static final int styleable_a0 = 5;

    public static final int[] styleable_attrs8 = {
      16842960, 16843161
    };

    public static final int styleable_b0 = 0;

    public static final int styleable_c0 = 1;

    public static final int[] styleable_attrs9 = {
      16843161, 16843849, 16843850, 16843851
    };

    public static final int styleable_d0 = 0;

    public static final int styleable_e0 = 1;

    public static final int styleable_f0 = 2;

    public static final int styleable_g0 = 3;

    public static final int[] styleable_attrs10 = {
      16843033, 2130969226, 2130969321, 2130969322
    };

    public static final int styleable_h0 = 0;

    public static final int styleable_i0 = 1;

    public static final int styleable_j0 = 2;

    public static final int styleable_k0 = 3;

    public static final int[] styleable_attrs11 = {
      16843074, 2130969318, 2130969319, 2130969320
    };

    public static final int styleable_l0 = 0;

    public static final int styleable_m0 = 1;

    public static final int styleable_n0 = 2;

    public static final int styleable_o0 = 3;

    public static final int[] styleable_attrs12 = {
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    public static final int styleable_p0 = 0;

    public static final int styleable_q0 = 1;

    public static final int styleable_r0 = 2;

    public static final int styleable_s0 = 3;

    public static final int styleable_t0 = 4;

    public static final int styleable_u0 = 5;

    public static final int styleable_v0 = 6;

    public static final int[] styleable_attrs13 = {
      16842804, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968855, 2130968856, 2130968857, 2130968858, 2130968860, 2130968861, 2130968862, 2130968863, 2130968916, 2130968919, 2130968928, 2130969000, 2130969065, 2130969283, 2130969310
    };

    public static final int styleable_w0 = 0;

    public static final int styleable_x0 = 1;

    public static final int styleable_y0 = 2;

    public static final int styleable_z0 = 3;

    public static final int styleable_A0 = 4;

    public static final int styleable_B0 = 5;

    public static final int styleable_C0 = 6;

    public static final int styleable_D0 = 7;

    public static final int styleable_E0 = 8;

    public static final int styleable_F0 = 9;

    public static final int styleable_G0 = 10;

    public static final int styleable_H0 = 11;

    public static final int styleable_I0 = 12;

    public static final int styleable_J0 = 13;

    public static final int styleable_K0 = 14;

    public static final int styleable_L0 = 15;

    public static final int styleable_M0 = 16;

    public static final int styleable_N0 = 17;

    public static final int styleable_O0 = 18;

    public static final int styleable_P0 = 19;

    public static final int styleable_Q0 = 20;

    public static final int[] styleable_attrs14 = {
      16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968625, 2130968661, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968701, 2130968702, 2130968716, 2130968723, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968772, 2130968773, 2130968780, 2130968812, 2130968847, 2130968848, 2130968849, 2130968852, 2130968854, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968954, 2130968968, 2130969069, 2130969070, 2130969071, 2130969072, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969132, 2130969133, 2130969134, 2130969141, 2130969143, 2130969165, 2130969168, 2130969169, 2130969170, 2130969180, 2130969181, 2130969182, 2130969183, 2130969223, 2130969224, 2130969255, 2130969294, 2130969296, 2130969297, 2130969298, 2130969300, 2130969301, 2130969302, 2130969303, 2130969306, 2130969307, 2130969337, 2130969338, 2130969339, 2130969340, 2130969361, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378
    };

    public static final int styleable_R0 = 0;

    public static final int styleable_S0 = 1;

    public static final int styleable_T0 = 2;

    public static final int styleable_U0 = 3;

    public static final int styleable_V0 = 4;

    public static final int styleable_W0 = 5;

    public static final int styleable_X0 = 6;

    public static final int styleable_Y0 = 7;

    public static final int styleable_Z0 = 8;

    public static final int styleable_a1 = 9;

    public static final int styleable_b1 = 10;

    public static final int styleable_c1 = 11;

    public static final int styleable_d1 = 12;

    public static final int styleable_e1 = 13;

    public static final int styleable_f1 = 14;

    public static final int styleable_g1 = 15;

    public static final int styleable_h1 = 16;

    public static final int styleable_i1 = 17;

    public static final int styleable_j1 = 18;

    public static final int styleable_k1 = 19;

    public static final int styleable_l1 = 20;

    public static final int styleable_m1 = 21;

    public static final int styleable_n1 = 22;

    public static final int styleable_o1 = 23;

    public static final int styleable_p1 = 24;

    public static final int styleable_q1 = 25;

    public static final int styleable_r1 = 26;

    public static final int styleable_s1 = 27;

    public static final int styleable_t1 = 28;

    public static final int styleable_u1 = 29;

    public static final int styleable_v1 = 30;

    public static final int styleable_w1 = 31;

    public static final int styleable_x1 = 32;

    public static final int styleable_y1 = 33;

    public static final int styleable_z1 = 34;

    public static final int styleable_A1 = 35;

    public static final int styleable_B1 = 36;

    public static final int styleable_C1 = 37;

    public static final int styleable_D1 = 38;

    public static final int styleable_E1 = 39;

    public static final int styleable_F1 = 40;

    public static final int styleable_G1 = 41;

    public static final int styleable_H1 = 42;

    public static final int styleable_I1 = 43;

    public static final int styleable_J1 = 44;

    public static final int styleable_K1 = 45;

    public static final int styleable_L1 = 46;

    public static final int styleable_M1 = 47;

    public static final int styleable_N1 = 48;

    public static final int styleable_O1 = 49;

    public static final int styleable_P1 = 50;

    public static final int styleable_Q1 = 51;

    public static final int styleable_R1 = 52;

    public static final int styleable_S1 = 53;

    public static final int styleable_T1 = 54;

    public static final int styleable_U1 = 55;

    public static final int styleable_V1 = 56;

    public static final int styleable_W1 = 57;

    public static final int styleable_X1 = 58;

    public static final int styleable_Y1 = 59;

    public static final int styleable_Z1 = 60;

    public static final int styleable_a2 = 61;

    public static final int styleable_b2 = 62;

    public static final int styleable_c2 = 63;

    public static final int styleable_d2 = 64;

    public static final int styleable_e2 = 65;

    public static final int styleable_f2 = 66;

    public static final int styleable_g2 = 67;

    public static final int styleable_h2 = 68;

    public static final int styleable_i2 = 69;

    public static final int styleable_j2 = 70;

    public static final int styleable_k2 = 71;

    public static final int styleable_l2 = 72;

    public static final int styleable_m2 = 73;

    public static final int styleable_n2 = 74;

    public static final int styleable_o2 = 75;

    public static final int styleable_p2 = 76;

    public static final int styleable_q2 = 77;

    public static final int styleable_r2 = 78;

    public static final int styleable_s2 = 79;

    public static final int styleable_t2 = 80;

    public static final int styleable_u2 = 81;

    public static final int styleable_v2 = 82;

    public static final int styleable_w2 = 83;

    public static final int styleable_x2 = 84;

    public static final int styleable_y2 = 85;

    public static final int styleable_z2 = 86;

    public static final int styleable_A2 = 87;

    public static final int styleable_B2 = 88;

    public static final int styleable_C2 = 89;

    public static final int styleable_D2 = 90;

    public static final int styleable_E2 = 91;

    public static final int styleable_F2 = 92;

    public static final int styleable_G2 = 93;

    public static final int styleable_H2 = 94;

    public static final int styleable_I2 = 95;

    public static final int styleable_J2 = 96;

    public static final int styleable_K2 = 97;

    public static final int styleable_L2 = 98;

    public static final int styleable_M2 = 99;

    public static final int styleable_N2 = 100;

    public static final int styleable_O2 = 101;

    public static final int styleable_P2 = 102;

    public static final int styleable_Q2 = 103;

    public static final int styleable_R2 = 104;

    public static final int styleable_S2 = 105;

    public static final int styleable_T2 = 106;

    public static final int styleable_U2 = 107;

    public static final int styleable_V2 = 108;

    public static final int styleable_W2 = 109;

    public static final int styleable_X2 = 110;

    public static final int styleable_Y2 = 111;

    public static final int styleable_Z2 = 112;

    public static final int styleable_a3 = 113;

    public static final int styleable_b3 = 114;

    public static final int styleable_c3 = 115;

    public static final int styleable_d3 = 116;

    public static final int styleable_e3 = 117;

    public static final int styleable_f3 = 118;

    public static final int styleable_g3 = 119;

    public static final int styleable_h3 = 120;

    public static final int styleable_i3 = 121;

    public static final int styleable_j3 = 122;

    public static final int styleable_k3 = 123;

    public static final int styleable_l3 = 124;

    public static final int[] styleable_attrs15 = {
      2130968618
    };

    public static final int styleable_m3 = 0;

    public static final int[] styleable_attrs16 = {
      16843173, 16843551, 2130968619
    };

    public static final int styleable_n3 = 0;

    public static final int styleable_o3 = 1;

    public static final int styleable_p3 = 2;

    public static final int[] styleable_attrs17 = {
      16843015, 2130968696, 2130968703, 2130968704
    };

    public static final int styleable_q3 = 0;

    public static final int styleable_r3 = 1;

    public static final int styleable_s3 = 2;

    public static final int styleable_t3 = 3;

    public static final int[] styleable_attrs18 = {
      2130968623, 2130968624, 2130968645, 2130968758, 2130968859, 2130968937, 2130969222, 2130969314
    };

    public static final int styleable_u3 = 0;

    public static final int styleable_v3 = 1;

    public static final int styleable_w3 = 2;

    public static final int styleable_x3 = 3;

    public static final int styleable_y3 = 4;

    public static final int styleable_z3 = 5;

    public static final int styleable_A3 = 6;

    public static final int styleable_B3 = 7;

    public static final int[] styleable_attrs19 = {
      2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926
    };

    public static final int styleable_C3 = 0;

    public static final int styleable_D3 = 1;

    public static final int styleable_E3 = 2;

    public static final int styleable_F3 = 3;

    public static final int styleable_G3 = 4;

    public static final int styleable_H3 = 5;

    public static final int[] styleable_attrs20 = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968918, 2130968927, 2130968928, 2130968929, 2130969346
    };

    public static final int styleable_I3 = 0;

    public static final int styleable_J3 = 1;

    public static final int styleable_K3 = 2;

    public static final int styleable_L3 = 3;

    public static final int styleable_M3 = 4;

    public static final int styleable_N3 = 5;

    public static final int styleable_O3 = 6;

    public static final int styleable_P3 = 7;

    public static final int styleable_Q3 = 8;

    public static final int styleable_R3 = 9;

    public static final int[] styleable_attrs21 = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    public static final int styleable_S3 = 0;

    public static final int styleable_T3 = 1;

    public static final int styleable_U3 = 2;

    public static final int styleable_V3 = 3;

    public static final int styleable_W3 = 4;

    public static final int styleable_X3 = 5;

    public static final int styleable_Y3 = 6;

    public static final int styleable_Z3 = 7;

    public static final int styleable_a4 = 8;

    public static final int styleable_b4 = 9;

    public static final int styleable_c4 = 10;

    public static final int styleable_d4 = 11;

    public static final int[] styleable_attrs22 = {
      16843173, 16844052
    };

    public static final int styleable_e4 = 0;

    public static final int styleable_f4 = 1;

    public static final int[] styleable_attrs23 = {
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968851, 2130968853, 2130969112, 2130969195
    };

    public static final int styleable_g4 = 0;

    public static final int styleable_h4 = 1;

    public static final int styleable_i4 = 2;

    public static final int styleable_j4 = 3;

    public static final int styleable_k4 = 4;

    public static final int styleable_l4 = 5;

    public static final int styleable_m4 = 6;

    public static final int styleable_n4 = 7;

    public static final int styleable_o4 = 8;

    public static final int[] styleable_attrs24 = {
      16842931, 16842996, 16842997, 16843137
    };

    public static final int styleable_p4 = 0;

    public static final int styleable_q4 = 1;

    public static final int styleable_r4 = 2;

    public static final int styleable_s4 = 3;

    public static final int[] styleable_attrs25 = {
      16843436, 16843437
    };

    public static final int styleable_t4 = 0;

    public static final int styleable_u4 = 1;

    public static final int[] styleable_attrs26 = {
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int styleable_v4 = 0;

    public static final int styleable_w4 = 1;

    public static final int styleable_x4 = 2;

    public static final int styleable_y4 = 3;

    public static final int styleable_z4 = 4;

    public static final int styleable_A4 = 5;

    public static final int[] styleable_attrs27 = {
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968620, 2130968797, 2130968963, 2130968964, 2130969123, 2130969193, 2130969341
    };

    public static final int styleable_B4 = 0;

    public static final int styleable_C4 = 1;

    public static final int styleable_D4 = 2;

    public static final int styleable_E4 = 3;

    public static final int styleable_F4 = 4;

    public static final int styleable_G4 = 5;

    public static final int styleable_H4 = 6;

    public static final int styleable_I4 = 7;

    public static final int styleable_J4 = 8;

    public static final int styleable_K4 = 9;

    public static final int styleable_L4 = 10;

    public static final int styleable_M4 = 11;

    public static final int styleable_N4 = 12;

    public static final int styleable_O4 = 13;

    public static final int styleable_P4 = 14;

    public static final int styleable_Q4 = 15;

    public static final int styleable_R4 = 16;

    public static final int styleable_S4 = 17;

    public static final int styleable_T4 = 18;

    public static final int styleable_U4 = 19;

    public static final int styleable_V4 = 20;

    public static final int styleable_W4 = 21;

    public static final int styleable_X4 = 22;

    public static final int[] styleable_attrs28 = {
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969144, 2130969246
    };

    public static final int styleable_Y4 = 0;

    public static final int styleable_Z4 = 1;

    public static final int styleable_a5 = 2;

    public static final int styleable_b5 = 3;

    public static final int styleable_c5 = 4;

    public static final int styleable_d5 = 5;

    public static final int styleable_e5 = 6;

    public static final int styleable_f5 = 7;

    public static final int styleable_g5 = 8;

    public static final int[] styleable_attrs29 = {
      16843126, 16843465, 2130969126
    };

    public static final int styleable_h5 = 0;

    public static final int styleable_i5 = 1;

    public static final int styleable_j5 = 2;

    public static final int[] styleable_attrs30 = {
      2130969233
    };

    public static final int styleable_k5 = 0;

    public static final int[] styleable_attrs31 = {
      2130969127, 2130969130
    };

    public static final int styleable_l5 = 0;

    public static final int styleable_m5 = 1;

    public static final int[] styleable_attrs32 = {
      16842970, 16843039, 16843296, 16843364, 2130968746, 2130968793, 2130968846, 2130968939, 2130968965, 2130969001, 2130969163, 2130969164, 2130969178, 2130969179, 2130969247, 2130969252, 2130969362
    };

    public static final int styleable_n5 = 0;

    public static final int styleable_o5 = 1;

    public static final int styleable_p5 = 2;

    public static final int styleable_q5 = 3;

    public static final int styleable_r5 = 4;

    public static final int styleable_s5 = 5;

    public static final int styleable_t5 = 6;

    public static final int styleable_u5 = 7;

    public static final int styleable_v5 = 8;

    public static final int styleable_w5 = 9;

    public static final int styleable_x5 = 10;

    public static final int styleable_y5 = 11;

    public static final int styleable_z5 = 12;

    public static final int styleable_A5 = 13;

    public static final int styleable_B5 = 14;

    public static final int styleable_C5 = 15;

    public static final int styleable_D5 = 16;

    public static final int[] styleable_attrs33 = {
      16842930, 16843126, 16843131, 16843362, 2130969142
    };

    public static final int styleable_E5 = 0;

    public static final int styleable_F5 = 1;

    public static final int styleable_G5 = 2;

    public static final int styleable_H5 = 3;

    public static final int styleable_I5 = 4;

    public static final int[] styleable_attrs34 = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int styleable_J5 = 0;

    public static final int styleable_K5 = 1;

    public static final int styleable_L5 = 2;

    public static final int styleable_M5 = 3;

    public static final int styleable_N5 = 4;

    public static final int styleable_O5 = 5;

    public static final int[] styleable_attrs35 = {
      16843161
    };

    public static final int styleable_P5 = 0;

    public static final int[] styleable_attrs36 = {
      16843044, 16843045, 16843074, 2130969198, 2130969225, 2130969253, 2130969254, 2130969256, 2130969315, 2130969316, 2130969317, 2130969343, 2130969344, 2130969345
    };

    public static final int styleable_Q5 = 0;

    public static final int styleable_R5 = 1;

    public static final int styleable_S5 = 2;

    public static final int styleable_T5 = 3;

    public static final int styleable_U5 = 4;

    public static final int styleable_V5 = 5;

    public static final int styleable_W5 = 6;

    public static final int styleable_X5 = 7;

    public static final int styleable_Y5 = 8;

    public static final int styleable_Z5 = 9;

    public static final int styleable_a6 = 10;

    public static final int styleable_b6 = 11;

    public static final int styleable_c6 = 12;

    public static final int styleable_d6 = 13;

    public static final int[] styleable_attrs37 = {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968919, 2130968928, 2130969283, 2130969310
    };

    public static final int styleable_e6 = 0;

    public static final int styleable_f6 = 1;

    public static final int styleable_g6 = 2;

    public static final int styleable_h6 = 3;

    public static final int styleable_i6 = 4;

    public static final int styleable_j6 = 5;

    public static final int styleable_k6 = 6;

    public static final int styleable_l6 = 7;

    public static final int styleable_m6 = 8;

    public static final int styleable_n6 = 9;

    public static final int styleable_o6 = 10;

    public static final int styleable_p6 = 11;

    public static final int styleable_q6 = 12;

    public static final int styleable_r6 = 13;

    public static final int styleable_s6 = 14;

    public static final int styleable_t6 = 15;

    public static final int[] styleable_attrs38 = {
      16842927, 16843072, 2130968697, 2130968754, 2130968755, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130969084, 2130969085, 2130969109, 2130969113, 2130969118, 2130969119, 2130969142, 2130969248, 2130969249, 2130969250, 2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333
    };

    public static final int styleable_u6 = 0;

    public static final int styleable_v6 = 1;

    public static final int styleable_w6 = 2;

    public static final int styleable_x6 = 3;

    public static final int styleable_y6 = 4;

    public static final int styleable_z6 = 5;

    public static final int styleable_A6 = 6;

    public static final int styleable_B6 = 7;

    public static final int styleable_C6 = 8;

    public static final int styleable_D6 = 9;

    public static final int styleable_E6 = 10;

    public static final int styleable_F6 = 11;

    public static final int styleable_G6 = 12;

    public static final int styleable_H6 = 13;

    public static final int styleable_I6 = 14;

    public static final int styleable_J6 = 15;

    public static final int styleable_K6 = 16;

    public static final int styleable_L6 = 17;

    public static final int styleable_M6 = 18;

    public static final int styleable_N6 = 19;

    public static final int styleable_O6 = 20;

    public static final int styleable_P6 = 21;

    public static final int styleable_Q6 = 22;

    public static final int styleable_R6 = 23;

    public static final int styleable_S6 = 24;

    public static final int styleable_T6 = 25;

    public static final int styleable_U6 = 26;

    public static final int styleable_V6 = 27;

    public static final int styleable_W6 = 28;

    public static final int styleable_X6 = 29;

    public static final int[] styleable_attrs39 = {
      16842752, 16842970, 2130969128, 2130969129, 2130969312
    };

    public static final int styleable_Y6 = 0;

    public static final int styleable_Z6 = 1;

    public static final int styleable_a7 = 2;

    public static final int styleable_b7 = 3;

    public static final int styleable_c7 = 4;

    public static final int[] styleable_attrs40 = {
      16842964, 2130968640, 2130968641
    };

    public static final int styleable_d7 = 0;

    public static final int styleable_e7 = 1;

    public static final int styleable_f7 = 2;

    public static final int[] styleable_attrs41 = {
      16842960, 16842994, 16842995
    };

    public static final int styleable_g7 = 0;

    public static final int styleable_h7 = 1;

    public static final int styleable_i7 = 2;

    private styleable() {
    }
  }
}
