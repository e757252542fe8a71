/*
 * Holds int identifier constants grouped by kind into nested holder classes. Each holder has only
 * static final fields and a private constructor, so values are read directly as
 * AppResources.Kind.name. The int fields are compile-time constants, so other classes compile
 * their values in; changing a value here means recompiling every class that reads it. Styleable
 * links the groups: its int arrays repeat values from Attribute, and its index constants pick
 * positions inside those arrays, restarting at zero for each array.
 */
package app.ui.resources;

/**
 * Resource identifiers.
 */
public final class AppResources
{
	/**
	 * Private, so AppResources cannot be instantiated from outside; it serves only as a namespace
	 * for the nested classes.
	 */
	private AppResources()
	{
	}

	/**
	 * Four constants sharing the 0x7f01 prefix, in two adjacent pairs (0x0c, 0x0d and 0x1e, 0x1f);
	 * none of them appears in the Styleable arrays.
	 */
	public static final class Attr
	{
		public static final int attrA = 0x7f01000c;
		public static final int attrB = 0x7f01000d;
		public static final int attrC = 0x7f01001e;
		public static final int attrD = 0x7f01001f;

		/**
		 * Every holder below repeats this private constructor, which blocks instantiation from
		 * outside AppResources; Java still lets the enclosing class call it.
		 */
		private Attr()
		{
		}
	}

	/**
	 * The Styleable arrays repeat these literals instead of referencing these fields, so a value
	 * changed here must also be changed in each array that holds it. For example, attributeB
	 * through attributeP (0x7f040064 to 0x7f040072, fifteen values) are exactly styleableArrayA in
	 * order.
	 */
	public static final class Attribute
	{
		public static final int attributeA = 0x7f04002b;
		public static final int attributeB = 0x7f040064;
		public static final int attributeC = 0x7f040065;
		public static final int attributeD = 0x7f040066;
		public static final int attributeE = 0x7f040067;
		public static final int attributeF = 0x7f040068;
		public static final int attributeG = 0x7f040069;
		public static final int attributeH = 0x7f04006a;
		public static final int attributeI = 0x7f04006b;
		public static final int attributeJ = 0x7f04006c;
		public static final int attributeK = 0x7f04006d;
		public static final int attributeL = 0x7f04006e;
		public static final int attributeM = 0x7f04006f;
		public static final int attributeN = 0x7f040070;
		public static final int attributeO = 0x7f040071;
		public static final int attributeP = 0x7f040072;
		/**
		 * attributeQ is the only value in this class that appears in none of the Styleable arrays.
		 */
		public static final int attributeQ = 0x7f0400ed;
		/**
		 * attributeR, attributeY, attributeZ, attributeCapA and attributeCapJ, in that order, are
		 * the last five elements of styleableArrayF.
		 */
		public static final int attributeR = 0x7f040156;
		/**
		 * attributeS through attributeX are styleableArrayE element for element.
		 */
		public static final int attributeS = 0x7f040159;
		public static final int attributeT = 0x7f04015a;
		public static final int attributeU = 0x7f04015b;
		public static final int attributeV = 0x7f04015c;
		public static final int attributeW = 0x7f04015d;
		public static final int attributeX = 0x7f04015e;
		public static final int attributeY = 0x7f04015f;
		public static final int attributeZ = 0x7f040160;
		public static final int attributeCapA = 0x7f040161;
		/**
		 * attributeCapB and attributeCapI together make up styleableArrayC.
		 */
		public static final int attributeCapB = 0x7f0401a6;
		/**
		 * attributeCapC through attributeCapH fill positions 1 to 6 of styleableArrayD.
		 */
		public static final int attributeCapC = 0x7f0401ab;
		public static final int attributeCapD = 0x7f0401ac;
		public static final int attributeCapE = 0x7f0401ad;
		public static final int attributeCapF = 0x7f0401d9;
		public static final int attributeCapG = 0x7f0401e2;
		public static final int attributeCapH = 0x7f0401e3;
		public static final int attributeCapI = 0x7f040298;
		public static final int attributeCapJ = 0x7f040302;

		private Attribute()
		{
		}
	}

	/**
	 * Same holder pattern as Attr. These values jump from 0x7f060031 to 0x7f0600ef, so a
	 * neighbour's value plus one is not a safe guess for a new constant.
	 */
	public static final class Bool
	{
		public static final int boolA = 0x7f060030;
		public static final int boolB = 0x7f060031;
		public static final int boolC = 0x7f0600ef;
		public static final int boolD = 0x7f0600f0;
		public static final int boolE = 0x7f0600f1;
		public static final int boolF = 0x7f0600f8;
		public static final int boolG = 0x7f0600fd;
		public static final int boolH = 0x7f0600ff;
		public static final int boolI = 0x7f060100;

		private Bool()
		{
		}
	}

	/**
	 * Values ascend with name order, but dimenZ (0x7f07018b) is followed by dimenCapA
	 * (0x7f070191), so adjacent names do not imply adjacent values.
	 */
	public static final class Dimen
	{
		public static final int dimenA = 0x7f070052;
		public static final int dimenB = 0x7f070053;
		public static final int dimenC = 0x7f070054;
		public static final int dimenD = 0x7f070055;
		public static final int dimenE = 0x7f070069;
		public static final int dimenF = 0x7f07006a;
		public static final int dimenG = 0x7f07006b;
		public static final int dimenH = 0x7f07006c;
		public static final int dimenI = 0x7f07006d;
		public static final int dimenJ = 0x7f07006e;
		public static final int dimenK = 0x7f07006f;
		public static final int dimenL = 0x7f07017d;
		public static final int dimenM = 0x7f07017e;
		public static final int dimenN = 0x7f07017f;
		public static final int dimenO = 0x7f070180;
		public static final int dimenP = 0x7f070181;
		public static final int dimenQ = 0x7f070182;
		public static final int dimenR = 0x7f070183;
		public static final int dimenS = 0x7f070184;
		public static final int dimenT = 0x7f070185;
		public static final int dimenU = 0x7f070186;
		public static final int dimenV = 0x7f070187;
		public static final int dimenW = 0x7f070188;
		public static final int dimenX = 0x7f070189;
		public static final int dimenY = 0x7f07018a;
		public static final int dimenZ = 0x7f07018b;
		public static final int dimenCapA = 0x7f070191;
		public static final int dimenCapB = 0x7f070192;
		public static final int dimenCapC = 0x7f070193;
		public static final int dimenCapD = 0x7f070194;

		private Dimen()
		{
		}
	}

	/**
	 * drawableM is 0x7f080183 and drawableN is 0x7f080185; no constant in this class uses
	 * 0x7f080184.
	 */
	public static final class Drawable
	{
		public static final int drawableA = 0x7f080079;
		public static final int drawableB = 0x7f08007a;
		public static final int drawableC = 0x7f08007b;
		public static final int drawableD = 0x7f08007c;
		public static final int drawableE = 0x7f08007d;
		public static final int drawableF = 0x7f08007e;
		public static final int drawableG = 0x7f08017d;
		public static final int drawableH = 0x7f08017e;
		public static final int drawableI = 0x7f08017f;
		public static final int drawableJ = 0x7f080180;
		public static final int drawableK = 0x7f080181;
		public static final int drawableL = 0x7f080182;
		public static final int drawableM = 0x7f080183;
		public static final int drawableN = 0x7f080185;
		public static final int drawableO = 0x7f080186;
		public static final int drawableP = 0x7f080187;
		public static final int drawableQ = 0x7f080188;
		public static final int drawableR = 0x7f080189;

		private Drawable()
		{
		}
	}

	/**
	 * Forty-nine ids, strictly ascending and unique within the class; if they serve as case labels
	 * in one switch, that uniqueness is what lets it compile.
	 */
	public static final class Id
	{
		public static final int idA = 0x7f09002d;
		public static final int idB = 0x7f090037;
		public static final int idC = 0x7f090039;
		public static final int idD = 0x7f09003b;
		public static final int idE = 0x7f090043;
		public static final int idF = 0x7f090045;
		public static final int idG = 0x7f090053;
		public static final int idH = 0x7f090065;
		public static final int idI = 0x7f090066;
		public static final int idJ = 0x7f090068;
		public static final int idK = 0x7f090069;
		public static final int idL = 0x7f09006a;
		public static final int idM = 0x7f090071;
		public static final int idN = 0x7f090072;
		public static final int idO = 0x7f090073;
		public static final int idP = 0x7f090074;
		public static final int idQ = 0x7f09009a;
		public static final int idR = 0x7f0900a5;
		public static final int idS = 0x7f09011a;
		public static final int idT = 0x7f09011b;
		public static final int idU = 0x7f09012e;
		public static final int idV = 0x7f090139;
		public static final int idW = 0x7f09013a;
		public static final int idX = 0x7f090149;
		public static final int idY = 0x7f09014a;
		public static final int idZ = 0x7f0901ac;
		public static final int idCapA = 0x7f0901b4;
		public static final int idCapB = 0x7f0901c3;
		public static final int idCapC = 0x7f0901c8;
		public static final int idCapD = 0x7f0901c9;
		public static final int idCapE = 0x7f090209;
		public static final int idCapF = 0x7f09022f;
		public static final int idCapG = 0x7f090230;
		public static final int idCapH = 0x7f090231;
		public static final int idCapI = 0x7f090232;
		public static final int idCapJ = 0x7f090233;
		public static final int idCapK = 0x7f090261;
		public static final int idCapL = 0x7f090262;
		public static final int idCapM = 0x7f090263;
		public static final int idCapN = 0x7f0902af;
		public static final int idCapO = 0x7f0902b0;
		public static final int idCapP = 0x7f0902c2;
		public static final int idCapQ = 0x7f0902c3;
		public static final int idCapR = 0x7f0902c4;
		public static final int idCapS = 0x7f0902c8;
		public static final int idCapT = 0x7f0902c9;
		public static final int idCapU = 0x7f0902db;
		public static final int idCapV = 0x7f0902dc;
		public static final int idCapW = 0x7f0902e2;

		private Id()
		{
		}
	}

	/**
	 * Named Integer, so inside AppResources an unqualified Integer means this class rather than
	 * java.lang.Integer; code there must write java.lang.Integer explicitly.
	 */
	public static final class Integer
	{
		public static final int integerA = 0x7f0a0004;
		public static final int integerB = 0x7f0a0005;
		public static final int integerC = 0x7f0a0006;
		public static final int integerD = 0x7f0a0007;
		public static final int integerE = 0x7f0a001e;
		public static final int integerF = 0x7f0a0020;

		private Integer()
		{
		}
	}

	/**
	 * Two contiguous runs: layoutB to layoutE are 0x33 to 0x36, and layoutF to layoutT are the
	 * fifteen values 0x9d to 0xab.
	 */
	public static final class Layout
	{
		public static final int layoutA = 0x7f0c0030;
		public static final int layoutB = 0x7f0c0033;
		public static final int layoutC = 0x7f0c0034;
		public static final int layoutD = 0x7f0c0035;
		public static final int layoutE = 0x7f0c0036;
		public static final int layoutF = 0x7f0c009d;
		public static final int layoutG = 0x7f0c009e;
		public static final int layoutH = 0x7f0c009f;
		public static final int layoutI = 0x7f0c00a0;
		public static final int layoutJ = 0x7f0c00a1;
		public static final int layoutK = 0x7f0c00a2;
		public static final int layoutL = 0x7f0c00a3;
		public static final int layoutM = 0x7f0c00a4;
		public static final int layoutN = 0x7f0c00a5;
		public static final int layoutO = 0x7f0c00a6;
		public static final int layoutP = 0x7f0c00a7;
		public static final int layoutQ = 0x7f0c00a8;
		public static final int layoutR = 0x7f0c00a9;
		public static final int layoutS = 0x7f0c00aa;
		public static final int layoutT = 0x7f0c00ab;

		private Layout()
		{
		}
	}

	public static final class Plural
	{
		public static final int pluralA = 0x7f11003c;
		public static final int pluralB = 0x7f1100d1;

		private Plural()
		{
		}
	}

	/**
	 * Name order and numeric order differ in this class, so code must not sort or compare these
	 * names and expect their values to follow the same order.
	 */
	public static final class Str
	{
		public static final int strA = 0x7f1200dc;
		public static final int strB = 0x7f1200dd;
		public static final int strC = 0x7f1200de;
		public static final int strD = 0x7f1200df;
		public static final int strE = 0x7f1200e0;
		public static final int strF = 0x7f1200e1;
		public static final int strG = 0x7f1200e2;
		public static final int strH = 0x7f1200e3;
		public static final int strI = 0x7f1200e4;
		public static final int strJ = 0x7f1200e5;
		public static final int strK = 0x7f1200e7;
		public static final int strL = 0x7f1200e8;
		public static final int strM = 0x7f1200e9;
		public static final int strN = 0x7f1200ea;
		/**
		 * strO (0x7f1200e6) lies numerically between strJ (0xe5) and strK (0xe7), not after strN.
		 */
		public static final int strO = 0x7f1200e6;
		public static final int strP = 0x7f1200eb;
		public static final int strQ = 0x7f1200ec;
		public static final int strR = 0x7f120148;
		public static final int strS = 0x7f12017d;
		public static final int strT = 0x7f12017e;
		public static final int strU = 0x7f12017f;
		public static final int strV = 0x7f120180;
		public static final int strW = 0x7f120181;
		public static final int strX = 0x7f120182;
		public static final int strY = 0x7f120183;
		public static final int strZ = 0x7f120184;
		public static final int strCapA = 0x7f120185;
		public static final int strCapB = 0x7f120186;
		/**
		 * strCapC to strCapF (0x149 to 0x14c) follow strCapB by name but strR (0x148) by value.
		 */
		public static final int strCapC = 0x7f120149;
		public static final int strCapD = 0x7f12014a;
		public static final int strCapE = 0x7f12014b;
		public static final int strCapF = 0x7f12014c;
		public static final int strCapG = 0x7f120268;
		public static final int strCapH = 0x7f120269;
		public static final int strCapI = 0x7f1202d1;

		private Str()
		{
		}
	}

	/**
	 * Each int array has its own run of index constants. Taken in declaration order, the runs have
	 * lengths 15, 3, 2, 7, 6, 10, 12 and 2, which match the sizes of styleableArrayA to
	 * styleableArrayH. Index values repeat across runs, so an index used with the wrong array
	 * still compiles but reads the wrong slot. It throws ArrayIndexOutOfBoundsException when the
	 * index exceeds that array's last position. Every array is in ascending numeric order, and
	 * inserting an element shifts every later index in its run.
	 */
	public static final class Styleable
	{
		/**
		 * Indexed by styleableA to styleableO.
		 */
		public static final int[] styleableArrayA = {
			0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b,
			0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072
		};
		/**
		 * Indexed by styleableP, styleableQ and styleableR. Its last element equals
		 * Attribute.attributeA, and its first element is the same literal as the first element of
		 * styleableArrayH.
		 */
		public static final int[] styleableArrayB = { 0x010101a5, 0x0101031f, 0x7f04002b };
		/**
		 * attributeCapB then attributeCapI, selected by styleableS (0) and styleableT (1).
		 */
		public static final int[] styleableArrayC = { 0x7f0401a6, 0x7f040298 };
		/**
		 * Position 0 holds a value not declared in Attribute, and positions 1 to 6 hold
		 * attributeCapC to attributeCapH. For example, styleableW (2) selects 0x7f0401ac, which is
		 * attributeCapD.
		 */
		public static final int[] styleableArrayD = {0x010100b3, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401d9, 0x7f0401e2, 0x7f0401e3};
		/**
		 * Selected by styleableCapB (0) through styleableCapG (5); for example, styleableCapD (2)
		 * gives attributeU.
		 */
		public static final int[] styleableArrayE = { 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015c, 0x7f04015d, 0x7f04015e };
		/**
		 * Positions 0 to 4 hold values not declared in Attribute, and positions 5 to 9 hold
		 * Attribute values. So styleableCapM (5) selects attributeR, and styleableCapQ (9) selects
		 * attributeCapJ.
		 */
		public static final int[] styleableArrayF = {
			0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040156, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040302
		};
		/**
		 * None of its twelve values matches a constant in Attribute.
		 */
		public static final int[] styleableArrayG = {
			0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
			0x01010512, 0x01010513
		};
		/**
		 * Indexed by styleableD0 and styleableE0; both this array and styleableArrayB hold
		 * 0x010101a5 at index 0.
		 */
		public static final int[] styleableArrayH = { 0x010101a5, 0x01010514 };
		/**
		 * This run covers 0 to 14. styleableO (14) is styleableArrayA.length - 1, so
		 * styleableArrayA[styleableO] is attributeP (0x7f040072).
		 */
		public static final int styleableA = 0x00000000;
		public static final int styleableB = 0x00000001;
		public static final int styleableC = 0x00000002;
		public static final int styleableD = 0x00000003;
		public static final int styleableE = 0x00000004;
		public static final int styleableF = 0x00000005;
		public static final int styleableG = 0x00000006;
		public static final int styleableH = 0x00000007;
		public static final int styleableI = 0x00000008;
		public static final int styleableJ = 0x00000009;
		public static final int styleableK = 0x0000000a;
		public static final int styleableL = 0x0000000b;
		public static final int styleableM = 0x0000000c;
		public static final int styleableN = 0x0000000d;
		public static final int styleableO = 0x0000000e;
		/**
		 * A new run starts at 0 here for styleableArrayB; styleableArrayB[styleableR] is
		 * attributeA.
		 */
		public static final int styleableP = 0x00000000;
		public static final int styleableQ = 0x00000001;
		public static final int styleableR = 0x00000002;
		/**
		 * styleableS and styleableT restart at 0 for the two-element styleableArrayC.
		 */
		public static final int styleableS = 0x00000000;
		public static final int styleableT = 0x00000001;
		/**
		 * styleableU to styleableCapA cover 0 to 6, all seven slots of styleableArrayD.
		 */
		public static final int styleableU = 0x00000000;
		public static final int styleableV = 0x00000001;
		public static final int styleableW = 0x00000002;
		public static final int styleableX = 0x00000003;
		public static final int styleableY = 0x00000004;
		public static final int styleableZ = 0x00000005;
		public static final int styleableCapA = 0x00000006;
		/**
		 * Restarts at 0; styleableCapB to styleableCapG cover the six slots of styleableArrayE.
		 */
		public static final int styleableCapB = 0x00000000;
		public static final int styleableCapC = 0x00000001;
		public static final int styleableCapD = 0x00000002;
		public static final int styleableCapE = 0x00000003;
		public static final int styleableCapF = 0x00000004;
		public static final int styleableCapG = 0x00000005;
		/**
		 * styleableCapH to styleableCapQ cover 0 to 9 for styleableArrayF.
		 */
		public static final int styleableCapH = 0x00000000;
		public static final int styleableCapI = 0x00000001;
		public static final int styleableCapJ = 0x00000002;
		public static final int styleableCapK = 0x00000003;
		public static final int styleableCapL = 0x00000004;
		public static final int styleableCapM = 0x00000005;
		public static final int styleableCapN = 0x00000006;
		public static final int styleableCapO = 0x00000007;
		public static final int styleableCapP = 0x00000008;
		public static final int styleableCapQ = 0x00000009;
		/**
		 * styleableCapR to styleableC0 index styleableArrayG.
		 */
		public static final int styleableCapR = 0x00000000;
		public static final int styleableCapS = 0x00000001;
		public static final int styleableCapT = 0x00000002;
		public static final int styleableCapU = 0x00000003;
		public static final int styleableCapV = 0x00000004;
		public static final int styleableCapW = 0x00000005;
		public static final int styleableCapX = 0x00000006;
		public static final int styleableCapY = 0x00000007;
		public static final int styleableCapZ = 0x00000008;
		/**
		 * The run does not restart at styleableA0: it continues from styleableCapZ (8) up to
		 * styleableC0 (11), the last slot of styleableArrayG.
		 */
		public static final int styleableA0 = 0x00000009;
		public static final int styleableB0 = 0x0000000a;
		public static final int styleableC0 = 0x0000000b;
		/**
		 * Another restart at 0; styleableD0 and styleableE0 are the two slots of styleableArrayH.
		 */
		public static final int styleableD0 = 0x00000000;
		public static final int styleableE0 = 0x00000001;

		/**
		 * Same private constructor as the other holders; Styleable is never instantiated and only
		 * its static members are used.
		 */
		private Styleable()
		{
		}
	}
}
