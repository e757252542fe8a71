/*
 * Holds two groups of named int constants and no logic: ConstantValues, whose small values mostly
 * run in overlapping series that climb by one per letter, and GroupRIds, whose large values sit
 * near the top of the int range. Every field is a static final int set from a literal, so each is
 * a compile-time constant that javac copies into any class that uses it. Callers compiled earlier
 * keep the old number until they are rebuilt, which matters when changing a value. Values repeat
 * freely, so a number cannot be mapped back to a single name.
 */
package app.resources;

/**
 * Serves only as a namespace for the two nested holders and declares no fields or methods of its
 * own. Being final, it cannot be subclassed, so the constants are always reached as
 * ResourceIds.ConstantValues or ResourceIds.GroupRIds.
 */
public final class ResourceIds {

    /**
     * Every field here is a literal between 0 and 124, and the values are not unique: 0, 1 and 2
     * each appear many times. As compile-time constants they can serve as switch case labels or
     * annotation values. Two fields with equal values cannot both label cases in one switch,
     * because javac rejects duplicate labels. For example, valueA0 and valueA6 are both 2.
     */
    public static final class ConstantValues {
        /**
         * 0x1A is hex for 26. The next two bare-letter fields are written in decimal, valueB = 27
         * and valueC = 28, so A, B, C count 26, 27, 28 before valueD drops to 0.
         */
        public static final int valueA = 0x1A;

        /**
         * Equals valueA6 and many other fields. Nothing in these declarations ties a value to one
         * name, so any lookup by value has to expect several matches.
         */
        public static final int valueA0 = 2;

        /**
         * The suffix-1 fields form one unbroken run, from valueA1 = 18 up to valueZ1 = 43, one
         * step per letter. The run carries on in the lowercase names one suffix later, valuea2 =
         * 44 through valueh2 = 51. Inserting a new letter in the middle would not renumber the
         * others, because each value is its own literal and nothing computes it.
         */
        public static final int valueA1 = 18;

        /**
         * The suffix-2 run goes from 70 here to valueZ2 = 95 and continues at valuea3 = 96 up to
         * valueh3 = 103. That is 34 consecutive values with no repeat inside the series.
         */
        public static final int valueA2 = 70;

        /**
         * The suffix-3 series is not monotonic. It reaches 122, 123, 124 at A3, B3, C3, then
         * restarts at 0 for D3, and again at 0 for F3, K3 and S3. It ends at valueZ3 = 7 and
         * continues as valuea4 = 8.
         */
        public static final int valueA3 = 122;

        /**
         * Suffix 4 counts 7, 8, 9, 10 across A4 to D4 and holds 0 at both E4 and F4. It then
         * climbs from valueG4 = 1 to valueR4 = 12, restarts at valueS4 = 0, and reaches valueZ4 =
         * 7 before valuea5 = 8.
         */
        public static final int valueA4 = 7;

        /**
         * Suffix 5 climbs from 34 to 39 across A5 to F5, then restarts at 0 three times, at G5, M5
         * and V5. The last run reaches valueZ5 = 4 and goes on as valuea6 = 5.
         */
        public static final int valueA5 = 34;

        /**
         * Suffix 6 starts 2, 3 and restarts at valueC6 = 0. From there it runs without a break
         * through valueZ6 = 23, then valuea7 = 24, up to valueh7 = 31.
         */
        public static final int valueA6 = 2;

        /**
         * Suffix 7 counts 50 to 59 from A7 to J7. It drops to 0 at K7, rises to 1, and drops to 0
         * again at M7. From there it counts up to valueZ7 = 13, then valuea8 = 14 through valueh8
         * = 21.
         */
        public static final int valueA7 = 50;

        /**
         * Suffix 8 is the longest plain run: 40 here, 50 at valueK8, 65 at valueZ8, then valuea9 =
         * 66 to valueh9 = 73, adding exactly one per letter. valueK8 = 50 equals valueA7, so two
         * series can share a value even when neither repeats within itself.
         */
        public static final int valueA8 = 40;

        /**
         * Suffix 9 restarts at 0 at B9, J9, O9 and Q9. Its last run climbs from valueR9 = 1 to
         * valueZ9 = 9, continues as valueaa = 10 through valuefa = 15, and returns to 0 at
         * valuega.
         */
        public static final int valueA9 = 3;

        /**
         * Suffix a restarts at 0 at Ca, Oa, Qa and Xa, and valueYa is 0 as well. So two
         * neighbouring letters can hold the same value in a series.
         */
        public static final int valueAa = 1;

        /**
         * Suffix b counts 1 to 19 from A to S without a break, restarts at valueTb = 0, and
         * restarts again at valueVb = 0. The last run reaches valueZb = 4 and carries on as
         * valueac = 5.
         */
        public static final int valueAb = 1;

        /**
         * Suffix c stays between 0 and 2 through H and restarts at Ic and again at Oc. Its final
         * run goes from 0 at Oc to 11 at valueZc, then valuead = 12 up to valuehd = 19.
         */
        public static final int valueAc = 0;

        /**
         * Suffix d counts 6 to 20 from A to O and restarts at valuePd = 0. valueSd and valueTd are
         * both 0. It then climbs to valueZd = 6 and on through valueae = 7 to valuehe = 14.
         */
        public static final int valueAd = 6;

        /**
         * Suffix e holds 0 for three letters in a row, D to F, then climbs from valueGe = 1 to
         * valueVe = 16. It restarts at valueWe = 0, and valueZe = 3 is followed by valueaf = 4.
         */
        public static final int valueAe = 3;

        /**
         * Suffix f restarts at 0 at Cf, Ef, Kf, Pf, Vf and Wf. Its last run reaches valueZf = 3
         * and continues from valueag = 4 to valuehg = 11.
         */
        public static final int valueAf = 4;

        /**
         * Suffix g counts 12 to 24 from A to M and restarts at valueNg = 0. It reaches 12 at
         * valueZg and goes on as valueah = 13 to valuech = 15. valuedh then restarts at 0.
         */
        public static final int valueAg = 12;

        /**
         * Suffix h runs from 23 here to valueZh = 48, one per letter with no restart. It carries
         * on as valueai = 49 before valuebi drops to 0.
         */
        public static final int valueAh = 23;

        /**
         * Suffix i is unbroken from 3 here to valueZi = 28 and continues as valueaj = 29. valuebj
         * drops back to 0.
         */
        public static final int valueAi = 3;

        public static final int valueAj = 2;

        public static final int valueB = 27;

        public static final int valueB0 = 3;

        public static final int valueB1 = 19;

        public static final int valueB2 = 71;

        public static final int valueB3 = 123;

        public static final int valueB4 = 8;

        public static final int valueB5 = 35;

        public static final int valueB6 = 3;

        public static final int valueB7 = 51;

        public static final int valueB8 = 41;

        public static final int valueB9 = 0;

        public static final int valueBa = 2;

        public static final int valueBb = 2;

        public static final int valueBc = 0;

        public static final int valueBd = 7;

        public static final int valueBe = 4;

        public static final int valueBf = 5;

        public static final int valueBg = 13;

        public static final int valueBh = 24;

        public static final int valueBi = 4;

        public static final int valueBj = 3;

        public static final int valueC = 28;

        public static final int valueC0 = 0;

        public static final int valueC1 = 20;

        public static final int valueC2 = 72;

        public static final int valueC3 = 124;

        public static final int valueC4 = 9;

        public static final int valueC5 = 36;

        public static final int valueC6 = 0;

        public static final int valueC7 = 52;

        public static final int valueC8 = 42;

        public static final int valueC9 = 1;

        public static final int valueCa = 0;

        public static final int valueCb = 3;

        public static final int valueCc = 1;

        public static final int valueCd = 8;

        public static final int valueCe = 5;

        public static final int valueCf = 0;

        public static final int valueCg = 14;

        public static final int valueCh = 25;

        public static final int valueCi = 5;

        public static final int valueCj = 4;

        /**
         * The bare-letter fields stay small from here on. They are 0 for D, E and F, 1 to 5 for G
         * to K, and form short runs after that. The lowercase valuea = 0 through valueh = 7 count
         * up without a break.
         */
        public static final int valueD = 0;

        public static final int valueD0 = 1;

        public static final int valueD1 = 21;

        public static final int valueD2 = 73;

        public static final int valueD3 = 0;

        public static final int valueD4 = 10;

        public static final int valueD5 = 37;

        public static final int valueD6 = 1;

        public static final int valueD7 = 53;

        public static final int valueD8 = 43;

        public static final int valueD9 = 2;

        public static final int valueDa = 1;

        public static final int valueDb = 4;

        public static final int valueDc = 0;

        public static final int valueDd = 9;

        public static final int valueDe = 0;

        public static final int valueDf = 1;

        public static final int valueDg = 15;

        public static final int valueDh = 26;

        public static final int valueDi = 6;

        public static final int valueDj = 5;

        public static final int valueE = 0;

        public static final int valueE0 = 2;

        public static final int valueE1 = 22;

        public static final int valueE2 = 74;

        public static final int valueE3 = 1;

        public static final int valueE4 = 0;

        public static final int valueE5 = 38;

        public static final int valueE6 = 2;

        public static final int valueE7 = 54;

        public static final int valueE8 = 44;

        public static final int valueE9 = 3;

        public static final int valueEa = 2;

        public static final int valueEb = 5;

        public static final int valueEc = 1;

        public static final int valueEd = 10;

        public static final int valueEe = 0;

        public static final int valueEf = 0;

        public static final int valueEg = 16;

        public static final int valueEh = 27;

        public static final int valueEi = 7;

        public static final int valueEj = 0;

        public static final int valueF = 0;

        public static final int valueF0 = 3;

        public static final int valueF1 = 23;

        public static final int valueF2 = 75;

        public static final int valueF3 = 0;

        public static final int valueF4 = 0;

        public static final int valueF5 = 39;

        public static final int valueF6 = 3;

        public static final int valueF7 = 55;

        public static final int valueF8 = 45;

        public static final int valueF9 = 4;

        public static final int valueFa = 3;

        public static final int valueFb = 6;

        public static final int valueFc = 0;

        public static final int valueFd = 11;

        public static final int valueFe = 0;

        public static final int valueFf = 1;

        public static final int valueFg = 17;

        public static final int valueFh = 28;

        public static final int valueFi = 8;

        public static final int valueFj = 1;

        public static final int valueG = 1;

        public static final int valueG0 = 0;

        public static final int valueG1 = 24;

        public static final int valueG2 = 76;

        public static final int valueG3 = 1;

        public static final int valueG4 = 1;

        public static final int valueG5 = 0;

        public static final int valueG6 = 4;

        public static final int valueG7 = 56;

        public static final int valueG8 = 46;

        public static final int valueG9 = 5;

        public static final int valueGa = 4;

        public static final int valueGb = 7;

        public static final int valueGc = 1;

        public static final int valueGd = 12;

        public static final int valueGe = 1;

        public static final int valueGf = 2;

        public static final int valueGg = 18;

        public static final int valueGh = 29;

        public static final int valueGi = 9;

        public static final int valueGj = 2;

        public static final int valueH = 2;

        public static final int valueH0 = 1;

        public static final int valueH1 = 25;

        public static final int valueH2 = 77;

        public static final int valueH3 = 2;

        public static final int valueH4 = 2;

        public static final int valueH5 = 1;

        public static final int valueH6 = 5;

        public static final int valueH7 = 57;

        public static final int valueH8 = 47;

        public static final int valueH9 = 6;

        public static final int valueHa = 5;

        public static final int valueHb = 8;

        public static final int valueHc = 2;

        public static final int valueHd = 13;

        public static final int valueHe = 2;

        public static final int valueHf = 3;

        public static final int valueHg = 19;

        public static final int valueHh = 30;

        public static final int valueHi = 10;

        public static final int valueHj = 3;

        public static final int valueI = 3;

        public static final int valueI0 = 2;

        public static final int valueI1 = 26;

        public static final int valueI2 = 78;

        public static final int valueI3 = 3;

        public static final int valueI4 = 3;

        public static final int valueI5 = 2;

        public static final int valueI6 = 6;

        public static final int valueI7 = 58;

        public static final int valueI8 = 48;

        public static final int valueI9 = 7;

        public static final int valueIa = 6;

        public static final int valueIb = 9;

        public static final int valueIc = 0;

        public static final int valueId = 14;

        public static final int valueIe = 3;

        public static final int valueIf = 4;

        public static final int valueIg = 20;

        public static final int valueIh = 31;

        public static final int valueIi = 11;

        public static final int valueIj = 0;

        public static final int valueJ = 4;

        public static final int valueJ0 = 3;

        public static final int valueJ1 = 27;

        public static final int valueJ2 = 79;

        public static final int valueJ3 = 4;

        public static final int valueJ4 = 4;

        public static final int valueJ5 = 3;

        public static final int valueJ6 = 7;

        public static final int valueJ7 = 59;

        public static final int valueJ8 = 49;

        public static final int valueJ9 = 0;

        public static final int valueJa = 7;

        public static final int valueJb = 10;

        public static final int valueJc = 1;

        public static final int valueJd = 15;

        public static final int valueJe = 4;

        public static final int valueJf = 5;

        public static final int valueJg = 21;

        public static final int valueJh = 32;

        public static final int valueJi = 12;

        public static final int valueJj = 1;

        public static final int valueK = 5;

        public static final int valueK0 = 4;

        public static final int valueK1 = 28;

        public static final int valueK2 = 80;

        public static final int valueK3 = 0;

        public static final int valueK4 = 5;

        public static final int valueK5 = 4;

        public static final int valueK6 = 8;

        public static final int valueK7 = 0;

        public static final int valueK8 = 50;

        public static final int valueK9 = 1;

        public static final int valueKa = 8;

        public static final int valueKb = 11;

        public static final int valueKc = 2;

        public static final int valueKd = 16;

        public static final int valueKe = 5;

        public static final int valueKf = 0;

        public static final int valueKg = 22;

        public static final int valueKh = 33;

        public static final int valueKi = 13;

        public static final int valueKj = 0;

        public static final int valueL = 0;

        public static final int valueL0 = 5;

        public static final int valueL1 = 29;

        public static final int valueL2 = 81;

        public static final int valueL3 = 1;

        public static final int valueL4 = 6;

        public static final int valueL5 = 5;

        public static final int valueL6 = 9;

        public static final int valueL7 = 1;

        public static final int valueL8 = 51;

        public static final int valueL9 = 2;

        public static final int valueLa = 9;

        public static final int valueLb = 12;

        public static final int valueLc = 3;

        public static final int valueLd = 17;

        public static final int valueLe = 6;

        public static final int valueLf = 1;

        public static final int valueLg = 23;

        public static final int valueLh = 34;

        public static final int valueLi = 14;

        public static final int valueLj = 1;

        public static final int valueM = 1;

        public static final int valueM0 = 6;

        public static final int valueM1 = 30;

        public static final int valueM2 = 82;

        public static final int valueM3 = 2;

        public static final int valueM4 = 7;

        public static final int valueM5 = 0;

        public static final int valueM6 = 10;

        public static final int valueM7 = 0;

        public static final int valueM8 = 52;

        public static final int valueM9 = 3;

        public static final int valueMa = 10;

        public static final int valueMb = 13;

        public static final int valueMc = 4;

        public static final int valueMd = 18;

        public static final int valueMe = 7;

        public static final int valueMf = 2;

        public static final int valueMg = 24;

        public static final int valueMh = 35;

        public static final int valueMi = 15;

        public static final int valueMj = 0;

        /**
         * Suffix 0 restarts at C0, G0 and here. From this point it counts 0 to 12 up to valueZ0,
         * then continues as valuea1 = 13 through valueh1 = 20.
         */
        public static final int valueN = 0;

        public static final int valueN0 = 0;

        public static final int valueN1 = 31;

        public static final int valueN2 = 83;

        public static final int valueN3 = 3;

        public static final int valueN4 = 8;

        public static final int valueN5 = 1;

        public static final int valueN6 = 11;

        public static final int valueN7 = 1;

        public static final int valueN8 = 53;

        public static final int valueN9 = 4;

        public static final int valueNa = 11;

        public static final int valueNb = 14;

        public static final int valueNc = 5;

        public static final int valueNd = 19;

        public static final int valueNe = 8;

        public static final int valueNf = 3;

        public static final int valueNg = 0;

        public static final int valueNh = 36;

        public static final int valueNi = 16;

        public static final int valueNj = 1;

        public static final int valueO = 1;

        public static final int valueO0 = 1;

        public static final int valueO1 = 32;

        public static final int valueO2 = 84;

        public static final int valueO3 = 4;

        public static final int valueO4 = 9;

        public static final int valueO5 = 2;

        public static final int valueO6 = 12;

        public static final int valueO7 = 2;

        public static final int valueO8 = 54;

        public static final int valueO9 = 0;

        public static final int valueOa = 0;

        public static final int valueOb = 15;

        public static final int valueOc = 0;

        public static final int valueOd = 20;

        public static final int valueOe = 9;

        public static final int valueOf = 4;

        public static final int valueOg = 1;

        public static final int valueOh = 37;

        public static final int valueOi = 17;

        public static final int valueOj = 2;

        public static final int valueP = 2;

        public static final int valueP0 = 2;

        public static final int valueP1 = 33;

        public static final int valueP2 = 85;

        public static final int valueP3 = 5;

        public static final int valueP4 = 10;

        public static final int valueP5 = 3;

        public static final int valueP6 = 13;

        public static final int valueP7 = 3;

        public static final int valueP8 = 55;

        public static final int valueP9 = 1;

        public static final int valuePa = 1;

        public static final int valuePb = 16;

        public static final int valuePc = 1;

        public static final int valuePd = 0;

        public static final int valuePe = 10;

        public static final int valuePf = 0;

        public static final int valuePg = 2;

        public static final int valuePh = 38;

        public static final int valuePi = 18;

        public static final int valuePj = 3;

        public static final int valueQ = 0;

        public static final int valueQ0 = 3;

        public static final int valueQ1 = 34;

        public static final int valueQ2 = 86;

        public static final int valueQ3 = 6;

        public static final int valueQ4 = 11;

        public static final int valueQ5 = 4;

        public static final int valueQ6 = 14;

        public static final int valueQ7 = 4;

        public static final int valueQ8 = 56;

        public static final int valueQ9 = 0;

        public static final int valueQa = 0;

        public static final int valueQb = 17;

        public static final int valueQc = 2;

        public static final int valueQd = 1;

        public static final int valueQe = 11;

        public static final int valueQf = 1;

        public static final int valueQg = 3;

        public static final int valueQh = 39;

        public static final int valueQi = 19;

        public static final int valueQj = 4;

        public static final int valueR = 1;

        public static final int valueR0 = 4;

        public static final int valueR1 = 35;

        public static final int valueR2 = 87;

        public static final int valueR3 = 7;

        public static final int valueR4 = 12;

        public static final int valueR5 = 5;

        public static final int valueR6 = 15;

        public static final int valueR7 = 5;

        public static final int valueR8 = 57;

        public static final int valueR9 = 1;

        public static final int valueRa = 1;

        public static final int valueRb = 18;

        public static final int valueRc = 3;

        public static final int valueRd = 2;

        public static final int valueRe = 12;

        public static final int valueRf = 2;

        public static final int valueRg = 4;

        public static final int valueRh = 40;

        public static final int valueRi = 20;

        public static final int valueRj = 5;

        public static final int valueS = 2;

        public static final int valueS0 = 5;

        public static final int valueS1 = 36;

        public static final int valueS2 = 88;

        public static final int valueS3 = 0;

        public static final int valueS4 = 0;

        public static final int valueS5 = 6;

        public static final int valueS6 = 16;

        public static final int valueS7 = 6;

        public static final int valueS8 = 58;

        public static final int valueS9 = 2;

        public static final int valueSa = 2;

        public static final int valueSb = 19;

        public static final int valueSc = 4;

        public static final int valueSd = 0;

        public static final int valueSe = 13;

        public static final int valueSf = 3;

        public static final int valueSg = 5;

        public static final int valueSh = 41;

        /**
         * From the S group on, the uppercase groups end at suffix i and have no j field, so
         * valueSi = 21 is the last S entry. The lowercase groups a to g do carry a j suffix.
         */
        public static final int valueSi = 21;

        public static final int valueT = 3;

        public static final int valueT0 = 6;

        public static final int valueT1 = 37;

        public static final int valueT2 = 89;

        public static final int valueT3 = 1;

        public static final int valueT4 = 1;

        public static final int valueT5 = 7;

        public static final int valueT6 = 17;

        public static final int valueT7 = 7;

        public static final int valueT8 = 59;

        public static final int valueT9 = 3;

        public static final int valueTa = 3;

        public static final int valueTb = 0;

        public static final int valueTc = 5;

        public static final int valueTd = 0;

        public static final int valueTe = 14;

        public static final int valueTf = 4;

        public static final int valueTg = 6;

        public static final int valueTh = 42;

        public static final int valueTi = 22;

        public static final int valueU = 4;

        public static final int valueU0 = 7;

        public static final int valueU1 = 38;

        public static final int valueU2 = 90;

        public static final int valueU3 = 2;

        public static final int valueU4 = 2;

        public static final int valueU5 = 8;

        public static final int valueU6 = 18;

        public static final int valueU7 = 8;

        public static final int valueU8 = 60;

        public static final int valueU9 = 4;

        public static final int valueUa = 4;

        public static final int valueUb = 1;

        public static final int valueUc = 6;

        public static final int valueUd = 1;

        public static final int valueUe = 15;

        public static final int valueUf = 5;

        public static final int valueUg = 7;

        public static final int valueUh = 43;

        public static final int valueUi = 23;

        public static final int valueV = 5;

        public static final int valueV0 = 8;

        public static final int valueV1 = 39;

        public static final int valueV2 = 91;

        public static final int valueV3 = 3;

        public static final int valueV4 = 3;

        public static final int valueV5 = 0;

        public static final int valueV6 = 19;

        public static final int valueV7 = 9;

        public static final int valueV8 = 61;

        public static final int valueV9 = 5;

        public static final int valueVa = 5;

        public static final int valueVb = 0;

        public static final int valueVc = 7;

        public static final int valueVd = 2;

        public static final int valueVe = 16;

        public static final int valueVf = 0;

        public static final int valueVg = 8;

        public static final int valueVh = 44;

        public static final int valueVi = 24;

        public static final int valueW = 6;

        public static final int valueW0 = 9;

        public static final int valueW1 = 40;

        public static final int valueW2 = 92;

        public static final int valueW3 = 4;

        public static final int valueW4 = 4;

        public static final int valueW5 = 1;

        public static final int valueW6 = 20;

        public static final int valueW7 = 10;

        public static final int valueW8 = 62;

        public static final int valueW9 = 6;

        public static final int valueWa = 6;

        public static final int valueWb = 1;

        public static final int valueWc = 8;

        public static final int valueWd = 3;

        public static final int valueWe = 0;

        public static final int valueWf = 0;

        public static final int valueWg = 9;

        public static final int valueWh = 45;

        public static final int valueWi = 25;

        public static final int valueX = 7;

        public static final int valueX0 = 10;

        public static final int valueX1 = 41;

        public static final int valueX2 = 93;

        public static final int valueX3 = 5;

        public static final int valueX4 = 5;

        public static final int valueX5 = 2;

        public static final int valueX6 = 21;

        public static final int valueX7 = 11;

        public static final int valueX8 = 63;

        public static final int valueX9 = 7;

        public static final int valueXa = 0;

        public static final int valueXb = 2;

        public static final int valueXc = 9;

        public static final int valueXd = 4;

        public static final int valueXe = 1;

        public static final int valueXf = 1;

        public static final int valueXg = 10;

        public static final int valueXh = 46;

        public static final int valueXi = 26;

        public static final int valueY = 0;

        public static final int valueY0 = 11;

        public static final int valueY1 = 42;

        public static final int valueY2 = 94;

        public static final int valueY3 = 6;

        public static final int valueY4 = 6;

        public static final int valueY5 = 3;

        public static final int valueY6 = 22;

        public static final int valueY7 = 12;

        public static final int valueY8 = 64;

        public static final int valueY9 = 8;

        public static final int valueYa = 0;

        public static final int valueYb = 3;

        public static final int valueYc = 10;

        public static final int valueYd = 5;

        public static final int valueYe = 2;

        public static final int valueYf = 2;

        public static final int valueYg = 11;

        public static final int valueYh = 47;

        public static final int valueYi = 27;

        public static final int valueZ = 1;

        public static final int valueZ0 = 12;

        public static final int valueZ1 = 43;

        public static final int valueZ2 = 95;

        public static final int valueZ3 = 7;

        public static final int valueZ4 = 7;

        public static final int valueZ5 = 4;

        public static final int valueZ6 = 23;

        public static final int valueZ7 = 13;

        public static final int valueZ8 = 65;

        public static final int valueZ9 = 9;

        public static final int valueZa = 1;

        public static final int valueZb = 4;

        public static final int valueZc = 11;

        public static final int valueZd = 6;

        public static final int valueZe = 3;

        public static final int valueZf = 3;

        public static final int valueZg = 12;

        public static final int valueZh = 48;

        public static final int valueZi = 28;

        /**
         * The lowercase groups take up the uppercase series shifted by one suffix. valuea0 = 2
         * follows valueZ = 1, valuea1 = 13 follows valueZ0 = 12, and valuea7 = 24 follows valueZ6
         * = 23. To pair a lowercase field with the uppercase series it extends, compare suffix k
         * here with the suffix before k there.
         */
        public static final int valuea = 0;

        public static final int valuea0 = 2;

        public static final int valuea1 = 13;

        public static final int valuea2 = 44;

        public static final int valuea3 = 96;

        public static final int valuea4 = 8;

        public static final int valuea5 = 8;

        public static final int valuea6 = 5;

        public static final int valuea7 = 24;

        public static final int valuea8 = 14;

        public static final int valuea9 = 66;

        /**
         * valueaa = 10 continues the series that ends at valueZ9 = 9. The shift by one suffix also
         * holds across the digit-to-letter boundary.
         */
        public static final int valueaa = 10;

        public static final int valueab = 2;

        public static final int valueac = 5;

        public static final int valuead = 12;

        public static final int valueae = 7;

        public static final int valueaf = 4;

        public static final int valueag = 4;

        public static final int valueah = 13;

        public static final int valueai = 49;

        public static final int valueaj = 29;

        public static final int valueb = 1;

        public static final int valueb0 = 3;

        public static final int valueb1 = 14;

        public static final int valueb2 = 45;

        public static final int valueb3 = 97;

        public static final int valueb4 = 9;

        public static final int valueb5 = 9;

        public static final int valueb6 = 6;

        public static final int valueb7 = 25;

        public static final int valueb8 = 15;

        public static final int valueb9 = 67;

        public static final int valueba = 11;

        public static final int valuebb = 3;

        public static final int valuebc = 6;

        public static final int valuebd = 13;

        public static final int valuebe = 8;

        public static final int valuebf = 5;

        public static final int valuebg = 5;

        public static final int valuebh = 14;

        /**
         * The suffix-i series stops here. valueai = 49 is its last rising member, and valuebi
         * starts a new short run of 0, 1, 2 through valuedi.
         */
        public static final int valuebi = 0;

        public static final int valuebj = 0;

        public static final int valuec = 2;

        public static final int valuec0 = 4;

        public static final int valuec1 = 15;

        public static final int valuec2 = 46;

        public static final int valuec3 = 98;

        public static final int valuec4 = 10;

        public static final int valuec5 = 10;

        public static final int valuec6 = 7;

        public static final int valuec7 = 26;

        public static final int valuec8 = 16;

        public static final int valuec9 = 68;

        public static final int valueca = 12;

        public static final int valuecb = 4;

        public static final int valuecc = 7;

        public static final int valuecd = 14;

        public static final int valuece = 9;

        public static final int valuecf = 6;

        public static final int valuecg = 6;

        public static final int valuech = 15;

        public static final int valueci = 1;

        public static final int valuecj = 1;

        public static final int valued = 3;

        public static final int valued0 = 5;

        public static final int valued1 = 16;

        public static final int valued2 = 47;

        public static final int valued3 = 99;

        public static final int valued4 = 11;

        public static final int valued5 = 11;

        public static final int valued6 = 0;

        public static final int valued7 = 27;

        public static final int valued8 = 17;

        public static final int valued9 = 69;

        public static final int valueda = 13;

        public static final int valuedb = 5;

        public static final int valuedc = 8;

        public static final int valuedd = 15;

        public static final int valuede = 10;

        public static final int valuedf = 7;

        public static final int valuedg = 7;

        /**
         * Resets to 0 after valuech = 15. The suffix-h series rises again only to 3 at valuegh
         * before valuehh would be needed, and the h group has no such field.
         */
        public static final int valuedh = 0;

        public static final int valuedi = 2;

        public static final int valuedj = 2;

        public static final int valuee = 4;

        public static final int valuee0 = 0;

        public static final int valuee1 = 17;

        public static final int valuee2 = 48;

        public static final int valuee3 = 100;

        public static final int valuee4 = 0;

        public static final int valuee5 = 12;

        public static final int valuee6 = 1;

        public static final int valuee7 = 28;

        public static final int valuee8 = 18;

        public static final int valuee9 = 70;

        public static final int valueea = 14;

        public static final int valueeb = 6;

        public static final int valueec = 0;

        public static final int valueed = 16;

        public static final int valueee = 11;

        public static final int valueef = 8;

        public static final int valueeg = 8;

        public static final int valueeh = 1;

        public static final int valueei = 0;

        public static final int valueej = 3;

        public static final int valuef = 5;

        public static final int valuef0 = 1;

        public static final int valuef1 = 18;

        public static final int valuef2 = 49;

        public static final int valuef3 = 101;

        public static final int valuef4 = 1;

        public static final int valuef5 = 13;

        public static final int valuef6 = 2;

        public static final int valuef7 = 29;

        public static final int valuef8 = 19;

        public static final int valuef9 = 71;

        public static final int valuefa = 15;

        public static final int valuefb = 7;

        public static final int valuefc = 1;

        public static final int valuefd = 17;

        public static final int valuefe = 12;

        public static final int valueff = 9;

        public static final int valuefg = 9;

        public static final int valuefh = 2;

        public static final int valuefi = 1;

        public static final int valuefj = 4;

        public static final int valueg = 6;

        public static final int valueg0 = 0;

        public static final int valueg1 = 19;

        public static final int valueg2 = 50;

        public static final int valueg3 = 102;

        public static final int valueg4 = 2;

        public static final int valueg5 = 14;

        public static final int valueg6 = 3;

        public static final int valueg7 = 30;

        public static final int valueg8 = 20;

        public static final int valueg9 = 72;

        public static final int valuega = 0;

        public static final int valuegb = 8;

        public static final int valuegc = 2;

        public static final int valuegd = 18;

        public static final int valuege = 13;

        public static final int valuegf = 10;

        public static final int valuegg = 10;

        public static final int valuegh = 3;

        public static final int valuegi = 2;

        public static final int valuegj = 0;

        public static final int valueh = 7;

        public static final int valueh0 = 1;

        public static final int valueh1 = 20;

        public static final int valueh2 = 51;

        public static final int valueh3 = 103;

        public static final int valueh4 = 3;

        public static final int valueh5 = 15;

        public static final int valueh6 = 4;

        public static final int valueh7 = 31;

        public static final int valueh8 = 21;

        public static final int valueh9 = 73;

        public static final int valueha = 0;

        public static final int valuehb = 0;

        public static final int valuehc = 3;

        public static final int valuehd = 19;

        public static final int valuehe = 14;

        public static final int valuehf = 11;

        /**
         * The h group stops at suffix g rather than j, so valuehg = 11 is the last field of
         * ConstantValues. It closes the run that starts at valueag = 4.
         */
        public static final int valuehg = 11;
    }

    // Resource identifiers.
    public static final class GroupRIds {
        /**
         * The field name embeds its own value. Changing the number without the name would leave
         * the two disagreeing, and the compiler does not check that they match.
         */
        public static final int resId2131886101 = 2131886101;

        /**
         * Each of stringZ8 to stringZd is exactly one more than the stringY field with the same
         * suffix: 527 and 528, 624 and 625, and so on up to 832 and 833 in the last digits.
         */
        public static final int stringY8 = 2131886527;

        /**
         * stringY9 through stringYd step by 52 each time (624, 676, 728, 780, 832), while stringY8
         * sits 97 below stringY9. stringZ9 to stringZd repeat the same 52 step, one higher.
         */
        public static final int stringY9 = 2131886624;

        public static final int stringYa = 2131886676;

        public static final int stringYb = 2131886728;

        public static final int stringYc = 2131886780;

        public static final int stringYd = 2131886832;

        /**
         * Is 4 above resId2131886101 and the smallest of the stringZ fields.
         */
        public static final int stringZ = 2131886105;

        /**
         * stringZ0 to stringZ6 rise without a fixed step, by 23, 48, 53, 51, 56 and then 52. None
         * of them can be derived from another by simple arithmetic.
         */
        public static final int stringZ0 = 2131886190;

        public static final int stringZ1 = 2131886213;

        public static final int stringZ2 = 2131886261;

        public static final int stringZ3 = 2131886314;

        public static final int stringZ4 = 2131886365;

        public static final int stringZ5 = 2131886421;

        public static final int stringZ6 = 2131886473;

        /**
         * Declaration order is not value order here. stringZ7 is larger than stringZ8 and lies
         * between stringY8 and stringY9.
         */
        public static final int stringZ7 = 2131886600;

        public static final int stringZ8 = 2131886528;

        public static final int stringZ9 = 2131886625;

        public static final int stringZa = 2131886677;

        public static final int stringZb = 2131886729;

        public static final int stringZc = 2131886781;

        /**
         * The largest value in the class, 15,596,814 below Integer.MAX_VALUE. Every GroupRIds
         * value is over half of that maximum, so adding any two of them overflows int to a
         * negative number. Any arithmetic on these ids needs long.
         */
        public static final int stringZd = 2131886833;

        /**
         * The private constructor stops GroupRIds from being instantiated outside ResourceIds. Its
         * constants are reached only through the class name.
         */
        private GroupRIds() {}
    }
}
