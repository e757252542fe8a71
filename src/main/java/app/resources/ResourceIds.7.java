/*
 * Defines fixed int constants in four nested holder classes: LayoutIds3, DimenIds2, BoolIds and
 * StringIds. Other code reads them by qualified name, such as ResourceIds.StringIds.id5. Within
 * each holder the values form one unbroken run, where idN equals that holder's id0 plus N. Each
 * holder's id0 sits exactly 65536 above the previous holder's id0. No state is shared, nothing
 * runs beyond assigning literals, and no call order matters. Every field is a static final int set
 * from a literal, so Java treats it as a compile-time constant and copies it into each class that
 * reads it; callers see an edited value only after they are recompiled.
 */
package app.resources;

/**
 * Declares no fields or methods of its own; it serves only as the enclosing name for the holders,
 * so every value lives in a nested class.
 */
public final class ResourceIds {

    /**
     * Holds 232 constants, id0 through id231, with no suffix skipped. Their values run from
     * 2131492864 up to 2131493095, one apart.
     */
    public static final class LayoutIds3 {

        /**
         * Fields here are declared out of numeric order: id26 comes first and id0 appears much
         * further down. Each value still depends only on its suffix: id26 is 2131492864 plus 26,
         * which is 2131492890. Moving a line therefore changes nothing, while editing a single
         * value breaks the unbroken run that the rest of the holder keeps.
         */
        public static final int id26 = 2131492890;
        public static final int id78 = 2131492942;
        public static final int id130 = 2131492994;

        /**
         * The blank lines group fields in fours and fives and carry no meaning. Suffixes inside a
         * group step by 52, for example id130 then id182, so scanning down a column does not give
         * consecutive values.
         */
        public static final int id182 = 2131493046;
        public static final int id27 = 2131492891;
        public static final int id79 = 2131492943;
        public static final int id131 = 2131492995;

        public static final int id183 = 2131493047;
        public static final int id28 = 2131492892;
        public static final int id80 = 2131492944;
        public static final int id132 = 2131492996;

        public static final int id184 = 2131493048;
        public static final int id29 = 2131492893;
        public static final int id81 = 2131492945;
        public static final int id133 = 2131492997;

        public static final int id185 = 2131493049;
        public static final int id30 = 2131492894;
        public static final int id82 = 2131492946;
        public static final int id134 = 2131492998;

        public static final int id186 = 2131493050;
        public static final int id31 = 2131492895;
        public static final int id83 = 2131492947;
        public static final int id135 = 2131492999;

        public static final int id187 = 2131493051;
        public static final int id32 = 2131492896;
        public static final int id84 = 2131492948;
        public static final int id136 = 2131493000;

        public static final int id188 = 2131493052;
        public static final int id33 = 2131492897;
        public static final int id85 = 2131492949;
        public static final int id137 = 2131493001;

        public static final int id189 = 2131493053;
        public static final int id34 = 2131492898;
        public static final int id86 = 2131492950;
        public static final int id138 = 2131493002;

        public static final int id190 = 2131493054;
        public static final int id35 = 2131492899;
        public static final int id87 = 2131492951;
        public static final int id139 = 2131493003;

        public static final int id191 = 2131493055;
        public static final int id36 = 2131492900;
        public static final int id88 = 2131492952;
        public static final int id140 = 2131493004;

        public static final int id192 = 2131493056;
        public static final int id37 = 2131492901;
        public static final int id89 = 2131492953;
        public static final int id141 = 2131493005;

        public static final int id193 = 2131493057;
        public static final int id38 = 2131492902;
        public static final int id90 = 2131492954;
        public static final int id142 = 2131493006;

        public static final int id194 = 2131493058;
        public static final int id39 = 2131492903;
        public static final int id91 = 2131492955;
        public static final int id143 = 2131493007;

        public static final int id195 = 2131493059;
        public static final int id40 = 2131492904;
        public static final int id92 = 2131492956;
        public static final int id144 = 2131493008;

        public static final int id196 = 2131493060;
        public static final int id41 = 2131492905;
        public static final int id93 = 2131492957;
        public static final int id145 = 2131493009;

        public static final int id197 = 2131493061;
        public static final int id42 = 2131492906;
        public static final int id94 = 2131492958;
        public static final int id146 = 2131493010;

        public static final int id198 = 2131493062;
        public static final int id43 = 2131492907;
        public static final int id95 = 2131492959;
        public static final int id147 = 2131493011;

        public static final int id199 = 2131493063;
        public static final int id44 = 2131492908;
        public static final int id96 = 2131492960;
        public static final int id148 = 2131493012;

        public static final int id200 = 2131493064;
        public static final int id45 = 2131492909;
        public static final int id97 = 2131492961;
        public static final int id149 = 2131493013;

        public static final int id201 = 2131493065;
        public static final int id46 = 2131492910;
        public static final int id98 = 2131492962;
        public static final int id150 = 2131493014;

        public static final int id202 = 2131493066;
        public static final int id47 = 2131492911;
        public static final int id99 = 2131492963;
        public static final int id151 = 2131493015;

        public static final int id203 = 2131493067;
        public static final int id48 = 2131492912;
        public static final int id100 = 2131492964;
        public static final int id152 = 2131493016;

        public static final int id204 = 2131493068;
        public static final int id49 = 2131492913;
        public static final int id101 = 2131492965;
        public static final int id153 = 2131493017;

        public static final int id205 = 2131493069;
        public static final int id50 = 2131492914;
        public static final int id102 = 2131492966;
        public static final int id154 = 2131493018;

        public static final int id206 = 2131493070;
        public static final int id51 = 2131492915;
        public static final int id103 = 2131492967;
        public static final int id155 = 2131493019;

        public static final int id207 = 2131493071;
        /**
         * This is the base of the holder: every other field here equals 2131492864 plus its
         * suffix. For example, id52 on the next line is 2131492864 + 52 = 2131492916.
         */
        public static final int id0 = 2131492864;
        public static final int id52 = 2131492916;
        public static final int id104 = 2131492968;

        public static final int id156 = 2131493020;
        public static final int id208 = 2131493072;
        public static final int id1 = 2131492865;
        public static final int id53 = 2131492917;
        public static final int id105 = 2131492969;

        public static final int id157 = 2131493021;
        public static final int id209 = 2131493073;
        public static final int id2 = 2131492866;
        public static final int id54 = 2131492918;
        public static final int id106 = 2131492970;

        public static final int id158 = 2131493022;
        public static final int id210 = 2131493074;
        public static final int id3 = 2131492867;
        public static final int id55 = 2131492919;
        public static final int id107 = 2131492971;

        public static final int id159 = 2131493023;
        public static final int id211 = 2131493075;
        public static final int id4 = 2131492868;
        public static final int id56 = 2131492920;
        public static final int id108 = 2131492972;

        public static final int id160 = 2131493024;
        public static final int id212 = 2131493076;
        public static final int id5 = 2131492869;
        public static final int id57 = 2131492921;
        public static final int id109 = 2131492973;

        public static final int id161 = 2131493025;
        public static final int id213 = 2131493077;
        public static final int id6 = 2131492870;
        public static final int id58 = 2131492922;
        public static final int id110 = 2131492974;

        public static final int id162 = 2131493026;
        public static final int id214 = 2131493078;
        public static final int id7 = 2131492871;
        public static final int id59 = 2131492923;
        public static final int id111 = 2131492975;

        public static final int id163 = 2131493027;
        public static final int id215 = 2131493079;
        public static final int id8 = 2131492872;
        public static final int id60 = 2131492924;
        public static final int id112 = 2131492976;

        public static final int id164 = 2131493028;
        public static final int id216 = 2131493080;
        public static final int id9 = 2131492873;
        public static final int id61 = 2131492925;
        public static final int id113 = 2131492977;

        public static final int id165 = 2131493029;
        public static final int id217 = 2131493081;
        public static final int id10 = 2131492874;
        public static final int id62 = 2131492926;
        public static final int id114 = 2131492978;

        public static final int id166 = 2131493030;
        public static final int id218 = 2131493082;
        public static final int id11 = 2131492875;
        public static final int id63 = 2131492927;
        public static final int id115 = 2131492979;

        public static final int id167 = 2131493031;
        public static final int id219 = 2131493083;
        public static final int id12 = 2131492876;
        public static final int id64 = 2131492928;
        public static final int id116 = 2131492980;

        public static final int id168 = 2131493032;
        public static final int id220 = 2131493084;
        public static final int id13 = 2131492877;
        public static final int id65 = 2131492929;
        public static final int id117 = 2131492981;

        public static final int id169 = 2131493033;
        public static final int id221 = 2131493085;
        public static final int id14 = 2131492878;
        public static final int id66 = 2131492930;
        public static final int id118 = 2131492982;

        public static final int id170 = 2131493034;
        public static final int id222 = 2131493086;
        public static final int id15 = 2131492879;
        public static final int id67 = 2131492931;
        public static final int id119 = 2131492983;

        public static final int id171 = 2131493035;
        public static final int id223 = 2131493087;
        public static final int id16 = 2131492880;
        public static final int id68 = 2131492932;
        public static final int id120 = 2131492984;

        public static final int id172 = 2131493036;
        public static final int id224 = 2131493088;
        public static final int id17 = 2131492881;
        public static final int id69 = 2131492933;
        public static final int id121 = 2131492985;

        public static final int id173 = 2131493037;
        public static final int id225 = 2131493089;
        public static final int id18 = 2131492882;
        public static final int id70 = 2131492934;
        public static final int id122 = 2131492986;

        public static final int id174 = 2131493038;
        public static final int id226 = 2131493090;
        public static final int id19 = 2131492883;
        public static final int id71 = 2131492935;
        public static final int id123 = 2131492987;

        public static final int id175 = 2131493039;
        public static final int id227 = 2131493091;
        public static final int id20 = 2131492884;
        public static final int id72 = 2131492936;
        public static final int id124 = 2131492988;

        public static final int id176 = 2131493040;
        public static final int id228 = 2131493092;
        public static final int id21 = 2131492885;
        public static final int id73 = 2131492937;
        public static final int id125 = 2131492989;

        public static final int id177 = 2131493041;
        public static final int id229 = 2131493093;
        public static final int id22 = 2131492886;
        public static final int id74 = 2131492938;
        public static final int id126 = 2131492990;

        public static final int id178 = 2131493042;
        public static final int id230 = 2131493094;
        public static final int id23 = 2131492887;
        public static final int id75 = 2131492939;
        public static final int id127 = 2131492991;

        public static final int id179 = 2131493043;
        public static final int id231 = 2131493095;
        public static final int id24 = 2131492888;
        public static final int id76 = 2131492940;
        public static final int id128 = 2131492992;

        public static final int id180 = 2131493044;
        public static final int id25 = 2131492889;
        public static final int id77 = 2131492941;
        public static final int id129 = 2131492993;

        /**
         * The highest suffix in this holder is id231 (2131493095), even though id181 is declared
         * last. A new constant that keeps the run unbroken would be id232 = 2131493096.
         */
        public static final int id181 = 2131493045;
        /**
         * The private constructor, together with the final class, stops LayoutIds3 from being
         * instantiated or subclassed from outside; the class exists only to carry constants.
         */
        private LayoutIds3() {}
    }

    /**
     * Holds eighteen constants, id0 to id17, declared in suffix order two per group. The base
     * 2131558400 is 2131492864 + 65536, so it lies far above even id231 of LayoutIds3, and the two
     * ranges cannot meet.
     */
    public static final class DimenIds2 {

        /**
         * This is the base of the holder; each later field adds its suffix to it, so id9 is
         * 2131558400 + 9 = 2131558409.
         */
        public static final int id0 = 2131558400;
        public static final int id1 = 2131558401;

        public static final int id2 = 2131558402;
        public static final int id3 = 2131558403;

        public static final int id4 = 2131558404;
        public static final int id5 = 2131558405;

        public static final int id6 = 2131558406;
        public static final int id7 = 2131558407;

        public static final int id8 = 2131558408;
        public static final int id9 = 2131558409;

        public static final int id10 = 2131558410;
        public static final int id11 = 2131558411;

        public static final int id12 = 2131558412;
        public static final int id13 = 2131558413;

        public static final int id14 = 2131558414;
        public static final int id15 = 2131558415;

        public static final int id16 = 2131558416;
        /**
         * This is the last entry: 2131558400 + 17 = 2131558417. A new id18 would continue the run
         * at 2131558418.
         */
        public static final int id17 = 2131558417;
        /**
         * Follows the same non-instantiable pattern as the other holders, so the constants are
         * reached only through the class name.
         */
        private DimenIds2() {}
    }

    /**
     * Holds just two adjacent constants. Its base 2131623936 is DimenIds2's base 2131558400 plus
     * 65536, keeping the same fixed spacing between holders.
     */
    public static final class BoolIds {

        /**
         * id0 is the base and id1 is one above it. No other field anywhere in the file shares
         * either value.
         */
        public static final int id0 = 2131623936;
        public static final int id1 = 2131623937;
        /**
         * The private constructor prevents creating BoolIds objects; only its two static fields
         * are meant to be used.
         */
        private BoolIds() {}
    }

    /**
     * Holds twenty-four constants, id0 to id23, declared in order two per group. The base
     * 2131689472 is BoolIds' base plus 65536. Each holder's run is far shorter than that gap, so
     * no value in the whole file repeats. Any two of these constants can therefore sit as distinct
     * case labels in one switch without a duplicate-label error.
     */
    public static final class StringIds {

        /**
         * This is the base of the holder. For example, id12 further down is 2131689472 + 12 =
         * 2131689484.
         */
        public static final int id0 = 2131689472;
        public static final int id1 = 2131689473;

        public static final int id2 = 2131689474;
        public static final int id3 = 2131689475;

        public static final int id4 = 2131689476;
        public static final int id5 = 2131689477;

        public static final int id6 = 2131689478;
        public static final int id7 = 2131689479;

        public static final int id8 = 2131689480;
        public static final int id9 = 2131689481;

        public static final int id10 = 2131689482;
        public static final int id11 = 2131689483;

        public static final int id12 = 2131689484;
        public static final int id13 = 2131689485;

        public static final int id14 = 2131689486;
        public static final int id15 = 2131689487;

        public static final int id16 = 2131689488;
        public static final int id17 = 2131689489;

        public static final int id18 = 2131689490;
        public static final int id19 = 2131689491;

        public static final int id20 = 2131689492;
        public static final int id21 = 2131689493;

        public static final int id22 = 2131689494;
        /**
         * This is the final entry: 2131689472 + 23 = 2131689495. A new id24 that keeps the run
         * unbroken would be 2131689496, which is still well below the next multiple of 65536 above
         * this base.
         */
        public static final int id23 = 2131689495;
        /**
         * The private constructor keeps StringIds from being instantiated, matching the other
         * holders; callers only read its static fields.
         */
        private StringIds() {}
    }

}
