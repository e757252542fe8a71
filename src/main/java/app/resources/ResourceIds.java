/*
 * Holds fixed integer identifiers for resources, grouped by kind into nested holder classes for
 * layouts, drawables, attributes and colors. No method computes or looks anything up, so callers
 * read the constants directly. Every field is a static final int with a literal initializer, which
 * makes it a compile-time constant that Java copies into each class that reads it, so a changed
 * value reaches callers only when they are recompiled. Each group keeps to its own range: the top
 * sixteen bits are 0x7f03 for layouts, 0x7f02 for drawables, 0x7f01 for attributes and 0x7f04 for
 * colors, and the low bits count entries within the group, so no two constants here share a value.
 */
package app.resources;

/**
 * Only groups the nested classes. Being final and having only a private constructor, it can be
 * neither subclassed nor created from outside, and it holds no state.
 */
public final class ResourceIds
{
	/**
	 * Private and empty, so the type is used only through its static nested classes; no code here
	 * calls it.
	 */
	private ResourceIds()
	{
		
	}
	
/**
 * Layout identifiers run upward from 0x7f030000 by one per entry, so the seven names cover low
 * halves 0x0000 to 0x0006 with no gaps.
 */
public static final class LayoutIds
{
/**
 * Blocks instantiation the same way as the outer constructor, leaving the class as a namespace for
 * its constants.
 */
private LayoutIds()
{
	
}
/**
 * As compile-time constants these values can serve as switch case labels; two constants with the
 * same value in one switch would fail to compile, and a renumbered value reaches already-compiled
 * readers only after a rebuild.
 */
public static final int layoutLowerA = 0x7f030000;
public static final int layoutLowerB = 0x7f030001;
public static final int layoutLowerC = 0x7f030002;
public static final int layoutLowerD = 0x7f030003;
public static final int layoutLowerE = 0x7f030004;
public static final int layoutLowerF = 0x7f030005;
/**
 * Last layout entry: its low half 0x0006 equals the entry count minus one, which holds only while
 * the entries stay consecutive from zero.
 */
public static final int layoutLowerG = 0x7f030006;



}//END OF LAYOUT IDS

/**
 * Drawable identifiers share the 0x7f02 high half and number entries from 0x0000. Written in hex
 * like the layout group, the low half reads directly as the entry index; for example,
 * drawableLowerK at 0x7f02000a is index 10.
 */
public static final class	DrawableIds
{
/**
 * Same private empty constructor as the other holders, so DrawableIds is reached only through its
 * static fields.
 */
private DrawableIds()
{

}

/**
 * Fifteen entries follow in strict order, each one greater than the last, from 0x7f020000 to
 * 0x7f02000e.
 */
public static final int drawableLowerA = 0x7f020000;
public static final int drawableLowerB = 0x7f020001;
public static final int drawableLowerC = 0x7f020002;
public static final int drawableLowerD = 0x7f020003;
public static final int drawableLowerE = 0x7f020004;
public static final int drawableLowerF = 0x7f020005;
public static final int drawableLowerG = 0x7f020006;
public static final int drawableLowerH = 0x7f020007;
public static final int drawableLowerI = 0x7f020008;
public static final int drawableLowerJ = 0x7f020009;
/**
 * Past index 9 the hex digits turn to letters, so 0x7f02000a comes directly after 0x7f020009 with
 * no value skipped.
 */
public static final int drawableLowerK = 0x7f02000a;
public static final int drawableLowerL = 0x7f02000b;
public static final int drawableLowerM = 0x7f02000c;
public static final int drawableLowerN = 0x7f02000d;
/**
 * Highest drawable value; the next unused value in this range is 0x7f02000f, which stays clear of
 * every other group because the high half differs.
 */
public static final int drawableLowerO = 0x7f02000e;


}//END OF DRAWABLE IDS

/**
 * Attribute identifiers are written in decimal but follow the same layout as the hex groups:
 * 2130771968 is 0x7f010000, so attributes occupy the 0x7f01 high half, and the low half again
 * counts entries from zero.
 */
public static final class AttrIds
{
	/**
	 * Private constructor keeps AttrIds a pure constant holder, like LayoutIds and DrawableIds.
	 */
	private AttrIds()
	{
		
	}
	
	/**
	 * Lowercase names take indices 0 to 25 in alphabetical order. Subtracting 2130771968 gives the
	 * index, so attrLowerA is 0 and attrLowerZ is 2130771993 - 2130771968 = 25.
	 */
	public static final	int attrLowerA = 2130771968;
	public static final	int attrLowerB = 2130771969;
	public static final	int attrLowerC = 2130771970;
	public static final	int attrLowerD = 2130771971;
	public static final	int attrLowerE = 2130771972;
	public static final	int attrLowerF = 2130771973;
	public static final	int attrLowerG = 2130771974;
	public static final	int attrLowerH = 2130771975;
	public static final	int attrLowerI = 2130771976;
	public static final	int attrLowerJ = 2130771977;
	public static final	int attrLowerK = 2130771978;
	public static final	int attrLowerL = 2130771979;
	public static final	int attrLowerM = 2130771980;
	public static final	int attrLowerN = 2130771981;
	public static final	int attrLowerO = 2130771982;
	public static final	int attrLowerP = 2130771983;
	public static final	int attrLowerQ = 2130771984;
	public static final	int attrLowerR = 2130771985;
	public static final	int attrLowerS = 2130771986;
	public static final	int attrLowerT = 2130771987;
	public static final	int attrLowerU = 2130771988;
	public static final	int attrLowerV = 2130771989;
	public static final	int attrLowerW = 2130771990;
	public static final	int attrLowerX = 2130771991;
	public static final	int attrLowerY = 2130771992;
	public static final	int attrLowerZ = 2130771993;
	
	
	/**
	 * Uppercase names continue straight after attrLowerZ rather than starting a new range:
	 * attrUpperA is index 26 (2130771994 - 2130771968), so both cases share one sequence and never
	 * overlap.
	 */
	public static final	int attrUpperA = 2130771994;
	public static final	int attrUpperB = 2130771995;
	public static final	int attrUpperC = 2130771996;
	public static final	int attrUpperD = 2130771997;
	public static final	int attrUpperE = 2130771998;
	public static final	int attrUpperF = 2130771999;
	public static final	int attrUpperG = 2130772000;
	public static final	int attrUpperH = 2130772001;
	public static final	int attrUpperI = 2130772002;
	public static final	int attrUpperJ = 2130772003;
	public static final	int attrUpperK = 2130772004;
	public static final	int attrUpperL = 2130772005;
	public static final	int attrUpperM = 2130772006;
	/**
	 * attrUpperN closes the group at index 39, which is 0x7f010027; the uppercase run stops at N,
	 * so the group holds 40 entries in all.
	 */
	public static final	int attrUpperN = 2130772007;
	
	
	
	
}


/**
 * Color identifiers use the 0x7f04 high half (2130968576 is 0x7f040000) and are laid out in blocks
 * of 52 values. In block k, which starts at 2130968576 + 52k, lowercase names take offsets 0 to 8
 * and uppercase names offsets 26 to 51; offsets 9 to 25 carry no name in this class. Blocks follow
 * the name suffix: none, then 0 to 9, then a to e, giving k from 0 to 15. Color2 declares no
 * constructor, so Java supplies a public no-argument one, but an instance carries no state because
 * every member is static.
 */
public static final class	Color2
{

//LOWER CASES

public static final int colorLowerA = 2130968576;
/**
 * The unsuffixed lowercase run is block 0, from colorLowerA at offset 0 to colorLowerI at
 * 2130968584, offset 8.
 */
public static final int colorLowerB = 2130968577;
public static final int colorLowerC = 2130968578;
public static final int colorLowerD = 2130968579;
public static final int colorLowerE = 2130968580;
public static final int colorLowerF = 2130968581;
public static final int colorLowerG = 2130968582;
public static final int colorLowerH = 2130968583;
public static final int colorLowerI = 2130968584;
public static final int colorLowerA0 = 2130968628;
public static final int colorLowerB0 = 2130968629;
public static final int colorLowerC0 = 2130968630;
public static final int colorLowerD0 = 2130968631;
public static final int colorLowerE0 = 2130968632;
public static final int colorLowerF0 = 2130968633;
public static final int colorLowerG0 = 2130968634;
public static final int colorLowerH0 = 2130968635;
public static final int colorLowerI0 = 2130968636;
/**
 * Block 2 begins at 2130968680, which is 104 past the first lowercase value.
 */
public static final int colorLowerA1 = 2130968680;
public static final int colorLowerB1 = 2130968681;
public static final int colorLowerC1 = 2130968682;
public static final int colorLowerD1 = 2130968683;
public static final int colorLowerE1 = 2130968684;
public static final int colorLowerF1 = 2130968685;
public static final int colorLowerG1 = 2130968686;
public static final int colorLowerH1 = 2130968687;
public static final int colorLowerI1 = 2130968688;
/**
 * Block 3 starts at 2130968576 + 3 × 52 = 2130968576 + 156 = 2130968732.
 */
public static final int colorLowerA2 = 2130968732;
public static final int colorLowerB2 = 2130968733;
public static final int colorLowerC2 = 2130968734;
public static final int colorLowerD2 = 2130968735;
public static final int colorLowerE2 = 2130968736;
public static final int colorLowerF2 = 2130968737;
public static final int colorLowerG2 = 2130968738;
public static final int colorLowerH2 = 2130968739;
public static final int colorLowerI2 = 2130968740;
public static final int colorLowerA3 = 2130968784;
public static final int colorLowerB3 = 2130968785;
public static final int colorLowerC3 = 2130968786;
public static final int colorLowerD3 = 2130968787;
public static final int colorLowerE3 = 2130968788;
public static final int colorLowerF3 = 2130968789;
public static final int colorLowerG3 = 2130968790;
public static final int colorLowerH3 = 2130968791;
public static final int colorLowerI3 = 2130968792;
/**
 * Block 5 starts at 2130968576 + 260 = 2130968836; a digit in a name is always one less than its
 * block number.
 */
public static final int colorLowerA4 = 2130968836;
public static final int colorLowerB4 = 2130968837;
public static final int colorLowerC4 = 2130968838;
public static final int colorLowerD4 = 2130968839;
public static final int colorLowerE4 = 2130968840;
public static final int colorLowerF4 = 2130968841;
public static final int colorLowerG4 = 2130968842;
public static final int colorLowerH4 = 2130968843;
public static final int colorLowerI4 = 2130968844;
public static final int colorLowerA5 = 2130968888;
public static final int colorLowerB5 = 2130968889;
public static final int colorLowerC5 = 2130968890;
public static final int colorLowerD5 = 2130968891;
public static final int colorLowerE5 = 2130968892;
public static final int colorLowerF5 = 2130968893;
public static final int colorLowerG5 = 2130968894;
public static final int colorLowerH5 = 2130968895;
public static final int colorLowerI5 = 2130968896;
/**
 * Suffix 6 is block 7: 2130968576 + 364 = 2130968940.
 */
public static final int colorLowerA6 = 2130968940;
public static final int colorLowerB6 = 2130968941;
public static final int colorLowerC6 = 2130968942;
public static final int colorLowerD6 = 2130968943;
public static final int colorLowerE6 = 2130968944;
public static final int colorLowerF6 = 2130968945;
public static final int colorLowerG6 = 2130968946;
public static final int colorLowerH6 = 2130968947;
public static final int colorLowerI6 = 2130968948;
public static final int colorLowerA7 = 2130968992;
public static final int colorLowerB7 = 2130968993;
public static final int colorLowerC7 = 2130968994;
public static final int colorLowerD7 = 2130968995;
public static final int colorLowerE7 = 2130968996;
public static final int colorLowerF7 = 2130968997;
public static final int colorLowerG7 = 2130968998;
public static final int colorLowerH7 = 2130968999;
public static final int colorLowerI7 = 2130969000;
/**
 * Suffix 8 is block 9, at 2130969044, directly after colorUpperZ7 at 2130969043.
 */
public static final int colorLowerA8 = 2130969044;
public static final int colorLowerB8 = 2130969045;
public static final int colorLowerC8 = 2130969046;
public static final int colorLowerD8 = 2130969047;
public static final int colorLowerE8 = 2130969048;
public static final int colorLowerF8 = 2130969049;
public static final int colorLowerG8 = 2130969050;
public static final int colorLowerH8 = 2130969051;
public static final int colorLowerI8 = 2130969052;
/**
 * Suffix 9 is block 10, at 2130968576 + 520 = 2130969096, the last block named by a digit.
 */
public static final int colorLowerA9 = 2130969096;
public static final int colorLowerB9 = 2130969097;
public static final int colorLowerC9 = 2130969098;
public static final int colorLowerD9 = 2130969099;
public static final int colorLowerE9 = 2130969100;
public static final int colorLowerF9 = 2130969101;
public static final int colorLowerG9 = 2130969102;
public static final int colorLowerH9 = 2130969103;
public static final int colorLowerI9 = 2130969104;
/**
 * After digit 9 the suffix turns to the letter a, which is block 11 at 2130968576 + 572 =
 * 2130969148; letter suffixes continue the block count rather than restarting it.
 */
public static final int colorLowerAa = 2130969148;
public static final int colorLowerBa = 2130969149;
public static final int colorLowerCa = 2130969150;
public static final int colorLowerDa = 2130969151;
public static final int colorLowerEa = 2130969152;
public static final int colorLowerFa = 2130969153;
public static final int colorLowerGa = 2130969154;
public static final int colorLowerHa = 2130969155;
public static final int colorLowerIa = 2130969156;
public static final int colorLowerAb = 2130969200;
public static final int colorLowerBb = 2130969201;
public static final int colorLowerCb = 2130969202;
public static final int colorLowerDb = 2130969203;
public static final int colorLowerEb = 2130969204;
public static final int colorLowerFb = 2130969205;
public static final int colorLowerGb = 2130969206;
public static final int colorLowerHb = 2130969207;
public static final int colorLowerIb = 2130969208;
/**
 * Suffix c is block 13, starting at 2130968576 + 676 = 2130969252.
 */
public static final int colorLowerAc = 2130969252;
public static final int colorLowerBc = 2130969253;
public static final int colorLowerCc = 2130969254;
public static final int colorLowerDc = 2130969255;
public static final int colorLowerEc = 2130969256;
public static final int colorLowerFc = 2130969257;
public static final int colorLowerGc = 2130969258;
public static final int colorLowerHc = 2130969259;
public static final int colorLowerIc = 2130969260;
/**
 * Block 14 (suffix d) holds only the eight letters A to H, at 2130969304 to 2130969311.
 */
public static final int colorLowerAd = 2130969304;
public static final int colorLowerBd = 2130969305;
public static final int colorLowerCd = 2130969306;
public static final int colorLowerDd = 2130969307;
public static final int colorLowerEd = 2130969308;
public static final int colorLowerFd = 2130969309;
public static final int colorLowerGd = 2130969310;
public static final int colorLowerHd = 2130969311;
/**
 * Suffix e forms block 15, starting at 2130969356, one past colorUpperZd at 2130969355. It too
 * stops at H, so 2130969363 is the largest color value in the class.
 */
public static final int colorLowerAe = 2130969356;
public static final int colorLowerBe = 2130969357;
public static final int colorLowerCe = 2130969358;
public static final int colorLowerDe = 2130969359;
public static final int colorLowerEe = 2130969360;
public static final int colorLowerFe = 2130969361;
public static final int colorLowerGe = 2130969362;
public static final int colorLowerHe = 2130969363;

//UPPER CASES

public static final int colorUpperA = 2130968602;
/**
 * Uppercase names sit 26 above the lowercase start of the same block: colorUpperA is 2130968576 +
 * 26 = 2130968602, and the letters A to Z fill offsets 26 to 51, ending at 2130968627, one below
 * block 1 at 2130968628.
 */
public static final int colorUpperB = 2130968603;
public static final int colorUpperC = 2130968604;
public static final int colorUpperD = 2130968605;
public static final int colorUpperE = 2130968606;
public static final int colorUpperF = 2130968607;
public static final int colorUpperG = 2130968608;
public static final int colorUpperH = 2130968609;
public static final int colorUpperI = 2130968610;
public static final int colorUpperJ = 2130968611;
public static final int colorUpperK = 2130968612;
public static final int colorUpperL = 2130968613;
public static final int colorUpperM = 2130968614;
public static final int colorUpperN = 2130968615;
public static final int colorUpperO = 2130968616;
public static final int colorUpperP = 2130968617;
public static final int colorUpperQ = 2130968618;
public static final int colorUpperR = 2130968619;
public static final int colorUpperS = 2130968620;
public static final int colorUpperT = 2130968621;
public static final int colorUpperU = 2130968622;
public static final int colorUpperV = 2130968623;
public static final int colorUpperW = 2130968624;
public static final int colorUpperX = 2130968625;
public static final int colorUpperY = 2130968626;
public static final int colorUpperZ = 2130968627;
/**
 * colorUpperA0 uses the same suffix rule as the lowercase names: block 1 starts at 2130968628,
 * plus 26 gives 2130968654.
 */
public static final int colorUpperA0 = 2130968654;
public static final int colorUpperB0 = 2130968655;
public static final int colorUpperC0 = 2130968656;
public static final int colorUpperD0 = 2130968657;
public static final int colorUpperE0 = 2130968658;
public static final int colorUpperF0 = 2130968659;
public static final int colorUpperG0 = 2130968660;
public static final int colorUpperH0 = 2130968661;
public static final int colorUpperI0 = 2130968662;
public static final int colorUpperJ0 = 2130968663;
public static final int colorUpperK0 = 2130968664;
public static final int colorUpperL0 = 2130968665;
public static final int colorUpperM0 = 2130968666;
public static final int colorUpperN0 = 2130968667;
public static final int colorUpperO0 = 2130968668;
public static final int colorUpperP0 = 2130968669;
public static final int colorUpperQ0 = 2130968670;
public static final int colorUpperR0 = 2130968671;
public static final int colorUpperS0 = 2130968672;
public static final int colorUpperT0 = 2130968673;
public static final int colorUpperU0 = 2130968674;
public static final int colorUpperV0 = 2130968675;
public static final int colorUpperW0 = 2130968676;
public static final int colorUpperX0 = 2130968677;
public static final int colorUpperY0 = 2130968678;
public static final int colorUpperZ0 = 2130968679;
/**
 * Each uppercase block lies exactly 52 above the previous one; for example, colorUpperA1 =
 * 2130968654 + 52 = 2130968706.
 */
public static final int colorUpperA1 = 2130968706;
public static final int colorUpperB1 = 2130968707;
public static final int colorUpperC1 = 2130968708;
public static final int colorUpperD1 = 2130968709;
public static final int colorUpperE1 = 2130968710;
public static final int colorUpperF1 = 2130968711;
public static final int colorUpperG1 = 2130968712;
public static final int colorUpperH1 = 2130968713;
public static final int colorUpperI1 = 2130968714;
public static final int colorUpperJ1 = 2130968715;
public static final int colorUpperK1 = 2130968716;
public static final int colorUpperL1 = 2130968717;
public static final int colorUpperM1 = 2130968718;
public static final int colorUpperN1 = 2130968719;
public static final int colorUpperO1 = 2130968720;
public static final int colorUpperP1 = 2130968721;
public static final int colorUpperQ1 = 2130968722;
public static final int colorUpperR1 = 2130968723;
public static final int colorUpperS1 = 2130968724;
public static final int colorUpperT1 = 2130968725;
public static final int colorUpperU1 = 2130968726;
public static final int colorUpperV1 = 2130968727;
public static final int colorUpperW1 = 2130968728;
public static final int colorUpperX1 = 2130968729;
public static final int colorUpperY1 = 2130968730;
public static final int colorUpperZ1 = 2130968731;
/**
 * colorUpperA2 is the block 3 start, 2130968732, plus 26, giving 2130968758.
 */
public static final int colorUpperA2 = 2130968758;
public static final int colorUpperB2 = 2130968759;
public static final int colorUpperC2 = 2130968760;
public static final int colorUpperD2 = 2130968761;
public static final int colorUpperE2 = 2130968762;
public static final int colorUpperF2 = 2130968763;
public static final int colorUpperG2 = 2130968764;
public static final int colorUpperH2 = 2130968765;
public static final int colorUpperI2 = 2130968766;
public static final int colorUpperJ2 = 2130968767;
public static final int colorUpperK2 = 2130968768;
public static final int colorUpperL2 = 2130968769;
public static final int colorUpperM2 = 2130968770;
public static final int colorUpperN2 = 2130968771;
public static final int colorUpperO2 = 2130968772;
public static final int colorUpperP2 = 2130968773;
public static final int colorUpperQ2 = 2130968774;
public static final int colorUpperR2 = 2130968775;
public static final int colorUpperS2 = 2130968776;
public static final int colorUpperT2 = 2130968777;
public static final int colorUpperU2 = 2130968778;
public static final int colorUpperV2 = 2130968779;
public static final int colorUpperW2 = 2130968780;
public static final int colorUpperX2 = 2130968781;
public static final int colorUpperY2 = 2130968782;
public static final int colorUpperZ2 = 2130968783;
public static final int colorUpperA3 = 2130968810;
public static final int colorUpperB3 = 2130968811;
public static final int colorUpperC3 = 2130968812;
public static final int colorUpperD3 = 2130968813;
public static final int colorUpperE3 = 2130968814;
public static final int colorUpperF3 = 2130968815;
public static final int colorUpperG3 = 2130968816;
public static final int colorUpperH3 = 2130968817;
public static final int colorUpperI3 = 2130968818;
public static final int colorUpperJ3 = 2130968819;
public static final int colorUpperK3 = 2130968820;
public static final int colorUpperL3 = 2130968821;
public static final int colorUpperM3 = 2130968822;
public static final int colorUpperN3 = 2130968823;
public static final int colorUpperO3 = 2130968824;
public static final int colorUpperP3 = 2130968825;
public static final int colorUpperQ3 = 2130968826;
public static final int colorUpperR3 = 2130968827;
public static final int colorUpperS3 = 2130968828;
public static final int colorUpperT3 = 2130968829;
public static final int colorUpperU3 = 2130968830;
public static final int colorUpperV3 = 2130968831;
public static final int colorUpperW3 = 2130968832;
public static final int colorUpperX3 = 2130968833;
public static final int colorUpperY3 = 2130968834;
public static final int colorUpperZ3 = 2130968835;
public static final int colorUpperA4 = 2130968862;
public static final int colorUpperB4 = 2130968863;
public static final int colorUpperC4 = 2130968864;
public static final int colorUpperD4 = 2130968865;
public static final int colorUpperE4 = 2130968866;
public static final int colorUpperF4 = 2130968867;
public static final int colorUpperG4 = 2130968868;
public static final int colorUpperH4 = 2130968869;
public static final int colorUpperI4 = 2130968870;
public static final int colorUpperJ4 = 2130968871;
public static final int colorUpperK4 = 2130968872;
public static final int colorUpperL4 = 2130968873;
public static final int colorUpperM4 = 2130968874;
public static final int colorUpperN4 = 2130968875;
public static final int colorUpperO4 = 2130968876;
public static final int colorUpperP4 = 2130968877;
public static final int colorUpperQ4 = 2130968878;
public static final int colorUpperR4 = 2130968879;
public static final int colorUpperS4 = 2130968880;
public static final int colorUpperT4 = 2130968881;
public static final int colorUpperU4 = 2130968882;
public static final int colorUpperV4 = 2130968883;
public static final int colorUpperW4 = 2130968884;
public static final int colorUpperX4 = 2130968885;
public static final int colorUpperY4 = 2130968886;
public static final int colorUpperZ4 = 2130968887;
public static final int colorUpperA5 = 2130968914;
public static final int colorUpperB5 = 2130968915;
public static final int colorUpperC5 = 2130968916;
public static final int colorUpperD5 = 2130968917;
public static final int colorUpperE5 = 2130968918;
public static final int colorUpperF5 = 2130968919;
public static final int colorUpperG5 = 2130968920;
public static final int colorUpperH5 = 2130968921;
public static final int colorUpperI5 = 2130968922;
public static final int colorUpperJ5 = 2130968923;
public static final int colorUpperK5 = 2130968924;
public static final int colorUpperL5 = 2130968925;
/**
 * A value can be checked against its name by subtracting 2130968576, dividing by 52 for the block
 * and taking the remainder as the offset. colorUpperM5 is 2130968926, which is 350 past the base:
 * block 6, remainder 38. M is letter 12, and 26 + 12 = 38.
 */
public static final int colorUpperM5 = 2130968926;
public static final int colorUpperN5 = 2130968927;
public static final int colorUpperO5 = 2130968928;
public static final int colorUpperP5 = 2130968929;
public static final int colorUpperQ5 = 2130968930;
public static final int colorUpperR5 = 2130968931;
public static final int colorUpperS5 = 2130968932;
public static final int colorUpperT5 = 2130968933;
public static final int colorUpperU5 = 2130968934;
public static final int colorUpperV5 = 2130968935;
public static final int colorUpperW5 = 2130968936;
public static final int colorUpperX5 = 2130968937;
public static final int colorUpperY5 = 2130968938;
public static final int colorUpperZ5 = 2130968939;
public static final int colorUpperA6 = 2130968966;
public static final int colorUpperB6 = 2130968967;
public static final int colorUpperC6 = 2130968968;
public static final int colorUpperD6 = 2130968969;
public static final int colorUpperE6 = 2130968970;
public static final int colorUpperF6 = 2130968971;
public static final int colorUpperG6 = 2130968972;
public static final int colorUpperH6 = 2130968973;
public static final int colorUpperI6 = 2130968974;
public static final int colorUpperJ6 = 2130968975;
public static final int colorUpperK6 = 2130968976;
public static final int colorUpperL6 = 2130968977;
public static final int colorUpperM6 = 2130968978;
public static final int colorUpperN6 = 2130968979;
public static final int colorUpperO6 = 2130968980;
public static final int colorUpperP6 = 2130968981;
public static final int colorUpperQ6 = 2130968982;
public static final int colorUpperR6 = 2130968983;
public static final int colorUpperS6 = 2130968984;
public static final int colorUpperT6 = 2130968985;
public static final int colorUpperU6 = 2130968986;
public static final int colorUpperV6 = 2130968987;
public static final int colorUpperW6 = 2130968988;
public static final int colorUpperX6 = 2130968989;
public static final int colorUpperY6 = 2130968990;
public static final int colorUpperZ6 = 2130968991;
/**
 * In block 8 (suffix 7) the uppercase run spans 2130969018 to 2130969043, and the next block's
 * lowercase A follows at 2130969044.
 */
public static final int colorUpperA7 = 2130969018;
public static final int colorUpperB7 = 2130969019;
public static final int colorUpperC7 = 2130969020;
public static final int colorUpperD7 = 2130969021;
public static final int colorUpperE7 = 2130969022;
public static final int colorUpperF7 = 2130969023;
public static final int colorUpperG7 = 2130969024;
public static final int colorUpperH7 = 2130969025;
public static final int colorUpperI7 = 2130969026;
public static final int colorUpperJ7 = 2130969027;
public static final int colorUpperK7 = 2130969028;
public static final int colorUpperL7 = 2130969029;
public static final int colorUpperM7 = 2130969030;
public static final int colorUpperN7 = 2130969031;
public static final int colorUpperO7 = 2130969032;
public static final int colorUpperP7 = 2130969033;
public static final int colorUpperQ7 = 2130969034;
public static final int colorUpperR7 = 2130969035;
public static final int colorUpperS7 = 2130969036;
public static final int colorUpperT7 = 2130969037;
public static final int colorUpperU7 = 2130969038;
public static final int colorUpperV7 = 2130969039;
public static final int colorUpperW7 = 2130969040;
public static final int colorUpperX7 = 2130969041;
public static final int colorUpperY7 = 2130969042;
public static final int colorUpperZ7 = 2130969043;
public static final int colorUpperA8 = 2130969070;
public static final int colorUpperB8 = 2130969071;
public static final int colorUpperC8 = 2130969072;
public static final int colorUpperD8 = 2130969073;
public static final int colorUpperE8 = 2130969074;
public static final int colorUpperF8 = 2130969075;
public static final int colorUpperG8 = 2130969076;
public static final int colorUpperH8 = 2130969077;
public static final int colorUpperI8 = 2130969078;
public static final int colorUpperJ8 = 2130969079;
public static final int colorUpperK8 = 2130969080;
public static final int colorUpperL8 = 2130969081;
public static final int colorUpperM8 = 2130969082;
public static final int colorUpperN8 = 2130969083;
public static final int colorUpperO8 = 2130969084;
public static final int colorUpperP8 = 2130969085;
public static final int colorUpperQ8 = 2130969086;
public static final int colorUpperR8 = 2130969087;
public static final int colorUpperS8 = 2130969088;
public static final int colorUpperT8 = 2130969089;
public static final int colorUpperU8 = 2130969090;
public static final int colorUpperV8 = 2130969091;
public static final int colorUpperW8 = 2130969092;
public static final int colorUpperX8 = 2130969093;
public static final int colorUpperY8 = 2130969094;
public static final int colorUpperZ8 = 2130969095;
/**
 * Block 10 (suffix 9): 2130969096 + 26 = 2130969122, the last uppercase start named by a digit.
 */
public static final int colorUpperA9 = 2130969122;
public static final int colorUpperB9 = 2130969123;
public static final int colorUpperC9 = 2130969124;
public static final int colorUpperD9 = 2130969125;
public static final int colorUpperE9 = 2130969126;
public static final int colorUpperF9 = 2130969127;
public static final int colorUpperG9 = 2130969128;
public static final int colorUpperH9 = 2130969129;
public static final int colorUpperI9 = 2130969130;
public static final int colorUpperJ9 = 2130969131;
public static final int colorUpperK9 = 2130969132;
public static final int colorUpperL9 = 2130969133;
public static final int colorUpperM9 = 2130969134;
public static final int colorUpperN9 = 2130969135;
public static final int colorUpperO9 = 2130969136;
public static final int colorUpperP9 = 2130969137;
public static final int colorUpperQ9 = 2130969138;
public static final int colorUpperR9 = 2130969139;
public static final int colorUpperS9 = 2130969140;
public static final int colorUpperT9 = 2130969141;
public static final int colorUpperU9 = 2130969142;
public static final int colorUpperV9 = 2130969143;
public static final int colorUpperW9 = 2130969144;
public static final int colorUpperX9 = 2130969145;
public static final int colorUpperY9 = 2130969146;
public static final int colorUpperZ9 = 2130969147;
/**
 * Letter suffix a again means block 11, so colorUpperAa is 2130969148 + 26 = 2130969174,
 * continuing the numbered sequence.
 */
public static final int colorUpperAa = 2130969174;
public static final int colorUpperBa = 2130969175;
public static final int colorUpperCa = 2130969176;
public static final int colorUpperDa = 2130969177;
public static final int colorUpperEa = 2130969178;
public static final int colorUpperFa = 2130969179;
public static final int colorUpperGa = 2130969180;
public static final int colorUpperHa = 2130969181;
public static final int colorUpperIa = 2130969182;
public static final int colorUpperJa = 2130969183;
public static final int colorUpperKa = 2130969184;
public static final int colorUpperLa = 2130969185;
public static final int colorUpperMa = 2130969186;
public static final int colorUpperNa = 2130969187;
public static final int colorUpperOa = 2130969188;
public static final int colorUpperPa = 2130969189;
public static final int colorUpperQa = 2130969190;
public static final int colorUpperRa = 2130969191;
public static final int colorUpperSa = 2130969192;
public static final int colorUpperTa = 2130969193;
public static final int colorUpperUa = 2130969194;
public static final int colorUpperVa = 2130969195;
public static final int colorUpperWa = 2130969196;
public static final int colorUpperXa = 2130969197;
public static final int colorUpperYa = 2130969198;
public static final int colorUpperZa = 2130969199;
public static final int colorUpperAb = 2130969226;
public static final int colorUpperBb = 2130969227;
public static final int colorUpperCb = 2130969228;
public static final int colorUpperDb = 2130969229;
public static final int colorUpperEb = 2130969230;
public static final int colorUpperFb = 2130969231;
public static final int colorUpperGb = 2130969232;
public static final int colorUpperHb = 2130969233;
public static final int colorUpperIb = 2130969234;
public static final int colorUpperJb = 2130969235;
public static final int colorUpperKb = 2130969236;
public static final int colorUpperLb = 2130969237;
public static final int colorUpperMb = 2130969238;
public static final int colorUpperNb = 2130969239;
public static final int colorUpperOb = 2130969240;
public static final int colorUpperPb = 2130969241;
public static final int colorUpperQb = 2130969242;
public static final int colorUpperRb = 2130969243;
public static final int colorUpperSb = 2130969244;
public static final int colorUpperTb = 2130969245;
public static final int colorUpperUb = 2130969246;
public static final int colorUpperVb = 2130969247;
public static final int colorUpperWb = 2130969248;
public static final int colorUpperXb = 2130969249;
public static final int colorUpperYb = 2130969250;
public static final int colorUpperZb = 2130969251;
/**
 * Suffix c places this run at 2130969252 + 26 = 2130969278.
 */
public static final int colorUpperAc = 2130969278;
public static final int colorUpperBc = 2130969279;
public static final int colorUpperCc = 2130969280;
public static final int colorUpperDc = 2130969281;
public static final int colorUpperEc = 2130969282;
public static final int colorUpperFc = 2130969283;
public static final int colorUpperGc = 2130969284;
public static final int colorUpperHc = 2130969285;
public static final int colorUpperIc = 2130969286;
public static final int colorUpperJc = 2130969287;
public static final int colorUpperKc = 2130969288;
public static final int colorUpperLc = 2130969289;
public static final int colorUpperMc = 2130969290;
public static final int colorUpperNc = 2130969291;
public static final int colorUpperOc = 2130969292;
public static final int colorUpperPc = 2130969293;
public static final int colorUpperQc = 2130969294;
public static final int colorUpperRc = 2130969295;
public static final int colorUpperSc = 2130969296;
public static final int colorUpperTc = 2130969297;
public static final int colorUpperUc = 2130969298;
public static final int colorUpperVc = 2130969299;
public static final int colorUpperWc = 2130969300;
public static final int colorUpperXc = 2130969301;
public static final int colorUpperYc = 2130969302;
public static final int colorUpperZc = 2130969303;
/**
 * Block 14 (suffix d) is the last with uppercase names. It runs the full A to Z from 2130969330 to
 * 2130969355, above the shorter lowercase d run at offsets 0 to 7.
 */
public static final int colorUpperAd = 2130969330;
public static final int colorUpperBd = 2130969331;
public static final int colorUpperCd = 2130969332;
public static final int colorUpperDd = 2130969333;


/**
 * colorUpperEd is one above colorUpperDd (2130969333 to 2130969334). Values come only from the
 * literals, so reordering or spacing the declarations never shifts them.
 */
public static final int colorUpperEd = 2130969334;
public static final int colorUpperFd = 2130969335;
public static final int colorUpperGd = 2130969336;
public static final int colorUpperHd = 2130969337;
public static final int colorUpperId = 2130969338;
public static final int colorUpperJd = 2130969339;
public static final int colorUpperKd = 2130969340;
public static final int colorUpperLd = 2130969341;
public static final int colorUpperMd = 2130969342;
public static final int colorUpperNd = 2130969343;
public static final int colorUpperOd = 2130969344;
public static final int colorUpperPd = 2130969345;
public static final int colorUpperQd = 2130969346;
public static final int colorUpperRd = 2130969347;
public static final int colorUpperSd = 2130969348;
public static final int colorUpperTd = 2130969349;
public static final int colorUpperUd = 2130969350;
public static final int colorUpperVd = 2130969351;
public static final int colorUpperWd = 2130969352;
public static final int colorUpperXd = 2130969353;
public static final int colorUpperYd = 2130969354;
/**
 * colorUpperZd, at offset 51 of block 14, is the highest uppercase value; the next integer,
 * 2130969356, is colorLowerAe.
 */
public static final int colorUpperZd = 2130969355;


}


}
