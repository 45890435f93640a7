/*
 * Declares a flat table of named int constants under PanelIds, with no methods and no mutable
 * state; other code reads each value straight off the class. Every field is a compile-time
 * constant, so the Java compiler copies its value into each class that uses it, and a changed
 * value only reaches those classes once they are recompiled. All values share the upper half
 * 0x7f03, are distinct, and rise in declaration order, so any of them can serve together as case
 * labels in one switch. Declaration order follows the string sort of the names, not the numbers
 * inside them, which decides every value below.
 */
package unnamed;

/**
 * The class is final, so no subclass can add or shadow constants; it declares no constructor, so
 * Java supplies a public no-argument one, but an instance holds nothing and each field is reached
 * through the class name.
 */
public final class PanelIds {
  /**
   * p0 takes the lowest value, 0x7f030007, and each following field is exactly one higher up to
   * p9c9 at 0x7f030125, so the 287 fields from here to p9c9 fill that range with no gap and no
   * repeat.
   */
  public static final int p0        = 0x7f030007;
  /**
   * A name with a cN suffix comes right after its prefix in value, so p0c0 is p0 + 1; any code
   * that derives one id from another by adding an offset depends on this ordering and on the exact
   * size of each group.
   */
  public static final int p0c0      = 0x7f030008;
  public static final int p1        = 0x7f030009;
  /**
   * Values follow string comparison of the names: p10 directly follows p1 (0x7f030009) at
   * 0x7f03000a, while p1c0 only appears at 0x7f030075, because "p1c" sorts after every name
   * starting "p19".
   */
  public static final int p10       = 0x7f03000a;
  public static final int p10c0     = 0x7f03000b;
  public static final int p10c1     = 0x7f03000c;
  /**
   * p10c10 sorts between p10c1 and p10c2, so it holds 0x7f03000d and p10c2 holds 0x7f03000e; the
   * suffix number is therefore not an index, and p10c2 - p10c0 is 3 rather than 2.
   */
  public static final int p10c10    = 0x7f03000d;
  public static final int p10c2     = 0x7f03000e;
  public static final int p10c3     = 0x7f03000f;
  public static final int p10c4     = 0x7f030010;
  public static final int p10c5     = 0x7f030011;
  public static final int p10c6     = 0x7f030012;
  public static final int p10c7     = 0x7f030013;
  public static final int p10c8     = 0x7f030014;
  public static final int p10c9     = 0x7f030015;
  /**
   * Groups differ in size, so the distance between prefix ids varies: p10 has eleven suffixed
   * fields after it, which puts p11 at p10 + 12 (0x0a + 12 = 0x16).
   */
  public static final int p11       = 0x7f030016;
  public static final int p11c0     = 0x7f030017;
  public static final int p11c1     = 0x7f030018;
  /**
   * The two-digit suffixes c10 to c15 sit between p11c1 and p11c2, so p11c2 holds 0x7f03001f,
   * seven above p11c1 at 0x7f030018.
   */
  public static final int p11c10    = 0x7f030019;
  public static final int p11c11    = 0x7f03001a;
  public static final int p11c12    = 0x7f03001b;
  public static final int p11c13    = 0x7f03001c;
  public static final int p11c14    = 0x7f03001d;
  public static final int p11c15    = 0x7f03001e;
  public static final int p11c2     = 0x7f03001f;
  public static final int p11c3     = 0x7f030020;
  public static final int p11c4     = 0x7f030021;
  public static final int p11c5     = 0x7f030022;
  public static final int p11c6     = 0x7f030023;
  public static final int p11c7     = 0x7f030024;
  public static final int p11c8     = 0x7f030025;
  public static final int p11c9     = 0x7f030026;
  /**
   * When a group has only single-digit suffixes, as p12c0 to p12c8 do, string order and numeric
   * order agree, and p12cN equals p12 + 1 + N: p12c8 is 0x27 + 9 = 0x30.
   */
  public static final int p12       = 0x7f030027;
  public static final int p12c0     = 0x7f030028;
  public static final int p12c1     = 0x7f030029;
  public static final int p12c2     = 0x7f03002a;
  public static final int p12c3     = 0x7f03002b;
  public static final int p12c4     = 0x7f03002c;
  public static final int p12c5     = 0x7f03002d;
  public static final int p12c6     = 0x7f03002e;
  public static final int p12c7     = 0x7f03002f;
  public static final int p12c8     = 0x7f030030;
  public static final int p13       = 0x7f030031;
  public static final int p13c0     = 0x7f030032;
  public static final int p13c1     = 0x7f030033;
  public static final int p13c2     = 0x7f030034;
  public static final int p13c3     = 0x7f030035;
  public static final int p13c4     = 0x7f030036;
  public static final int p13c5     = 0x7f030037;
  public static final int p13c6     = 0x7f030038;
  public static final int p13c7     = 0x7f030039;
  public static final int p13c8     = 0x7f03003a;
  public static final int p14       = 0x7f03003b;
  public static final int p14c0     = 0x7f03003c;
  public static final int p14c1     = 0x7f03003d;
  public static final int p14c2     = 0x7f03003e;
  public static final int p14c3     = 0x7f03003f;
  public static final int p14c4     = 0x7f030040;
  public static final int p14c5     = 0x7f030041;
  public static final int p14c6     = 0x7f030042;
  public static final int p14c7     = 0x7f030043;
  public static final int p14c8     = 0x7f030044;
  public static final int p15       = 0x7f030045;
  public static final int p15c0     = 0x7f030046;
  public static final int p15c1     = 0x7f030047;
  public static final int p15c2     = 0x7f030048;
  public static final int p15c3     = 0x7f030049;
  public static final int p15c4     = 0x7f03004a;
  public static final int p15c5     = 0x7f03004b;
  public static final int p15c6     = 0x7f03004c;
  public static final int p15c7     = 0x7f03004d;
  public static final int p15c8     = 0x7f03004e;
  public static final int p16       = 0x7f03004f;
  public static final int p16c0     = 0x7f030050;
  public static final int p16c1     = 0x7f030051;
  public static final int p16c2     = 0x7f030052;
  public static final int p16c3     = 0x7f030053;
  public static final int p16c4     = 0x7f030054;
  public static final int p16c5     = 0x7f030055;
  public static final int p16c6     = 0x7f030056;
  public static final int p16c7     = 0x7f030057;
  public static final int p16c8     = 0x7f030058;
  public static final int p17       = 0x7f030059;
  public static final int p17c0     = 0x7f03005a;
  public static final int p17c1     = 0x7f03005b;
  public static final int p17c2     = 0x7f03005c;
  public static final int p17c3     = 0x7f03005d;
  public static final int p17c4     = 0x7f03005e;
  public static final int p17c5     = 0x7f03005f;
  public static final int p17c6     = 0x7f030060;
  public static final int p17c7     = 0x7f030061;
  public static final int p17c8     = 0x7f030062;
  public static final int p18       = 0x7f030063;
  /**
   * The p18 group starts at c1, so p18c1 is p18 + 1 (0x7f030064); the p12-style formula p18 + 1 +
   * N would land one field too far for every member of this group.
   */
  public static final int p18c1     = 0x7f030064;
  public static final int p18c2     = 0x7f030065;
  public static final int p18c3     = 0x7f030066;
  public static final int p18c4     = 0x7f030067;
  public static final int p18c5     = 0x7f030068;
  public static final int p18c6     = 0x7f030069;
  public static final int p18c7     = 0x7f03006a;
  public static final int p18c8     = 0x7f03006b;
  public static final int p19       = 0x7f03006c;
  /**
   * p19 also starts its suffixes at c1, so p19c1 is p19 + 1 and p19c8 is p19 + 8 (0x6c + 8 =
   * 0x74).
   */
  public static final int p19c1     = 0x7f03006d;
  public static final int p19c2     = 0x7f03006e;
  public static final int p19c3     = 0x7f03006f;
  public static final int p19c4     = 0x7f030070;
  public static final int p19c5     = 0x7f030071;
  public static final int p19c6     = 0x7f030072;
  public static final int p19c7     = 0x7f030073;
  public static final int p19c8     = 0x7f030074;
  /**
   * p1c0 falls between p19c8 and p2, so neither of its neighbours in value shares its prefix;
   * lookups that scan nearby values for siblings of p1 find none here.
   */
  public static final int p1c0      = 0x7f030075;
  public static final int p2        = 0x7f030076;
  /**
   * p2 at 0x7f030076 is followed at once by p20 and its group, while p2c0 does not appear until
   * 0x7f0300bf, after p29c4, for the same string-sorting reason as p1c0.
   */
  public static final int p20       = 0x7f030077;
  public static final int p20c1     = 0x7f030078;
  public static final int p20c2     = 0x7f030079;
  public static final int p20c3     = 0x7f03007a;
  public static final int p20c4     = 0x7f03007b;
  /**
   * p21 has a single suffixed field, p21c0, so p22 is p21 + 2 (0x7c + 2 = 0x7e).
   */
  public static final int p21       = 0x7f03007c;
  public static final int p21c0     = 0x7f03007d;
  public static final int p22       = 0x7f03007e;
  /**
   * Like p18, the p22 group starts at c1 and ends at c4, giving p22c4 the value p22 + 4.
   */
  public static final int p22c1     = 0x7f03007f;
  public static final int p22c2     = 0x7f030080;
  public static final int p22c3     = 0x7f030081;
  public static final int p22c4     = 0x7f030082;
  public static final int p23       = 0x7f030083;
  public static final int p23c0     = 0x7f030084;
  public static final int p23c1     = 0x7f030085;
  public static final int p23c2     = 0x7f030086;
  public static final int p23c3     = 0x7f030087;
  public static final int p23c4     = 0x7f030088;
  public static final int p24       = 0x7f030089;
  public static final int p24c0     = 0x7f03008a;
  public static final int p24c1     = 0x7f03008b;
  public static final int p24c2     = 0x7f03008c;
  public static final int p24c3     = 0x7f03008d;
  public static final int p24c4     = 0x7f03008e;
  public static final int p25       = 0x7f03008f;
  public static final int p25c0     = 0x7f030090;
  public static final int p25c1     = 0x7f030091;
  public static final int p25c2     = 0x7f030092;
  public static final int p25c3     = 0x7f030093;
  public static final int p25c4     = 0x7f030094;
  public static final int p25c5     = 0x7f030095;
  public static final int p26       = 0x7f030096;
  public static final int p26c0     = 0x7f030097;
  public static final int p26c1     = 0x7f030098;
  public static final int p26c2     = 0x7f030099;
  public static final int p26c3     = 0x7f03009a;
  public static final int p26c4     = 0x7f03009b;
  public static final int p26c5     = 0x7f03009c;
  public static final int p26c6     = 0x7f03009d;
  public static final int p26c7     = 0x7f03009e;
  public static final int p26c8     = 0x7f03009f;
  public static final int p26c9     = 0x7f0300a0;
  public static final int p27       = 0x7f0300a1;
  public static final int p27c0     = 0x7f0300a2;
  public static final int p27c1     = 0x7f0300a3;
  /**
   * p27c10 to p27c13 sit between p27c1 and p27c2, so p27c2 is 0x7f0300a8, six above p27c0 rather
   * than two.
   */
  public static final int p27c10    = 0x7f0300a4;
  public static final int p27c11    = 0x7f0300a5;
  public static final int p27c12    = 0x7f0300a6;
  public static final int p27c13    = 0x7f0300a7;
  public static final int p27c2     = 0x7f0300a8;
  public static final int p27c3     = 0x7f0300a9;
  public static final int p27c4     = 0x7f0300aa;
  public static final int p27c5     = 0x7f0300ab;
  public static final int p27c6     = 0x7f0300ac;
  public static final int p27c7     = 0x7f0300ad;
  public static final int p27c8     = 0x7f0300ae;
  public static final int p27c9     = 0x7f0300af;
  public static final int p28       = 0x7f0300b0;
  public static final int p28c0     = 0x7f0300b1;
  public static final int p28c1     = 0x7f0300b2;
  public static final int p28c2     = 0x7f0300b3;
  public static final int p28c3     = 0x7f0300b4;
  public static final int p28c4     = 0x7f0300b5;
  public static final int p28c5     = 0x7f0300b6;
  public static final int p28c6     = 0x7f0300b7;
  public static final int p28c7     = 0x7f0300b8;
  public static final int p29       = 0x7f0300b9;
  public static final int p29c0     = 0x7f0300ba;
  public static final int p29c1     = 0x7f0300bb;
  public static final int p29c2     = 0x7f0300bc;
  public static final int p29c3     = 0x7f0300bd;
  public static final int p29c4     = 0x7f0300be;
  /**
   * The p2 suffixes are placed here, after all p2N groups; p2c10 again sorts between p2c1 and
   * p2c2, putting p2c2 at 0x7f0300c2.
   */
  public static final int p2c0      = 0x7f0300bf;
  public static final int p2c1      = 0x7f0300c0;
  public static final int p2c10     = 0x7f0300c1;
  public static final int p2c2      = 0x7f0300c2;
  public static final int p2c3      = 0x7f0300c3;
  public static final int p2c4      = 0x7f0300c4;
  public static final int p2c5      = 0x7f0300c5;
  public static final int p2c6      = 0x7f0300c6;
  public static final int p2c7      = 0x7f0300c7;
  public static final int p2c8      = 0x7f0300c8;
  public static final int p2c9      = 0x7f0300c9;
  public static final int p3        = 0x7f0300ca;
  /**
   * p30 starts its suffixes at c1 and carries c10 to c14 before c2, so p30c2 is 0x7f0300d2, seven
   * above p30c1.
   */
  public static final int p30       = 0x7f0300cb;
  public static final int p30c1     = 0x7f0300cc;
  public static final int p30c10    = 0x7f0300cd;
  public static final int p30c11    = 0x7f0300ce;
  public static final int p30c12    = 0x7f0300cf;
  public static final int p30c13    = 0x7f0300d0;
  public static final int p30c14    = 0x7f0300d1;
  public static final int p30c2     = 0x7f0300d2;
  public static final int p30c3     = 0x7f0300d3;
  public static final int p30c4     = 0x7f0300d4;
  public static final int p30c5     = 0x7f0300d5;
  public static final int p30c6     = 0x7f0300d6;
  public static final int p30c7     = 0x7f0300d7;
  public static final int p30c8     = 0x7f0300d8;
  public static final int p30c9     = 0x7f0300d9;
  /**
   * p31, p32 and p33 have no suffixed fields, so they take three consecutive values, 0x7f0300da to
   * 0x7f0300dc.
   */
  public static final int p31       = 0x7f0300da;
  public static final int p32       = 0x7f0300db;
  public static final int p33       = 0x7f0300dc;
  /**
   * p3c0 follows p33 directly at 0x7f0300dd, because every p3N name sorts before "p3c".
   */
  public static final int p3c0      = 0x7f0300dd;
  public static final int p3c1      = 0x7f0300de;
  public static final int p3c10     = 0x7f0300df;
  public static final int p3c2      = 0x7f0300e0;
  public static final int p3c3      = 0x7f0300e1;
  public static final int p3c4      = 0x7f0300e2;
  public static final int p3c5      = 0x7f0300e3;
  public static final int p3c6      = 0x7f0300e4;
  public static final int p3c7      = 0x7f0300e5;
  public static final int p3c8      = 0x7f0300e6;
  public static final int p3c9      = 0x7f0300e7;
  public static final int p4        = 0x7f0300e8;
  public static final int p4c0      = 0x7f0300e9;
  public static final int p4c1      = 0x7f0300ea;
  /**
   * p4c10 and p4c11 sort between p4c1 and p4c2, shifting p4c2 to 0x7f0300ed.
   */
  public static final int p4c10     = 0x7f0300eb;
  public static final int p4c11     = 0x7f0300ec;
  public static final int p4c2      = 0x7f0300ed;
  public static final int p4c3      = 0x7f0300ee;
  public static final int p4c4      = 0x7f0300ef;
  public static final int p4c5      = 0x7f0300f0;
  public static final int p4c6      = 0x7f0300f1;
  public static final int p4c7      = 0x7f0300f2;
  public static final int p4c8      = 0x7f0300f3;
  public static final int p4c9      = 0x7f0300f4;
  public static final int p5        = 0x7f0300f5;
  public static final int p5c0      = 0x7f0300f6;
  public static final int p5c1      = 0x7f0300f7;
  /**
   * p5c10 to p5c13 sit between p5c1 and p5c2, so p5c2 holds 0x7f0300fc.
   */
  public static final int p5c10     = 0x7f0300f8;
  public static final int p5c11     = 0x7f0300f9;
  public static final int p5c12     = 0x7f0300fa;
  public static final int p5c13     = 0x7f0300fb;
  public static final int p5c2      = 0x7f0300fc;
  public static final int p5c3      = 0x7f0300fd;
  public static final int p5c4      = 0x7f0300fe;
  public static final int p5c5      = 0x7f0300ff;
  public static final int p5c6      = 0x7f030100;
  public static final int p5c7      = 0x7f030101;
  public static final int p5c8      = 0x7f030102;
  public static final int p5c9      = 0x7f030103;
  public static final int p6        = 0x7f030104;
  /**
   * Both the p6 and p7 groups start at c1, so their first suffixed field is the prefix + 1, as
   * with p18.
   */
  public static final int p6c1      = 0x7f030105;
  public static final int p6c2      = 0x7f030106;
  public static final int p6c3      = 0x7f030107;
  public static final int p6c4      = 0x7f030108;
  public static final int p6c5      = 0x7f030109;
  public static final int p6c6      = 0x7f03010a;
  public static final int p6c7      = 0x7f03010b;
  public static final int p6c8      = 0x7f03010c;
  public static final int p7        = 0x7f03010d;
  public static final int p7c1      = 0x7f03010e;
  public static final int p7c2      = 0x7f03010f;
  public static final int p7c3      = 0x7f030110;
  public static final int p7c4      = 0x7f030111;
  public static final int p7c5      = 0x7f030112;
  public static final int p7c6      = 0x7f030113;
  public static final int p7c7      = 0x7f030114;
  public static final int p7c8      = 0x7f030115;
  public static final int p7c9      = 0x7f030116;
  public static final int p8        = 0x7f030117;
  /**
   * p8 has one suffixed field, p8c0, so p9 is p8 + 2 (0x117 + 2 = 0x119 in the lower half).
   */
  public static final int p8c0      = 0x7f030118;
  public static final int p9        = 0x7f030119;
  public static final int p9c0      = 0x7f03011a;
  public static final int p9c1      = 0x7f03011b;
  /**
   * p9c10 to p9c12 sort between p9c1 and p9c2, so p9c2 is 0x7f03011f, four above p9c1.
   */
  public static final int p9c10     = 0x7f03011c;
  public static final int p9c11     = 0x7f03011d;
  public static final int p9c12     = 0x7f03011e;
  public static final int p9c2      = 0x7f03011f;
  public static final int p9c3      = 0x7f030120;
  public static final int p9c4      = 0x7f030121;
  /**
   * The p9 suffixes skip c5, so p9c6 is only one above p9c4 (0x7f030121 to 0x7f030122); code that
   * counts suffixes in steps of one must allow for this break.
   */
  public static final int p9c6      = 0x7f030122;
  public static final int p9c7      = 0x7f030123;
  public static final int p9c8      = 0x7f030124;
  public static final int p9c9      = 0x7f030125;
  /**
   * provinces is the only field not shaped as p plus digits, and its value 0x7f030127 is two above
   * p9c9 rather than one, the only point in the table where neighbouring fields differ by more
   * than one.
   */
  public static final int provinces = 0x7f030127;
}
