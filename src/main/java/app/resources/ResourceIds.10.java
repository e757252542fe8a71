/*
 * Holds a fixed table of 595 public int constants inside the nested class GroupRIds, where each
 * field's name is "resId" followed by the same decimal number it holds. There are no methods, no
 * mutable state and no call order to follow: callers just read a value as
 * ResourceIds.GroupRIds.resId plus the number. Each field is static final and set from an int
 * literal, so it is a compile-time constant, and the Java compiler copies its value straight into
 * any class that uses it.
 */
package app.resources;

/**
 * The outer class declares no fields or methods of its own and only serves as the enclosing scope
 * for GroupRIds. Being final, it cannot be subclassed. Because GroupRIds is a static nested class,
 * reading its constants never needs an instance of ResourceIds.
 */
public final class ResourceIds {

	/** Resource identifiers, each constant named after its own value. */
	public final static class GroupRIds {
        /**
         * Each constant here is a static final int set from a literal, so the compiler inlines it
         * into every class that reads it. If a value is changed, classes compiled against the old
         * table keep the old number until they are recompiled too. Changing the number also means
         * renaming the field so the name still matches the value; otherwise the name stops telling
         * the truth about what it holds.
         */
        public final static int resId2131886433 = 2131886433;
        /**
         * Because these are constant expressions, they can be used where Java requires one, such
         * as case labels in a switch or annotation element values. Two case labels that resolve to
         * the same number would not compile, and the naming scheme keeps that from happening
         * within this table.
         */
        public final static int resId2131886485 = 2131886485;
        /**
         * Declaration order does not follow numeric order: 2131886612 comes right before
         * 2131886539 here. Code reads these fields only by name, so their order in the source has
         * no effect on any value.
         */
        public final static int resId2131886612 = 2131886612;
        public final static int resId2131886539 = 2131886539;
        public final static int resId2131886635 = 2131886635;
        public final static int resId2131886689 = 2131886689;
        public final static int resId2131886741 = 2131886741;
        public final static int resId2131886793 = 2131886793;
        public final static int resId2131886845 = 2131886845;
        /**
         * The values start again at a lower number here, 2131886118 after 2131886845 on the line
         * above. The same pattern of climbing values followed by a drop repeats all through the
         * table, so nearby lines need not hold nearby numbers.
         */
        public final static int resId2131886118 = 2131886118;
        public final static int resId2131886159 = 2131886159;
        public final static int resId2131886222 = 2131886222;
        public final static int resId2131886274 = 2131886274;
        public final static int resId2131886326 = 2131886326;
        public final static int resId2131886383 = 2131886383;
        public final static int resId2131886434 = 2131886434;
        public final static int resId2131886486 = 2131886486;
        public final static int resId2131886613 = 2131886613;
        public final static int resId2131886540 = 2131886540;
        public final static int resId2131886636 = 2131886636;
        public final static int resId2131886690 = 2131886690;
        public final static int resId2131886742 = 2131886742;
        public final static int resId2131886794 = 2131886794;
        public final static int resId2131886846 = 2131886846;
        public final static int resId2131886119 = 2131886119;
        /**
         * Java forbids two fields with the same name in one class, and every name here is built
         * from its value. As long as that naming rule holds, no two constants in GroupRIds can
         * share a value, so each number names exactly one field.
         */
        public final static int resId2131886161 = 2131886161;
        public final static int resId2131886227 = 2131886227;
        public final static int resId2131886275 = 2131886275;
        public final static int resId2131886327 = 2131886327;
        public final static int resId2131886384 = 2131886384;
        public final static int resId2131886435 = 2131886435;
        public final static int resId2131886487 = 2131886487;
        public final static int resId2131886614 = 2131886614;
        public final static int resId2131886541 = 2131886541;
        public final static int resId2131886637 = 2131886637;
        public final static int resId2131886691 = 2131886691;
        public final static int resId2131886747 = 2131886747;
        public final static int resId2131886795 = 2131886795;
        public final static int resId2131886847 = 2131886847;
        public final static int resId2131886120 = 2131886120;
        public final static int resId2131886162 = 2131886162;
        public final static int resId2131886223 = 2131886223;
        public final static int resId2131886276 = 2131886276;
        public final static int resId2131886328 = 2131886328;
        public final static int resId2131886385 = 2131886385;
        public final static int resId2131886436 = 2131886436;
        public final static int resId2131886488 = 2131886488;
        public final static int resId2131886615 = 2131886615;
        /**
         * The value 2131886542 sits here, and the next value in this part of the range,
         * 2131886544, appears further down. Nothing in the table has the value 2131886543, so the
         * constants do not cover every integer in their span.
         */
        public final static int resId2131886542 = 2131886542;
        public final static int resId2131886638 = 2131886638;
        public final static int resId2131886692 = 2131886692;
        public final static int resId2131886743 = 2131886743;
        public final static int resId2131886796 = 2131886796;
        public final static int resId2131886849 = 2131886849;
        public final static int resId2131886121 = 2131886121;
        public final static int resId2131886163 = 2131886163;
        public final static int resId2131886224 = 2131886224;
        public final static int resId2131886277 = 2131886277;
        public final static int resId2131886329 = 2131886329;
        public final static int resId2131886386 = 2131886386;
        public final static int resId2131886437 = 2131886437;
        public final static int resId2131886489 = 2131886489;
        public final static int resId2131886616 = 2131886616;
        /**
         * This is 2131886544, which follows 2131886542 in numeric order. Code that treats the
         * table as a run of consecutive integers, for example by adding one to a value, can land
         * on a number that no field holds.
         */
        public final static int resId2131886544 = 2131886544;
        public final static int resId2131886639 = 2131886639;
        public final static int resId2131886693 = 2131886693;
        public final static int resId2131886744 = 2131886744;
        public final static int resId2131886797 = 2131886797;
        public final static int resId2131886848 = 2131886848;
        public final static int resId2131886122 = 2131886122;
        public final static int resId2131886167 = 2131886167;
        public final static int resId2131886225 = 2131886225;
        public final static int resId2131886278 = 2131886278;
        public final static int resId2131886330 = 2131886330;
        public final static int resId2131886387 = 2131886387;
        public final static int resId2131886438 = 2131886438;
        public final static int resId2131886490 = 2131886490;
        public final static int resId2131886617 = 2131886617;
        public final static int resId2131886545 = 2131886545;
        public final static int resId2131886642 = 2131886642;
        public final static int resId2131886694 = 2131886694;
        public final static int resId2131886745 = 2131886745;
        public final static int resId2131886798 = 2131886798;
        public final static int resId2131886850 = 2131886850;
        public final static int resId2131886123 = 2131886123;
        public final static int resId2131886164 = 2131886164;
        public final static int resId2131886226 = 2131886226;
        public final static int resId2131886279 = 2131886279;
        public final static int resId2131886331 = 2131886331;
        public final static int resId2131886388 = 2131886388;
        public final static int resId2131886439 = 2131886439;
        public final static int resId2131886491 = 2131886491;
        public final static int resId2131886618 = 2131886618;
        public final static int resId2131886546 = 2131886546;
        public final static int resId2131886643 = 2131886643;
        public final static int resId2131886695 = 2131886695;
        public final static int resId2131886746 = 2131886746;
        public final static int resId2131886799 = 2131886799;
        public final static int resId2131886851 = 2131886851;
        public final static int resId2131886124 = 2131886124;
        public final static int resId2131886165 = 2131886165;
        public final static int resId2131886228 = 2131886228;
        public final static int resId2131886280 = 2131886280;
        public final static int resId2131886332 = 2131886332;
        public final static int resId2131886389 = 2131886389;
        public final static int resId2131886440 = 2131886440;
        public final static int resId2131886492 = 2131886492;
        public final static int resId2131886619 = 2131886619;
        /**
         * 2131886554 appears among values in the 2131886540s and 2131886620s. Its own numeric
         * neighbours, 2131886553 and 2131886555, are declared much further down, which again shows
         * that source position says nothing about numeric order.
         */
        public final static int resId2131886554 = 2131886554;
        public final static int resId2131886644 = 2131886644;
        public final static int resId2131886696 = 2131886696;
        public final static int resId2131886748 = 2131886748;
        public final static int resId2131886800 = 2131886800;
        public final static int resId2131886852 = 2131886852;
        public final static int resId2131886125 = 2131886125;
        public final static int resId2131886166 = 2131886166;
        public final static int resId2131886229 = 2131886229;
        public final static int resId2131886281 = 2131886281;
        public final static int resId2131886333 = 2131886333;
        public final static int resId2131886390 = 2131886390;
        public final static int resId2131886441 = 2131886441;
        public final static int resId2131886493 = 2131886493;
        public final static int resId2131886620 = 2131886620;
        public final static int resId2131886547 = 2131886547;
        public final static int resId2131886645 = 2131886645;
        public final static int resId2131886697 = 2131886697;
        public final static int resId2131886749 = 2131886749;
        public final static int resId2131886801 = 2131886801;
        public final static int resId2131886853 = 2131886853;
        public final static int resId2131886126 = 2131886126;
        public final static int resId2131886168 = 2131886168;
        public final static int resId2131886230 = 2131886230;
        public final static int resId2131886282 = 2131886282;
        public final static int resId2131886334 = 2131886334;
        public final static int resId2131886391 = 2131886391;
        public final static int resId2131886442 = 2131886442;
        public final static int resId2131886494 = 2131886494;
        public final static int resId2131886621 = 2131886621;
        public final static int resId2131886548 = 2131886548;
        public final static int resId2131886646 = 2131886646;
        public final static int resId2131886698 = 2131886698;
        public final static int resId2131886750 = 2131886750;
        public final static int resId2131886802 = 2131886802;
        public final static int resId2131886854 = 2131886854;
        public final static int resId2131886127 = 2131886127;
        public final static int resId2131886169 = 2131886169;
        public final static int resId2131886231 = 2131886231;
        public final static int resId2131886283 = 2131886283;
        public final static int resId2131886335 = 2131886335;
        public final static int resId2131886392 = 2131886392;
        public final static int resId2131886443 = 2131886443;
        public final static int resId2131886495 = 2131886495;
        /**
         * 2131886498 is declared right after 2131886495, and 2131886496 and 2131886497 only come
         * later in the table. Sorting by value would scatter these lines, but since access is by
         * name, reordering them changes nothing.
         */
        public final static int resId2131886498 = 2131886498;
        public final static int resId2131886549 = 2131886549;
        public final static int resId2131886647 = 2131886647;
        public final static int resId2131886699 = 2131886699;
        public final static int resId2131886751 = 2131886751;
        public final static int resId2131886803 = 2131886803;
        public final static int resId2131886855 = 2131886855;
        public final static int resId2131886128 = 2131886128;
        public final static int resId2131886170 = 2131886170;
        public final static int resId2131886232 = 2131886232;
        public final static int resId2131886284 = 2131886284;
        public final static int resId2131886336 = 2131886336;
        public final static int resId2131886393 = 2131886393;
        public final static int resId2131886444 = 2131886444;
        public final static int resId2131886496 = 2131886496;
        public final static int resId2131886499 = 2131886499;
        public final static int resId2131886550 = 2131886550;
        public final static int resId2131886648 = 2131886648;
        public final static int resId2131886700 = 2131886700;
        public final static int resId2131886752 = 2131886752;
        public final static int resId2131886804 = 2131886804;
        public final static int resId2131886856 = 2131886856;
        public final static int resId2131886129 = 2131886129;
        public final static int resId2131886171 = 2131886171;
        public final static int resId2131886233 = 2131886233;
        public final static int resId2131886285 = 2131886285;
        public final static int resId2131886337 = 2131886337;
        public final static int resId2131886394 = 2131886394;
        public final static int resId2131886445 = 2131886445;
        public final static int resId2131886497 = 2131886497;
        public final static int resId2131886500 = 2131886500;
        public final static int resId2131886551 = 2131886551;
        public final static int resId2131886649 = 2131886649;
        public final static int resId2131886701 = 2131886701;
        public final static int resId2131886753 = 2131886753;
        public final static int resId2131886805 = 2131886805;
        public final static int resId2131886857 = 2131886857;
        public final static int resId2131886130 = 2131886130;
        public final static int resId2131886176 = 2131886176;
        public final static int resId2131886234 = 2131886234;
        public final static int resId2131886286 = 2131886286;
        public final static int resId2131886338 = 2131886338;
        public final static int resId2131886395 = 2131886395;
        public final static int resId2131886446 = 2131886446;
        /**
         * 2131886409 is placed after 2131886446 on the line above and before 2131886501 below,
         * another spot where a value falls out of step with its neighbours in the source.
         */
        public final static int resId2131886409 = 2131886409;
        public final static int resId2131886501 = 2131886501;
        public final static int resId2131886552 = 2131886552;
        public final static int resId2131886650 = 2131886650;
        public final static int resId2131886702 = 2131886702;
        public final static int resId2131886754 = 2131886754;
        public final static int resId2131886806 = 2131886806;
        public final static int resId2131886858 = 2131886858;
        public final static int resId2131886131 = 2131886131;
        public final static int resId2131886172 = 2131886172;
        public final static int resId2131886235 = 2131886235;
        public final static int resId2131886287 = 2131886287;
        public final static int resId2131886339 = 2131886339;
        public final static int resId2131886396 = 2131886396;
        public final static int resId2131886447 = 2131886447;
        public final static int resId2131886410 = 2131886410;
        public final static int resId2131886502 = 2131886502;
        public final static int resId2131886553 = 2131886553;
        public final static int resId2131886651 = 2131886651;
        public final static int resId2131886703 = 2131886703;
        public final static int resId2131886755 = 2131886755;
        public final static int resId2131886807 = 2131886807;
        public final static int resId2131886859 = 2131886859;
        /**
         * This is the smallest value in the table, 2131886080. Every constant lies between this
         * and the largest, 2131886866, a span of 786 numbers, of which 595 are used.
         */
        public final static int resId2131886080 = 2131886080;
        public final static int resId2131886132 = 2131886132;
        public final static int resId2131886173 = 2131886173;
        public final static int resId2131886236 = 2131886236;
        public final static int resId2131886288 = 2131886288;
        public final static int resId2131886340 = 2131886340;
        public final static int resId2131886377 = 2131886377;
        public final static int resId2131886448 = 2131886448;
        public final static int resId2131886411 = 2131886411;
        public final static int resId2131886505 = 2131886505;
        public final static int resId2131886555 = 2131886555;
        public final static int resId2131886652 = 2131886652;
        public final static int resId2131886704 = 2131886704;
        public final static int resId2131886756 = 2131886756;
        public final static int resId2131886808 = 2131886808;
        public final static int resId2131886860 = 2131886860;
        public final static int resId2131886081 = 2131886081;
        public final static int resId2131886133 = 2131886133;
        public final static int resId2131886174 = 2131886174;
        public final static int resId2131886237 = 2131886237;
        public final static int resId2131886289 = 2131886289;
        public final static int resId2131886341 = 2131886341;
        public final static int resId2131886378 = 2131886378;
        public final static int resId2131886449 = 2131886449;
        public final static int resId2131886412 = 2131886412;
        public final static int resId2131886503 = 2131886503;
        public final static int resId2131886556 = 2131886556;
        public final static int resId2131886653 = 2131886653;
        public final static int resId2131886705 = 2131886705;
        public final static int resId2131886757 = 2131886757;
        public final static int resId2131886809 = 2131886809;
        public final static int resId2131886861 = 2131886861;
        public final static int resId2131886082 = 2131886082;
        public final static int resId2131886134 = 2131886134;
        public final static int resId2131886175 = 2131886175;
        public final static int resId2131886238 = 2131886238;
        public final static int resId2131886290 = 2131886290;
        public final static int resId2131886342 = 2131886342;
        public final static int resId2131886379 = 2131886379;
        public final static int resId2131886450 = 2131886450;
        public final static int resId2131886577 = 2131886577;
        public final static int resId2131886504 = 2131886504;
        public final static int resId2131886557 = 2131886557;
        public final static int resId2131886654 = 2131886654;
        public final static int resId2131886706 = 2131886706;
        public final static int resId2131886761 = 2131886761;
        public final static int resId2131886810 = 2131886810;
        public final static int resId2131886862 = 2131886862;
        public final static int resId2131886083 = 2131886083;
        public final static int resId2131886135 = 2131886135;
        public final static int resId2131886177 = 2131886177;
        public final static int resId2131886239 = 2131886239;
        public final static int resId2131886291 = 2131886291;
        public final static int resId2131886343 = 2131886343;
        public final static int resId2131886380 = 2131886380;
        public final static int resId2131886451 = 2131886451;
        public final static int resId2131886578 = 2131886578;
        public final static int resId2131886506 = 2131886506;
        public final static int resId2131886558 = 2131886558;
        public final static int resId2131886655 = 2131886655;
        public final static int resId2131886707 = 2131886707;
        public final static int resId2131886758 = 2131886758;
        public final static int resId2131886811 = 2131886811;
        public final static int resId2131886863 = 2131886863;
        public final static int resId2131886084 = 2131886084;
        public final static int resId2131886136 = 2131886136;
        public final static int resId2131886178 = 2131886178;
        public final static int resId2131886240 = 2131886240;
        public final static int resId2131886292 = 2131886292;
        public final static int resId2131886344 = 2131886344;
        public final static int resId2131886381 = 2131886381;
        public final static int resId2131886452 = 2131886452;
        public final static int resId2131886579 = 2131886579;
        public final static int resId2131886507 = 2131886507;
        public final static int resId2131886559 = 2131886559;
        public final static int resId2131886656 = 2131886656;
        public final static int resId2131886708 = 2131886708;
        public final static int resId2131886759 = 2131886759;
        public final static int resId2131886812 = 2131886812;
        public final static int resId2131886864 = 2131886864;
        public final static int resId2131886085 = 2131886085;
        public final static int resId2131886137 = 2131886137;
        public final static int resId2131886179 = 2131886179;
        public final static int resId2131886241 = 2131886241;
        public final static int resId2131886293 = 2131886293;
        public final static int resId2131886345 = 2131886345;
        public final static int resId2131886402 = 2131886402;
        public final static int resId2131886453 = 2131886453;
        public final static int resId2131886580 = 2131886580;
        public final static int resId2131886510 = 2131886510;
        public final static int resId2131886560 = 2131886560;
        public final static int resId2131886657 = 2131886657;
        public final static int resId2131886709 = 2131886709;
        public final static int resId2131886760 = 2131886760;
        public final static int resId2131886813 = 2131886813;
        public final static int resId2131886865 = 2131886865;
        public final static int resId2131886086 = 2131886086;
        public final static int resId2131886138 = 2131886138;
        public final static int resId2131886180 = 2131886180;
        public final static int resId2131886242 = 2131886242;
        public final static int resId2131886294 = 2131886294;
        public final static int resId2131886346 = 2131886346;
        public final static int resId2131886403 = 2131886403;
        public final static int resId2131886454 = 2131886454;
        public final static int resId2131886581 = 2131886581;
        public final static int resId2131886508 = 2131886508;
        public final static int resId2131886561 = 2131886561;
        public final static int resId2131886658 = 2131886658;
        public final static int resId2131886710 = 2131886710;
        public final static int resId2131886762 = 2131886762;
        public final static int resId2131886815 = 2131886815;
        /**
         * This is the largest value in the table, 2131886866. An int can hold at most 2147483647,
         * and 2147483647 minus 2131886866 is 15596781. So int arithmetic that adds more than
         * 15596781 to this value overflows and wraps to a negative number rather than raising an
         * error.
         */
        public final static int resId2131886866 = 2131886866;
        public final static int resId2131886087 = 2131886087;
        public final static int resId2131886139 = 2131886139;
        public final static int resId2131886181 = 2131886181;
        public final static int resId2131886248 = 2131886248;
        public final static int resId2131886295 = 2131886295;
        public final static int resId2131886347 = 2131886347;
        public final static int resId2131886404 = 2131886404;
        public final static int resId2131886455 = 2131886455;
        public final static int resId2131886582 = 2131886582;
        public final static int resId2131886509 = 2131886509;
        public final static int resId2131886569 = 2131886569;
        public final static int resId2131886659 = 2131886659;
        public final static int resId2131886711 = 2131886711;
        public final static int resId2131886763 = 2131886763;
        /**
         * 2131886814 is declared after 2131886815 on the line above, so even inside one run of
         * rising values the order can swap locally. A change that inserts or moves fields here can
         * go anywhere without affecting any other constant.
         */
        public final static int resId2131886814 = 2131886814;
        /**
         * From this line on, each run of values ends in the 2131886810s and 2131886820s, and no
         * further values in the 2131886850s or 2131886860s appear. Those numbers were all declared
         * above.
         */
        public final static int resId2131886088 = 2131886088;
        public final static int resId2131886140 = 2131886140;
        public final static int resId2131886186 = 2131886186;
        public final static int resId2131886249 = 2131886249;
        public final static int resId2131886296 = 2131886296;
        public final static int resId2131886348 = 2131886348;
        public final static int resId2131886405 = 2131886405;
        public final static int resId2131886456 = 2131886456;
        public final static int resId2131886583 = 2131886583;
        public final static int resId2131886511 = 2131886511;
        public final static int resId2131886562 = 2131886562;
        public final static int resId2131886660 = 2131886660;
        public final static int resId2131886712 = 2131886712;
        public final static int resId2131886764 = 2131886764;
        public final static int resId2131886816 = 2131886816;
        public final static int resId2131886089 = 2131886089;
        public final static int resId2131886141 = 2131886141;
        public final static int resId2131886182 = 2131886182;
        public final static int resId2131886243 = 2131886243;
        public final static int resId2131886297 = 2131886297;
        public final static int resId2131886349 = 2131886349;
        public final static int resId2131886406 = 2131886406;
        public final static int resId2131886457 = 2131886457;
        public final static int resId2131886584 = 2131886584;
        public final static int resId2131886512 = 2131886512;
        public final static int resId2131886563 = 2131886563;
        public final static int resId2131886661 = 2131886661;
        public final static int resId2131886713 = 2131886713;
        public final static int resId2131886765 = 2131886765;
        public final static int resId2131886817 = 2131886817;
        public final static int resId2131886090 = 2131886090;
        public final static int resId2131886142 = 2131886142;
        public final static int resId2131886183 = 2131886183;
        public final static int resId2131886244 = 2131886244;
        public final static int resId2131886298 = 2131886298;
        public final static int resId2131886350 = 2131886350;
        public final static int resId2131886407 = 2131886407;
        public final static int resId2131886458 = 2131886458;
        public final static int resId2131886585 = 2131886585;
        public final static int resId2131886513 = 2131886513;
        public final static int resId2131886564 = 2131886564;
        public final static int resId2131886662 = 2131886662;
        public final static int resId2131886714 = 2131886714;
        public final static int resId2131886766 = 2131886766;
        public final static int resId2131886818 = 2131886818;
        public final static int resId2131886091 = 2131886091;
        public final static int resId2131886143 = 2131886143;
        public final static int resId2131886184 = 2131886184;
        public final static int resId2131886245 = 2131886245;
        public final static int resId2131886299 = 2131886299;
        public final static int resId2131886351 = 2131886351;
        public final static int resId2131886397 = 2131886397;
        public final static int resId2131886459 = 2131886459;
        public final static int resId2131886586 = 2131886586;
        public final static int resId2131886516 = 2131886516;
        public final static int resId2131886565 = 2131886565;
        public final static int resId2131886663 = 2131886663;
        public final static int resId2131886715 = 2131886715;
        public final static int resId2131886767 = 2131886767;
        public final static int resId2131886819 = 2131886819;
        public final static int resId2131886092 = 2131886092;
        public final static int resId2131886144 = 2131886144;
        public final static int resId2131886185 = 2131886185;
        public final static int resId2131886246 = 2131886246;
        public final static int resId2131886300 = 2131886300;
        public final static int resId2131886352 = 2131886352;
        public final static int resId2131886398 = 2131886398;
        public final static int resId2131886460 = 2131886460;
        public final static int resId2131886587 = 2131886587;
        public final static int resId2131886514 = 2131886514;
        public final static int resId2131886566 = 2131886566;
        public final static int resId2131886664 = 2131886664;
        public final static int resId2131886716 = 2131886716;
        public final static int resId2131886768 = 2131886768;
        public final static int resId2131886820 = 2131886820;
        public final static int resId2131886093 = 2131886093;
        public final static int resId2131886145 = 2131886145;
        /**
         * 2131886206 is declared here, while 2131886205, its numeric predecessor, is the third
         * field from the end of the table. Any tool that relies on ordering must sort by value
         * rather than read the declarations in sequence.
         */
        public final static int resId2131886206 = 2131886206;
        public final static int resId2131886247 = 2131886247;
        public final static int resId2131886301 = 2131886301;
        public final static int resId2131886353 = 2131886353;
        public final static int resId2131886399 = 2131886399;
        public final static int resId2131886461 = 2131886461;
        public final static int resId2131886588 = 2131886588;
        public final static int resId2131886515 = 2131886515;
        public final static int resId2131886567 = 2131886567;
        public final static int resId2131886665 = 2131886665;
        public final static int resId2131886717 = 2131886717;
        public final static int resId2131886769 = 2131886769;
        public final static int resId2131886821 = 2131886821;
        public final static int resId2131886094 = 2131886094;
        public final static int resId2131886146 = 2131886146;
        public final static int resId2131886207 = 2131886207;
        public final static int resId2131886250 = 2131886250;
        public final static int resId2131886302 = 2131886302;
        public final static int resId2131886354 = 2131886354;
        public final static int resId2131886400 = 2131886400;
        public final static int resId2131886462 = 2131886462;
        public final static int resId2131886589 = 2131886589;
        public final static int resId2131886517 = 2131886517;
        public final static int resId2131886568 = 2131886568;
        public final static int resId2131886666 = 2131886666;
        public final static int resId2131886718 = 2131886718;
        public final static int resId2131886770 = 2131886770;
        public final static int resId2131886822 = 2131886822;
        public final static int resId2131886095 = 2131886095;
        public final static int resId2131886147 = 2131886147;
        public final static int resId2131886208 = 2131886208;
        public final static int resId2131886251 = 2131886251;
        public final static int resId2131886303 = 2131886303;
        public final static int resId2131886355 = 2131886355;
        public final static int resId2131886401 = 2131886401;
        public final static int resId2131886463 = 2131886463;
        public final static int resId2131886590 = 2131886590;
        public final static int resId2131886518 = 2131886518;
        public final static int resId2131886570 = 2131886570;
        public final static int resId2131886667 = 2131886667;
        public final static int resId2131886719 = 2131886719;
        public final static int resId2131886771 = 2131886771;
        public final static int resId2131886823 = 2131886823;
        public final static int resId2131886096 = 2131886096;
        public final static int resId2131886148 = 2131886148;
        public final static int resId2131886197 = 2131886197;
        public final static int resId2131886252 = 2131886252;
        public final static int resId2131886304 = 2131886304;
        public final static int resId2131886356 = 2131886356;
        public final static int resId2131886408 = 2131886408;
        public final static int resId2131886464 = 2131886464;
        public final static int resId2131886591 = 2131886591;
        public final static int resId2131886519 = 2131886519;
        public final static int resId2131886571 = 2131886571;
        public final static int resId2131886668 = 2131886668;
        public final static int resId2131886720 = 2131886720;
        public final static int resId2131886772 = 2131886772;
        public final static int resId2131886824 = 2131886824;
        public final static int resId2131886098 = 2131886098;
        public final static int resId2131886149 = 2131886149;
        public final static int resId2131886198 = 2131886198;
        public final static int resId2131886253 = 2131886253;
        public final static int resId2131886305 = 2131886305;
        public final static int resId2131886357 = 2131886357;
        public final static int resId2131886413 = 2131886413;
        public final static int resId2131886465 = 2131886465;
        public final static int resId2131886592 = 2131886592;
        public final static int resId2131886520 = 2131886520;
        public final static int resId2131886572 = 2131886572;
        public final static int resId2131886669 = 2131886669;
        public final static int resId2131886721 = 2131886721;
        public final static int resId2131886773 = 2131886773;
        public final static int resId2131886825 = 2131886825;
        public final static int resId2131886097 = 2131886097;
        public final static int resId2131886150 = 2131886150;
        public final static int resId2131886199 = 2131886199;
        public final static int resId2131886254 = 2131886254;
        public final static int resId2131886306 = 2131886306;
        public final static int resId2131886358 = 2131886358;
        public final static int resId2131886414 = 2131886414;
        public final static int resId2131886466 = 2131886466;
        public final static int resId2131886593 = 2131886593;
        public final static int resId2131886521 = 2131886521;
        public final static int resId2131886573 = 2131886573;
        public final static int resId2131886670 = 2131886670;
        public final static int resId2131886722 = 2131886722;
        public final static int resId2131886774 = 2131886774;
        public final static int resId2131886826 = 2131886826;
        public final static int resId2131886099 = 2131886099;
        public final static int resId2131886151 = 2131886151;
        public final static int resId2131886200 = 2131886200;
        public final static int resId2131886255 = 2131886255;
        public final static int resId2131886307 = 2131886307;
        public final static int resId2131886359 = 2131886359;
        public final static int resId2131886415 = 2131886415;
        public final static int resId2131886467 = 2131886467;
        public final static int resId2131886594 = 2131886594;
        public final static int resId2131886522 = 2131886522;
        public final static int resId2131886574 = 2131886574;
        public final static int resId2131886671 = 2131886671;
        public final static int resId2131886723 = 2131886723;
        public final static int resId2131886775 = 2131886775;
        public final static int resId2131886827 = 2131886827;
        public final static int resId2131886100 = 2131886100;
        public final static int resId2131886152 = 2131886152;
        public final static int resId2131886201 = 2131886201;
        public final static int resId2131886256 = 2131886256;
        public final static int resId2131886308 = 2131886308;
        public final static int resId2131886360 = 2131886360;
        public final static int resId2131886416 = 2131886416;
        public final static int resId2131886468 = 2131886468;
        public final static int resId2131886595 = 2131886595;
        public final static int resId2131886523 = 2131886523;
        public final static int resId2131886575 = 2131886575;
        public final static int resId2131886672 = 2131886672;
        public final static int resId2131886724 = 2131886724;
        public final static int resId2131886776 = 2131886776;
        public final static int resId2131886828 = 2131886828;
        public final static int resId2131886101 = 2131886101;
        public final static int resId2131886153 = 2131886153;
        public final static int resId2131886202 = 2131886202;
        public final static int resId2131886257 = 2131886257;
        public final static int resId2131886309 = 2131886309;
        public final static int resId2131886361 = 2131886361;
        public final static int resId2131886417 = 2131886417;
        public final static int resId2131886469 = 2131886469;
        public final static int resId2131886596 = 2131886596;
        public final static int resId2131886524 = 2131886524;
        public final static int resId2131886576 = 2131886576;
        public final static int resId2131886673 = 2131886673;
        public final static int resId2131886725 = 2131886725;
        public final static int resId2131886777 = 2131886777;
        public final static int resId2131886829 = 2131886829;
        public final static int resId2131886102 = 2131886102;
        public final static int resId2131886187 = 2131886187;
        public final static int resId2131886203 = 2131886203;
        public final static int resId2131886258 = 2131886258;
        /**
         * This is 2131886311, which follows 2131886309 in numeric order. 2131886310 is not in the
         * table, so a lookup for that number among these fields finds nothing.
         */
        public final static int resId2131886311 = 2131886311;
        public final static int resId2131886362 = 2131886362;
        public final static int resId2131886418 = 2131886418;
        public final static int resId2131886470 = 2131886470;
        public final static int resId2131886597 = 2131886597;
        public final static int resId2131886525 = 2131886525;
        /**
         * 2131886622 appears here, though most of the other values in the 2131886620s were
         * declared earlier. It is the first of a short run, with 2131886623 on a later line.
         */
        public final static int resId2131886622 = 2131886622;
        public final static int resId2131886674 = 2131886674;
        public final static int resId2131886726 = 2131886726;
        public final static int resId2131886778 = 2131886778;
        public final static int resId2131886830 = 2131886830;
        public final static int resId2131886103 = 2131886103;
        public final static int resId2131886188 = 2131886188;
        public final static int resId2131886204 = 2131886204;
        public final static int resId2131886259 = 2131886259;
        public final static int resId2131886312 = 2131886312;
        public final static int resId2131886363 = 2131886363;
        public final static int resId2131886419 = 2131886419;
        public final static int resId2131886471 = 2131886471;
        public final static int resId2131886598 = 2131886598;
        public final static int resId2131886526 = 2131886526;
        public final static int resId2131886623 = 2131886623;
        public final static int resId2131886675 = 2131886675;
        public final static int resId2131886727 = 2131886727;
        public final static int resId2131886779 = 2131886779;
        public final static int resId2131886831 = 2131886831;
        public final static int resId2131886104 = 2131886104;
        public final static int resId2131886189 = 2131886189;
        public final static int resId2131886205 = 2131886205;
        public final static int resId2131886260 = 2131886260;
        public final static int resId2131886313 = 2131886313;
        public final static int resId2131886364 = 2131886364;
        public final static int resId2131886420 = 2131886420;
        public final static int resId2131886472 = 2131886472;
        /**
         * This last field, 2131886599, ends GroupRIds. Adding a constant means declaring another
         * public final static int with a literal value and a name that repeats that value; the new
         * field is inlined into callers compiled after it exists, and as long as the names stay
         * unique, so do the values.
         */
        public final static int resId2131886599 = 2131886599;
   }
}
