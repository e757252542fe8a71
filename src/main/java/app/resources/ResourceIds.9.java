/*
 * Holds int identifier constants in two nested holder classes, with no methods, no mutable state
 * and no required call order. Each field's name is resId followed by its own decimal value, so a
 * name and its value must change together. Every field is static final with a constant
 * initializer, which makes it a compile-time constant. The Java compiler copies such a value into
 * each class that reads it, so a changed value reaches callers only after they are recompiled. The
 * two groups' values never overlap: GroupQIds spans 2131820544 to 2131820961 and GroupRIds spans
 * 2131886106 to 2131886844.
 */
package app.resources;

// Resource identifier constants, grouped in nested holder classes.
public final class ResourceIds {
  /**
   * Its 418 constants cover every integer from 2131820544 through 2131820961 exactly once, with no
   * gaps and no duplicates. The count checks out: 2131820961 − 2131820544 + 1 = 418. They are not
   * declared in numeric order: within a run, each field is 52 above the one before, and each new
   * run starts one above the previous run's start. Java gives field order no meaning, so
   * reordering or inserting fields changes nothing for callers.
   */
  public static final class GroupQIds {
    /**
     * First run: 2131820570, then +52 per field up to 2131820570 + 7 × 52 = 2131820934, eight
     * fields in all.
     */
    public static final int resId2131820570 = 2131820570;

    public static final int resId2131820622 = 2131820622;

    public static final int resId2131820674 = 2131820674;

    public static final int resId2131820726 = 2131820726;

    public static final int resId2131820778 = 2131820778;

    public static final int resId2131820830 = 2131820830;

    public static final int resId2131820882 = 2131820882;

    public static final int resId2131820934 = 2131820934;

    /**
     * The second run starts at 2131820571, one above the first run's start, and climbs by 52 to
     * 2131820935. Starts of neighbouring runs always differ by one, so their members sit side by
     * side in the range.
     */
    public static final int resId2131820571 = 2131820571;

    public static final int resId2131820623 = 2131820623;

    public static final int resId2131820675 = 2131820675;

    public static final int resId2131820727 = 2131820727;

    public static final int resId2131820779 = 2131820779;

    public static final int resId2131820831 = 2131820831;

    public static final int resId2131820883 = 2131820883;

    public static final int resId2131820935 = 2131820935;

    /**
     * Run starting at 2131820572: it ends at 2131820572 + 364 = 2131820936, so its members fall
     * between the first two runs' members and never on them.
     */
    public static final int resId2131820572 = 2131820572;

    public static final int resId2131820624 = 2131820624;

    public static final int resId2131820676 = 2131820676;

    public static final int resId2131820728 = 2131820728;

    public static final int resId2131820780 = 2131820780;

    public static final int resId2131820832 = 2131820832;

    public static final int resId2131820884 = 2131820884;

    public static final int resId2131820936 = 2131820936;

    public static final int resId2131820573 = 2131820573;

    public static final int resId2131820625 = 2131820625;

    public static final int resId2131820677 = 2131820677;

    public static final int resId2131820729 = 2131820729;

    public static final int resId2131820781 = 2131820781;

    public static final int resId2131820833 = 2131820833;

    public static final int resId2131820885 = 2131820885;

    public static final int resId2131820937 = 2131820937;

    public static final int resId2131820574 = 2131820574;

    public static final int resId2131820626 = 2131820626;

    public static final int resId2131820678 = 2131820678;

    public static final int resId2131820730 = 2131820730;

    public static final int resId2131820782 = 2131820782;

    public static final int resId2131820834 = 2131820834;

    public static final int resId2131820886 = 2131820886;

    public static final int resId2131820938 = 2131820938;

    public static final int resId2131820575 = 2131820575;

    public static final int resId2131820627 = 2131820627;

    public static final int resId2131820679 = 2131820679;

    public static final int resId2131820731 = 2131820731;

    public static final int resId2131820783 = 2131820783;

    public static final int resId2131820835 = 2131820835;

    public static final int resId2131820887 = 2131820887;

    public static final int resId2131820939 = 2131820939;

    /**
     * Run starting at 2131820576 ends at 2131820940. Runs with starts between 570 and 595 (last
     * three digits) each give eight values, all at most 2131820959.
     */
    public static final int resId2131820576 = 2131820576;

    public static final int resId2131820628 = 2131820628;

    public static final int resId2131820680 = 2131820680;

    public static final int resId2131820732 = 2131820732;

    public static final int resId2131820784 = 2131820784;

    public static final int resId2131820836 = 2131820836;

    public static final int resId2131820888 = 2131820888;

    public static final int resId2131820940 = 2131820940;

    public static final int resId2131820577 = 2131820577;

    public static final int resId2131820629 = 2131820629;

    public static final int resId2131820681 = 2131820681;

    public static final int resId2131820733 = 2131820733;

    public static final int resId2131820785 = 2131820785;

    public static final int resId2131820837 = 2131820837;

    public static final int resId2131820889 = 2131820889;

    public static final int resId2131820941 = 2131820941;

    public static final int resId2131820578 = 2131820578;

    public static final int resId2131820630 = 2131820630;

    public static final int resId2131820682 = 2131820682;

    public static final int resId2131820734 = 2131820734;

    public static final int resId2131820786 = 2131820786;

    public static final int resId2131820838 = 2131820838;

    public static final int resId2131820890 = 2131820890;

    public static final int resId2131820942 = 2131820942;

    public static final int resId2131820579 = 2131820579;

    public static final int resId2131820631 = 2131820631;

    public static final int resId2131820683 = 2131820683;

    public static final int resId2131820735 = 2131820735;

    public static final int resId2131820787 = 2131820787;

    public static final int resId2131820839 = 2131820839;

    public static final int resId2131820891 = 2131820891;

    public static final int resId2131820943 = 2131820943;

    /**
     * Run starting at 2131820580; its fifth field, 2131820580 + 4 × 52 = 2131820788, shows how the
     * offset per position adds up.
     */
    public static final int resId2131820580 = 2131820580;

    public static final int resId2131820632 = 2131820632;

    public static final int resId2131820684 = 2131820684;

    public static final int resId2131820736 = 2131820736;

    public static final int resId2131820788 = 2131820788;

    public static final int resId2131820840 = 2131820840;

    public static final int resId2131820892 = 2131820892;

    public static final int resId2131820944 = 2131820944;

    public static final int resId2131820581 = 2131820581;

    public static final int resId2131820633 = 2131820633;

    public static final int resId2131820685 = 2131820685;

    public static final int resId2131820737 = 2131820737;

    public static final int resId2131820789 = 2131820789;

    public static final int resId2131820841 = 2131820841;

    public static final int resId2131820893 = 2131820893;

    public static final int resId2131820945 = 2131820945;

    /**
     * Run starting at 2131820582, ending at 2131820946.
     */
    public static final int resId2131820582 = 2131820582;

    public static final int resId2131820634 = 2131820634;

    public static final int resId2131820686 = 2131820686;

    public static final int resId2131820738 = 2131820738;

    public static final int resId2131820790 = 2131820790;

    public static final int resId2131820842 = 2131820842;

    public static final int resId2131820894 = 2131820894;

    public static final int resId2131820946 = 2131820946;

    public static final int resId2131820583 = 2131820583;

    public static final int resId2131820635 = 2131820635;

    public static final int resId2131820687 = 2131820687;

    public static final int resId2131820739 = 2131820739;

    public static final int resId2131820791 = 2131820791;

    public static final int resId2131820843 = 2131820843;

    public static final int resId2131820895 = 2131820895;

    public static final int resId2131820947 = 2131820947;

    public static final int resId2131820584 = 2131820584;

    public static final int resId2131820636 = 2131820636;

    public static final int resId2131820688 = 2131820688;

    public static final int resId2131820740 = 2131820740;

    public static final int resId2131820792 = 2131820792;

    public static final int resId2131820844 = 2131820844;

    public static final int resId2131820896 = 2131820896;

    public static final int resId2131820948 = 2131820948;

    public static final int resId2131820585 = 2131820585;

    public static final int resId2131820637 = 2131820637;

    public static final int resId2131820689 = 2131820689;

    public static final int resId2131820741 = 2131820741;

    public static final int resId2131820793 = 2131820793;

    public static final int resId2131820845 = 2131820845;

    public static final int resId2131820897 = 2131820897;

    public static final int resId2131820949 = 2131820949;

    /**
     * Run starting at 2131820586, ending at 2131820950.
     */
    public static final int resId2131820586 = 2131820586;

    public static final int resId2131820638 = 2131820638;

    public static final int resId2131820690 = 2131820690;

    public static final int resId2131820742 = 2131820742;

    public static final int resId2131820794 = 2131820794;

    public static final int resId2131820846 = 2131820846;

    public static final int resId2131820898 = 2131820898;

    public static final int resId2131820950 = 2131820950;

    public static final int resId2131820587 = 2131820587;

    public static final int resId2131820639 = 2131820639;

    public static final int resId2131820691 = 2131820691;

    public static final int resId2131820743 = 2131820743;

    public static final int resId2131820795 = 2131820795;

    public static final int resId2131820847 = 2131820847;

    public static final int resId2131820899 = 2131820899;

    public static final int resId2131820951 = 2131820951;

    public static final int resId2131820588 = 2131820588;

    public static final int resId2131820640 = 2131820640;

    public static final int resId2131820692 = 2131820692;

    public static final int resId2131820744 = 2131820744;

    public static final int resId2131820796 = 2131820796;

    public static final int resId2131820848 = 2131820848;

    public static final int resId2131820900 = 2131820900;

    public static final int resId2131820952 = 2131820952;

    public static final int resId2131820589 = 2131820589;

    public static final int resId2131820641 = 2131820641;

    public static final int resId2131820693 = 2131820693;

    public static final int resId2131820745 = 2131820745;

    public static final int resId2131820797 = 2131820797;

    public static final int resId2131820849 = 2131820849;

    public static final int resId2131820901 = 2131820901;

    public static final int resId2131820953 = 2131820953;

    public static final int resId2131820590 = 2131820590;

    public static final int resId2131820642 = 2131820642;

    public static final int resId2131820694 = 2131820694;

    public static final int resId2131820746 = 2131820746;

    public static final int resId2131820798 = 2131820798;

    public static final int resId2131820850 = 2131820850;

    public static final int resId2131820902 = 2131820902;

    public static final int resId2131820954 = 2131820954;

    /**
     * Run starting at 2131820591, ending at 2131820955.
     */
    public static final int resId2131820591 = 2131820591;

    public static final int resId2131820643 = 2131820643;

    public static final int resId2131820695 = 2131820695;

    public static final int resId2131820747 = 2131820747;

    public static final int resId2131820799 = 2131820799;

    public static final int resId2131820851 = 2131820851;

    public static final int resId2131820903 = 2131820903;

    public static final int resId2131820955 = 2131820955;

    public static final int resId2131820592 = 2131820592;

    public static final int resId2131820644 = 2131820644;

    public static final int resId2131820696 = 2131820696;

    public static final int resId2131820748 = 2131820748;

    public static final int resId2131820800 = 2131820800;

    public static final int resId2131820852 = 2131820852;

    public static final int resId2131820904 = 2131820904;

    public static final int resId2131820956 = 2131820956;

    public static final int resId2131820593 = 2131820593;

    public static final int resId2131820645 = 2131820645;

    public static final int resId2131820697 = 2131820697;

    public static final int resId2131820749 = 2131820749;

    public static final int resId2131820801 = 2131820801;

    public static final int resId2131820853 = 2131820853;

    public static final int resId2131820905 = 2131820905;

    public static final int resId2131820957 = 2131820957;

    public static final int resId2131820594 = 2131820594;

    public static final int resId2131820646 = 2131820646;

    public static final int resId2131820698 = 2131820698;

    public static final int resId2131820750 = 2131820750;

    public static final int resId2131820802 = 2131820802;

    public static final int resId2131820854 = 2131820854;

    public static final int resId2131820906 = 2131820906;

    public static final int resId2131820958 = 2131820958;

    /**
     * Run starting at 2131820595 is the last of the runs beginning at 570 and above. Its top
     * value, 2131820595 + 364 = 2131820959, is the highest any of those runs reaches. The class's
     * top values, 2131820960 and 2131820961, come from the next two runs.
     */
    public static final int resId2131820595 = 2131820595;

    public static final int resId2131820647 = 2131820647;

    public static final int resId2131820699 = 2131820699;

    public static final int resId2131820751 = 2131820751;

    public static final int resId2131820803 = 2131820803;

    public static final int resId2131820855 = 2131820855;

    public static final int resId2131820907 = 2131820907;

    public static final int resId2131820959 = 2131820959;

    /**
     * Runs wrap here to start at 2131820544, the lowest value in the class. This run and the next
     * carry a ninth field at offset 8 × 52 = 416. That gives 2131820960 and, at the next run,
     * 2131820961, which fill the top of the range.
     */
    public static final int resId2131820544 = 2131820544;

    public static final int resId2131820596 = 2131820596;

    public static final int resId2131820648 = 2131820648;

    public static final int resId2131820700 = 2131820700;

    public static final int resId2131820752 = 2131820752;

    public static final int resId2131820804 = 2131820804;

    public static final int resId2131820856 = 2131820856;

    public static final int resId2131820908 = 2131820908;

    public static final int resId2131820960 = 2131820960;

    /**
     * The second nine-field run: 2131820545 up to 2131820545 + 416 = 2131820961, the highest value
     * in GroupQIds.
     */
    public static final int resId2131820545 = 2131820545;

    public static final int resId2131820597 = 2131820597;

    public static final int resId2131820649 = 2131820649;

    public static final int resId2131820701 = 2131820701;

    public static final int resId2131820753 = 2131820753;

    public static final int resId2131820805 = 2131820805;

    public static final int resId2131820857 = 2131820857;

    public static final int resId2131820909 = 2131820909;

    public static final int resId2131820961 = 2131820961;

    /**
     * From the run starting at 2131820546 on, runs go back to eight fields. This one stops at
     * 2131820910, so the values it skips, 2131820911 and up, come from other runs.
     */
    public static final int resId2131820546 = 2131820546;

    public static final int resId2131820598 = 2131820598;

    public static final int resId2131820650 = 2131820650;

    public static final int resId2131820702 = 2131820702;

    public static final int resId2131820754 = 2131820754;

    public static final int resId2131820806 = 2131820806;

    public static final int resId2131820858 = 2131820858;

    public static final int resId2131820910 = 2131820910;

    public static final int resId2131820547 = 2131820547;

    public static final int resId2131820599 = 2131820599;

    public static final int resId2131820651 = 2131820651;

    public static final int resId2131820703 = 2131820703;

    public static final int resId2131820755 = 2131820755;

    public static final int resId2131820807 = 2131820807;

    public static final int resId2131820859 = 2131820859;

    public static final int resId2131820911 = 2131820911;

    /**
     * Run starting at 2131820548, ending at 2131820912.
     */
    public static final int resId2131820548 = 2131820548;

    public static final int resId2131820600 = 2131820600;

    public static final int resId2131820652 = 2131820652;

    public static final int resId2131820704 = 2131820704;

    public static final int resId2131820756 = 2131820756;

    public static final int resId2131820808 = 2131820808;

    public static final int resId2131820860 = 2131820860;

    public static final int resId2131820912 = 2131820912;

    public static final int resId2131820549 = 2131820549;

    public static final int resId2131820601 = 2131820601;

    public static final int resId2131820653 = 2131820653;

    public static final int resId2131820705 = 2131820705;

    public static final int resId2131820757 = 2131820757;

    public static final int resId2131820809 = 2131820809;

    public static final int resId2131820861 = 2131820861;

    public static final int resId2131820913 = 2131820913;

    public static final int resId2131820550 = 2131820550;

    public static final int resId2131820602 = 2131820602;

    public static final int resId2131820654 = 2131820654;

    public static final int resId2131820706 = 2131820706;

    public static final int resId2131820758 = 2131820758;

    public static final int resId2131820810 = 2131820810;

    public static final int resId2131820862 = 2131820862;

    public static final int resId2131820914 = 2131820914;

    public static final int resId2131820551 = 2131820551;

    public static final int resId2131820603 = 2131820603;

    public static final int resId2131820655 = 2131820655;

    public static final int resId2131820707 = 2131820707;

    public static final int resId2131820759 = 2131820759;

    public static final int resId2131820811 = 2131820811;

    public static final int resId2131820863 = 2131820863;

    public static final int resId2131820915 = 2131820915;

    public static final int resId2131820552 = 2131820552;

    public static final int resId2131820604 = 2131820604;

    public static final int resId2131820656 = 2131820656;

    public static final int resId2131820708 = 2131820708;

    public static final int resId2131820760 = 2131820760;

    public static final int resId2131820812 = 2131820812;

    public static final int resId2131820864 = 2131820864;

    public static final int resId2131820916 = 2131820916;

    public static final int resId2131820553 = 2131820553;

    public static final int resId2131820605 = 2131820605;

    public static final int resId2131820657 = 2131820657;

    public static final int resId2131820709 = 2131820709;

    public static final int resId2131820761 = 2131820761;

    public static final int resId2131820813 = 2131820813;

    public static final int resId2131820865 = 2131820865;

    public static final int resId2131820917 = 2131820917;

    /**
     * Run starting at 2131820554, ending at 2131820918.
     */
    public static final int resId2131820554 = 2131820554;

    public static final int resId2131820606 = 2131820606;

    public static final int resId2131820658 = 2131820658;

    public static final int resId2131820710 = 2131820710;

    public static final int resId2131820762 = 2131820762;

    public static final int resId2131820814 = 2131820814;

    public static final int resId2131820866 = 2131820866;

    public static final int resId2131820918 = 2131820918;

    public static final int resId2131820555 = 2131820555;

    public static final int resId2131820607 = 2131820607;

    public static final int resId2131820659 = 2131820659;

    public static final int resId2131820711 = 2131820711;

    public static final int resId2131820763 = 2131820763;

    public static final int resId2131820815 = 2131820815;

    public static final int resId2131820867 = 2131820867;

    public static final int resId2131820919 = 2131820919;

    public static final int resId2131820556 = 2131820556;

    public static final int resId2131820608 = 2131820608;

    public static final int resId2131820660 = 2131820660;

    public static final int resId2131820712 = 2131820712;

    public static final int resId2131820764 = 2131820764;

    public static final int resId2131820816 = 2131820816;

    public static final int resId2131820868 = 2131820868;

    public static final int resId2131820920 = 2131820920;

    public static final int resId2131820557 = 2131820557;

    public static final int resId2131820609 = 2131820609;

    public static final int resId2131820661 = 2131820661;

    public static final int resId2131820713 = 2131820713;

    public static final int resId2131820765 = 2131820765;

    public static final int resId2131820817 = 2131820817;

    public static final int resId2131820869 = 2131820869;

    public static final int resId2131820921 = 2131820921;

    public static final int resId2131820558 = 2131820558;

    public static final int resId2131820610 = 2131820610;

    public static final int resId2131820662 = 2131820662;

    public static final int resId2131820714 = 2131820714;

    public static final int resId2131820766 = 2131820766;

    public static final int resId2131820818 = 2131820818;

    public static final int resId2131820870 = 2131820870;

    public static final int resId2131820922 = 2131820922;

    public static final int resId2131820559 = 2131820559;

    public static final int resId2131820611 = 2131820611;

    public static final int resId2131820663 = 2131820663;

    public static final int resId2131820715 = 2131820715;

    public static final int resId2131820767 = 2131820767;

    public static final int resId2131820819 = 2131820819;

    public static final int resId2131820871 = 2131820871;

    public static final int resId2131820923 = 2131820923;

    /**
     * Run starting at 2131820560, ending at 2131820924.
     */
    public static final int resId2131820560 = 2131820560;

    public static final int resId2131820612 = 2131820612;

    public static final int resId2131820664 = 2131820664;

    public static final int resId2131820716 = 2131820716;

    public static final int resId2131820768 = 2131820768;

    public static final int resId2131820820 = 2131820820;

    public static final int resId2131820872 = 2131820872;

    public static final int resId2131820924 = 2131820924;

    public static final int resId2131820561 = 2131820561;

    public static final int resId2131820613 = 2131820613;

    public static final int resId2131820665 = 2131820665;

    public static final int resId2131820717 = 2131820717;

    public static final int resId2131820769 = 2131820769;

    public static final int resId2131820821 = 2131820821;

    public static final int resId2131820873 = 2131820873;

    public static final int resId2131820925 = 2131820925;

    public static final int resId2131820562 = 2131820562;

    public static final int resId2131820614 = 2131820614;

    public static final int resId2131820666 = 2131820666;

    public static final int resId2131820718 = 2131820718;

    public static final int resId2131820770 = 2131820770;

    public static final int resId2131820822 = 2131820822;

    public static final int resId2131820874 = 2131820874;

    public static final int resId2131820926 = 2131820926;

    public static final int resId2131820563 = 2131820563;

    public static final int resId2131820615 = 2131820615;

    public static final int resId2131820667 = 2131820667;

    public static final int resId2131820719 = 2131820719;

    public static final int resId2131820771 = 2131820771;

    public static final int resId2131820823 = 2131820823;

    public static final int resId2131820875 = 2131820875;

    public static final int resId2131820927 = 2131820927;

    /**
     * Run starting at 2131820564, ending at 2131820928.
     */
    public static final int resId2131820564 = 2131820564;

    public static final int resId2131820616 = 2131820616;

    public static final int resId2131820668 = 2131820668;

    public static final int resId2131820720 = 2131820720;

    public static final int resId2131820772 = 2131820772;

    public static final int resId2131820824 = 2131820824;

    public static final int resId2131820876 = 2131820876;

    public static final int resId2131820928 = 2131820928;

    public static final int resId2131820565 = 2131820565;

    public static final int resId2131820617 = 2131820617;

    public static final int resId2131820669 = 2131820669;

    public static final int resId2131820721 = 2131820721;

    public static final int resId2131820773 = 2131820773;

    public static final int resId2131820825 = 2131820825;

    public static final int resId2131820877 = 2131820877;

    public static final int resId2131820929 = 2131820929;

    public static final int resId2131820566 = 2131820566;

    public static final int resId2131820618 = 2131820618;

    public static final int resId2131820670 = 2131820670;

    public static final int resId2131820722 = 2131820722;

    public static final int resId2131820774 = 2131820774;

    public static final int resId2131820826 = 2131820826;

    public static final int resId2131820878 = 2131820878;

    public static final int resId2131820930 = 2131820930;

    public static final int resId2131820567 = 2131820567;

    public static final int resId2131820619 = 2131820619;

    public static final int resId2131820671 = 2131820671;

    public static final int resId2131820723 = 2131820723;

    public static final int resId2131820775 = 2131820775;

    public static final int resId2131820827 = 2131820827;

    public static final int resId2131820879 = 2131820879;

    public static final int resId2131820931 = 2131820931;

    public static final int resId2131820568 = 2131820568;

    public static final int resId2131820620 = 2131820620;

    public static final int resId2131820672 = 2131820672;

    public static final int resId2131820724 = 2131820724;

    public static final int resId2131820776 = 2131820776;

    public static final int resId2131820828 = 2131820828;

    public static final int resId2131820880 = 2131820880;

    public static final int resId2131820932 = 2131820932;

    /**
     * The last run starts at 2131820569, one below the first run's start at 2131820570. So the run
     * starts use each of the 52 consecutive values 544 to 595 exactly once. With start s taken
     * from 52 consecutive values and offsets 52k, every sum s + 52k is distinct. This is why the
     * whole class has no duplicates. Its top value, 2131820569 + 364 = 2131820933, lies just below
     * the first run's 2131820934.
     */
    public static final int resId2131820569 = 2131820569;

    public static final int resId2131820621 = 2131820621;

    public static final int resId2131820673 = 2131820673;

    public static final int resId2131820725 = 2131820725;

    public static final int resId2131820777 = 2131820777;

    public static final int resId2131820829 = 2131820829;

    public static final int resId2131820881 = 2131820881;

    public static final int resId2131820933 = 2131820933;

    /**
     * Being private, this constructor can be called only from code inside ResourceIds, and nothing
     * shown calls it, so no GroupQIds instance is made. Callers read the fields statically, as
     * ResourceIds.GroupQIds followed by the field name.
     */
    private GroupQIds() {
    }
  }

  /**
   * 171 constants lie between 2131886106 and 2131886844, all distinct but not contiguous.
   * Declarations cycle through fifteen bands of nearby values: eleven full cycles give 165 fields,
   * and a twelfth cycle is cut short at six. The bands' ranges never overlap, which is what keeps
   * the values distinct. Numeric order and declaration order differ both inside bands and between
   * them.
   */
  public static final class GroupRIds {
    /**
     * The first band runs from 2131886106 up to 2131886117, rising by one each cycle. It is the
     * only band that reaches every one of its twelve cycles, ending with 2131886117 in the short
     * cycle.
     */
    public static final int resId2131886106 = 2131886106;

    /**
     * The second band holds 2131886191 to 2131886196 in its first six cycles, then drops to values
     * from 2131886154 on. Values within a band are not always rising in declaration order.
     */
    public static final int resId2131886191 = 2131886191;

    public static final int resId2131886209 = 2131886209;

    public static final int resId2131886262 = 2131886262;

    public static final int resId2131886310 = 2131886310;

    public static final int resId2131886366 = 2131886366;

    public static final int resId2131886422 = 2131886422;

    public static final int resId2131886474 = 2131886474;

    /**
     * The ninth band, from 2131886601 up, is declared before the tenth, from 2131886529 up, though
     * it is numerically higher. So even whole bands do not follow numeric order.
     */
    public static final int resId2131886601 = 2131886601;

    public static final int resId2131886529 = 2131886529;

    public static final int resId2131886626 = 2131886626;

    public static final int resId2131886678 = 2131886678;

    public static final int resId2131886730 = 2131886730;

    public static final int resId2131886782 = 2131886782;

    public static final int resId2131886834 = 2131886834;

    public static final int resId2131886107 = 2131886107;

    public static final int resId2131886192 = 2131886192;

    public static final int resId2131886210 = 2131886210;

    public static final int resId2131886263 = 2131886263;

    /**
     * The fifth band jumps from 2131886310 to 2131886315. 2131886311 to 2131886314 appear nowhere
     * in GroupRIds, one of several gaps in its range.
     */
    public static final int resId2131886315 = 2131886315;

    public static final int resId2131886367 = 2131886367;

    public static final int resId2131886423 = 2131886423;

    public static final int resId2131886475 = 2131886475;

    public static final int resId2131886602 = 2131886602;

    public static final int resId2131886530 = 2131886530;

    public static final int resId2131886627 = 2131886627;

    public static final int resId2131886679 = 2131886679;

    public static final int resId2131886731 = 2131886731;

    public static final int resId2131886783 = 2131886783;

    public static final int resId2131886835 = 2131886835;

    public static final int resId2131886108 = 2131886108;

    public static final int resId2131886193 = 2131886193;

    public static final int resId2131886211 = 2131886211;

    public static final int resId2131886264 = 2131886264;

    public static final int resId2131886316 = 2131886316;

    public static final int resId2131886368 = 2131886368;

    public static final int resId2131886424 = 2131886424;

    public static final int resId2131886476 = 2131886476;

    public static final int resId2131886603 = 2131886603;

    public static final int resId2131886531 = 2131886531;

    public static final int resId2131886628 = 2131886628;

    public static final int resId2131886680 = 2131886680;

    public static final int resId2131886732 = 2131886732;

    public static final int resId2131886784 = 2131886784;

    public static final int resId2131886836 = 2131886836;

    public static final int resId2131886109 = 2131886109;

    public static final int resId2131886194 = 2131886194;

    public static final int resId2131886212 = 2131886212;

    public static final int resId2131886265 = 2131886265;

    public static final int resId2131886317 = 2131886317;

    /**
     * 2131886374 comes in the fourth cycle of the sixth band, before 2131886369 to 2131886373.
     * This band's highest value, 2131886382, is the last field of the class.
     */
    public static final int resId2131886374 = 2131886374;

    public static final int resId2131886425 = 2131886425;

    public static final int resId2131886477 = 2131886477;

    public static final int resId2131886604 = 2131886604;

    public static final int resId2131886532 = 2131886532;

    public static final int resId2131886629 = 2131886629;

    public static final int resId2131886681 = 2131886681;

    public static final int resId2131886733 = 2131886733;

    public static final int resId2131886785 = 2131886785;

    /**
     * In the fifteenth band, 2131886839 and 2131886840 are declared here and in the next cycle,
     * before 2131886837 and 2131886838. So its values run 834, 835, 836, 839, 840, 837, 838 in
     * declaration order.
     */
    public static final int resId2131886839 = 2131886839;

    public static final int resId2131886110 = 2131886110;

    public static final int resId2131886195 = 2131886195;

    /**
     * The third band goes from 2131886212 straight to 2131886214. 2131886213 is absent from
     * GroupRIds, so the class cannot be read as a dense numeric list.
     */
    public static final int resId2131886214 = 2131886214;

    public static final int resId2131886266 = 2131886266;

    public static final int resId2131886318 = 2131886318;

    public static final int resId2131886369 = 2131886369;

    public static final int resId2131886426 = 2131886426;

    public static final int resId2131886478 = 2131886478;

    public static final int resId2131886605 = 2131886605;

    public static final int resId2131886533 = 2131886533;

    public static final int resId2131886630 = 2131886630;

    public static final int resId2131886682 = 2131886682;

    public static final int resId2131886734 = 2131886734;

    public static final int resId2131886786 = 2131886786;

    public static final int resId2131886840 = 2131886840;

    public static final int resId2131886111 = 2131886111;

    public static final int resId2131886196 = 2131886196;

    public static final int resId2131886215 = 2131886215;

    public static final int resId2131886267 = 2131886267;

    public static final int resId2131886319 = 2131886319;

    public static final int resId2131886370 = 2131886370;

    public static final int resId2131886427 = 2131886427;

    public static final int resId2131886479 = 2131886479;

    public static final int resId2131886606 = 2131886606;

    public static final int resId2131886534 = 2131886534;

    public static final int resId2131886631 = 2131886631;

    public static final int resId2131886683 = 2131886683;

    public static final int resId2131886735 = 2131886735;

    public static final int resId2131886787 = 2131886787;

    public static final int resId2131886837 = 2131886837;

    public static final int resId2131886112 = 2131886112;

    /**
     * Here the second band switches from the 2131886191–2131886196 values to 2131886154, the start
     * of its lower values.
     */
    public static final int resId2131886154 = 2131886154;

    public static final int resId2131886216 = 2131886216;

    public static final int resId2131886268 = 2131886268;

    public static final int resId2131886320 = 2131886320;

    public static final int resId2131886371 = 2131886371;

    public static final int resId2131886428 = 2131886428;

    public static final int resId2131886480 = 2131886480;

    public static final int resId2131886607 = 2131886607;

    public static final int resId2131886535 = 2131886535;

    public static final int resId2131886632 = 2131886632;

    public static final int resId2131886684 = 2131886684;

    public static final int resId2131886736 = 2131886736;

    public static final int resId2131886788 = 2131886788;

    public static final int resId2131886838 = 2131886838;

    public static final int resId2131886113 = 2131886113;

    public static final int resId2131886155 = 2131886155;

    public static final int resId2131886217 = 2131886217;

    public static final int resId2131886269 = 2131886269;

    public static final int resId2131886321 = 2131886321;

    public static final int resId2131886372 = 2131886372;

    public static final int resId2131886429 = 2131886429;

    public static final int resId2131886481 = 2131886481;

    public static final int resId2131886608 = 2131886608;

    /**
     * 2131886543 breaks the tenth band's run of consecutive values 2131886529 to 2131886535. The
     * band resumes with 2131886536 in the next cycle, and 2131886539 to 2131886542 are absent.
     */
    public static final int resId2131886543 = 2131886543;

    public static final int resId2131886633 = 2131886633;

    public static final int resId2131886685 = 2131886685;

    public static final int resId2131886737 = 2131886737;

    public static final int resId2131886789 = 2131886789;

    public static final int resId2131886841 = 2131886841;

    public static final int resId2131886114 = 2131886114;

    public static final int resId2131886156 = 2131886156;

    public static final int resId2131886218 = 2131886218;

    public static final int resId2131886270 = 2131886270;

    public static final int resId2131886322 = 2131886322;

    public static final int resId2131886373 = 2131886373;

    public static final int resId2131886430 = 2131886430;

    public static final int resId2131886482 = 2131886482;

    public static final int resId2131886609 = 2131886609;

    public static final int resId2131886536 = 2131886536;

    public static final int resId2131886634 = 2131886634;

    public static final int resId2131886686 = 2131886686;

    public static final int resId2131886738 = 2131886738;

    public static final int resId2131886790 = 2131886790;

    public static final int resId2131886842 = 2131886842;

    public static final int resId2131886115 = 2131886115;

    /**
     * 2131886160 is declared before 2131886157 and 2131886158 in the later cycles. 2131886159 is
     * absent.
     */
    public static final int resId2131886160 = 2131886160;

    public static final int resId2131886219 = 2131886219;

    public static final int resId2131886271 = 2131886271;

    public static final int resId2131886323 = 2131886323;

    public static final int resId2131886375 = 2131886375;

    public static final int resId2131886431 = 2131886431;

    public static final int resId2131886483 = 2131886483;

    public static final int resId2131886610 = 2131886610;

    public static final int resId2131886537 = 2131886537;

    /**
     * The eleventh band jumps from 2131886634 to 2131886640. 2131886635 to 2131886639 are absent.
     */
    public static final int resId2131886640 = 2131886640;

    public static final int resId2131886687 = 2131886687;

    public static final int resId2131886739 = 2131886739;

    public static final int resId2131886791 = 2131886791;

    /**
     * 2131886843 continues the fifteenth band after 2131886842. The band ends at 2131886844, the
     * highest value in GroupRIds.
     */
    public static final int resId2131886843 = 2131886843;

    public static final int resId2131886116 = 2131886116;

    public static final int resId2131886157 = 2131886157;

    public static final int resId2131886220 = 2131886220;

    public static final int resId2131886272 = 2131886272;

    public static final int resId2131886324 = 2131886324;

    public static final int resId2131886376 = 2131886376;

    public static final int resId2131886432 = 2131886432;

    public static final int resId2131886484 = 2131886484;

    public static final int resId2131886611 = 2131886611;

    public static final int resId2131886538 = 2131886538;

    public static final int resId2131886641 = 2131886641;

    public static final int resId2131886688 = 2131886688;

    public static final int resId2131886740 = 2131886740;

    public static final int resId2131886792 = 2131886792;

    public static final int resId2131886844 = 2131886844;

    /**
     * The twelfth cycle starts here and holds only six fields, covering the first six bands. The
     * bands seven to fifteen stop at their eleventh member.
     */
    public static final int resId2131886117 = 2131886117;

    public static final int resId2131886158 = 2131886158;

    public static final int resId2131886221 = 2131886221;

    public static final int resId2131886273 = 2131886273;

    public static final int resId2131886325 = 2131886325;

    /**
     * 2131886382 is the last field and the highest value in the sixth band. Integer.MAX_VALUE is
     * 2147483647, so every constant in both groups fits in a Java int literal without overflow.
     */
    public static final int resId2131886382 = 2131886382;
  }
}
