/*
 * Holds a fixed table of int id arrays, attrs01 through attrs87, plus int constants that each give
 * one position inside one of those arrays. A caller pairs the two. It passes an array such as
 * attrs19 where a set of attributes is requested, then reads the result at attrs19Index3 to get
 * the entry for the fourth id. No method runs here: all state is static, set once when the class
 * initializes, and nothing depends on call order. None of the fields is final, so every read goes
 * to the shared static field, and any reassignment or element write is seen by all users.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, followed by the position of each attribute
 * within its array (attrsNNIndexK is the position K inside attrsNN).
 */
public abstract class ResourceIds {
    /**
     * attrs01 holds 29 ids and has no attrs01IndexK constants in this class, so any position in it
     * must be written as a literal. The same is true of most arrays below; only the arrays listed
     * in the index section further down have named positions.
     */
    public static int[] attrs01 = {2130968636, 2130968643, 2130968644, 2130968778, 2130968779, 2130968780, 2130968781,
            2130968782, 2130968783, 2130968819, 2130968835, 2130968836, 2130968859, 2130968938, 2130968944, 2130968950,
            2130968951, 2130968953, 2130968965, 2130968978, 2130969083, 2130969136, 2130969174, 2130969179, 2130969180,
            2130969259, 2130969262, 2130969338, 2130969348};

    /**
     * attrs02 holds a single id, the same value that opens attrs32 and attrs45. Each is a separate
     * array object, so writing to an element of one leaves the others unchanged.
     */
    public static int[] attrs02 = {16842931};

    /**
     * attrs03 holds one id, which is also the first entry of attrs24.
     */
    public static int[] attrs03 = {16843071};

    /**
     * attrs04 has length zero: a loop over it does nothing, and any indexed read such as
     * attrs04[0] throws ArrayIndexOutOfBoundsException.
     */
    public static int[] attrs04 = new int[0];

    public static int[] attrs05 = {2130968636, 2130968643, 2130968742, 2130968938, 2130969262, 2130969348};

    public static int[] attrs06 = {2130968877, 2130968966};

    /**
     * attrs07 mixes the two value ranges used throughout the class, with the smaller 1684xxxxx
     * value first and the 2130xxxxxx values after it.
     */
    public static int[] attrs07 = {16842994, 2130968688, 2130968689, 2130969072, 2130969073, 2130969133, 2130969224,
            2130969226};

    /**
     * attrs08 and attrs74 hold the same six ids in the same order but are two distinct arrays. So
     * attrs08 == attrs74 is false while Arrays.equals(attrs08, attrs74) is true, and changing one
     * does not change the other.
     */
    public static int[] attrs08 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static int[] attrs09 = {16842960, 16843161};

    /**
     * attrs10 starts with the one id that makes up attrs75, followed by three more.
     */
    public static int[] attrs10 = {16843161, 16843849, 16843850, 16843851};

    public static int[] attrs11 = {16842964, 16843919, 16844096, 2130968859, 2130968878, 2130969064, 2130969065,
            2130969253};

    public static int[] attrs12 = {2130969247, 2130969248, 2130969250, 2130969251};

    public static int[] attrs13 = {2130969062, 2130969063};

    public static int[] attrs14 = {16843033, 2130969238, 2130969336, 2130969337};

    public static int[] attrs15 = {16843074, 2130969333, 2130969334, 2130969335};

    public static int[] attrs16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * attrs17 opens with 16842804, the same first entry as attrs16, attrs25, attrs58 and attrs82.
     */
    public static int[] attrs17 = {16842804, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968843,
            2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850, 2130968851, 2130968900, 2130968922,
            2130968931, 2130968998, 2130969066, 2130969298, 2130969325};

    /**
     * attrs18 is the longest array in the class and has no named positions. Code reading a value
     * from it must count the slot by hand from this listing, so inserting or removing an id here
     * shifts every later position.
     */
    public static int[] attrs18 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968629, 2130968665, 2130968681, 2130968682,
            2130968683, 2130968684, 2130968685, 2130968691, 2130968692, 2130968704, 2130968711, 2130968748, 2130968749,
            2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968761, 2130968762, 2130968769, 2130968791,
            2130968832, 2130968833, 2130968834, 2130968837, 2130968839, 2130968853, 2130968854, 2130968856, 2130968857,
            2130968858, 2130968950, 2130968964, 2130969068, 2130969069, 2130969070, 2130969071, 2130969074, 2130969075,
            2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969153, 2130969154,
            2130969155, 2130969173, 2130969175, 2130969184, 2130969186, 2130969187, 2130969188, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969235, 2130969236, 2130969266, 2130969309, 2130969311, 2130969312, 2130969313,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969322, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969370, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388};

    /**
     * attrs19 has five entries, and its positions 0 to 4 are all named by the attrs19IndexK
     * constants below.
     */
    public static int[] attrs19 = {2130968637, 2130968647, 2130968649, 2130969108, 2130969139};

    public static int[] attrs20 = {2130968645, 2130968859, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892,
            2130968945};

    public static int[] attrs21 = {2130968645, 2130968859, 2130968970, 2130968973, 2130968975, 2130968976, 2130968979,
            2130968991, 2130968992, 2130968993, 2130968997, 2130969114};

    /**
     * attrs22 has 11 entries, from 16843840 at position 0 to 2130969216 at position 10. Its
     * constants below stop at Index9.
     */
    public static int[] attrs22 = {16843840, 2130968645, 2130968656, 2130968657, 2130968658, 2130968659, 2130968661,
            2130968662, 2130968663, 2130969213, 2130969216};

    public static int[] attrs23 = {2130968617};

    public static int[] attrs24 = {16843071, 16843072, 2130968695, 2130968696, 2130968697, 2130968699, 2130968700,
            2130968701, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788};

    /**
     * attrs25 has 40 entries, positions 0 to 39. Its constants below cover every position except 1
     * and 36.
     */
    public static int[] attrs25 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968707, 2130968708,
            2130968710, 2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720,
            2130968721, 2130968722, 2130968727, 2130968728, 2130968729, 2130968731, 2130968735, 2130968736, 2130968737,
            2130968738, 2130968739, 2130968740, 2130968741, 2130968870, 2130968943, 2130968954, 2130968958, 2130969195,
            2130969213, 2130969216, 2130969221, 2130969323, 2130969326};

    public static int[] attrs26 = {2130968706, 2130968723, 2130968724, 2130968725, 2130969227, 2130969228};

    public static int[] attrs27 = {2130968745, 2130968746, 2130968789, 2130968879, 2130968880, 2130968881, 2130968882,
            2130968883, 2130968884, 2130968885, 2130969204, 2130969206, 2130969254, 2130969338, 2130969339, 2130969349};

    public static int[] attrs28 = {2130969006, 2130969007};

    /**
     * attrs29 and attrs43 both begin with 16843173. Each array keeps its own positions, so the
     * same id can sit at different slots in different arrays.
     */
    public static int[] attrs29 = {16843173, 16843551, 16844359, 2130968618, 2130968996};

    public static int[] attrs30 = {16843015, 2130968686, 2130968693, 2130968694};

    public static int[] attrs31 = {2130968995, 2130969252};

    public static int[] attrs32 = {16842931, 2130969003, 2130969004, 2130969005, 2130969050, 2130969059, 2130969060};

    public static int[] attrs33 = {2130968626, 2130968627, 2130968650, 2130968747, 2130968847, 2130968935, 2130969234,
            2130969329};

    public static int[] attrs34 = {2130968859, 2130968886, 2130968943, 2130969221, 2130969225};

    public static int[] attrs35 = {2130968654, 2130968655};

    public static int[] attrs36 = {2130968645, 2130968646, 2130968664, 2130968859, 2130968870, 2130968893, 2130968894,
            2130968943, 2130968952, 2130969110, 2130969177, 2130969195, 2130969213, 2130969216, 2130969221, 2130969368};

    public static int[] attrs37 = {2130968654};

    public static int[] attrs38 = {2130968987, 2130969067};

    public static int[] attrs39 = {2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929};

    public static int[] attrs40 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968921, 2130968930,
            2130968931, 2130968932, 2130969367};

    public static int[] attrs41 = {16843017, 16843264, 2130968933};

    public static int[] attrs42 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};

    public static int[] attrs43 = {16843173, 16844052};

    public static int[] attrs44 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968836, 2130968838,
            2130969113, 2130969220};

    public static int[] attrs45 = {16842931, 16842996, 16842997, 16843137};

    public static int[] attrs46 = {16843436, 16843437};

    public static int[] attrs47 = {2130968638, 2130968639, 2130968640, 2130968641};

    public static int[] attrs48 = {2130969085, 2130969086, 2130969087, 2130969088, 2130969089};

    /**
     * attrs49 has 20 entries. Positions 16 and 17 hold 2130969213 and 2130969216, and the
     * constants below skip exactly those two.
     */
    public static int[] attrs49 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968645, 2130968646,
            2130968798, 2130968859, 2130968953, 2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130969195,
            2130969213, 2130969216, 2130969255, 2130969256};

    public static int[] attrs50 = {2130968705, 2130969228};

    /**
     * attrs51 has nine entries. Its constants start at Index1, so position 0, which holds
     * 16843277, has no name.
     */
    public static int[] attrs51 = {16843277, 2130968822, 2130968823, 2130968824, 2130968825, 2130969185, 2130969389,
            2130969390, 2130969391};

    public static int[] attrs52 = {16843191, 16843192, 16843193, 16843194, 2130968971, 2130968980, 2130968981,
            2130968988, 2130968989, 2130968993};

    public static int[] attrs53 = {16843237, 2130968698, 2130968707, 2130968709, 2130969195, 2130969213, 2130969216,
            2130969249, 2130969255, 2130969256};

    public static int[] attrs54 = {2130968693, 2130969369};

    /**
     * attrs55 and attrs77 each hold only 2130969369, the same id that ends attrs54. The one valid
     * index for either is 0.
     */
    public static int[] attrs55 = {2130969369};

    public static int[] attrs56 = {2130969213, 2130969216};

    public static int[] attrs57 = {16844159, 2130969066};

    public static int[] attrs58 = {16842804, 16844159, 2130969066};

    public static int[] attrs59 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static int[] attrs60 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968619,
            2130968777, 2130968959, 2130968960, 2130969140, 2130969219, 2130969354};

    public static int[] attrs61 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969176,
            2130969257};

    public static int[] attrs62 = {16842964, 16842973, 16843039, 2130968859, 2130968937, 2130968970, 2130968972,
            2130968974, 2130968975, 2130968976, 2130968977, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968990, 2130968993, 2130969114};

    public static int[] attrs63 = {16843126, 16843465, 2130969147};

    public static int[] attrs64 = {2130969246};

    public static int[] attrs65 = {2130969149, 2130969152};

    public static int[] attrs66 = {16842948, 16842987, 16842993, 2130968895, 2130968896, 2130968897, 2130968898,
            2130968899, 2130969002, 2130969194, 2130969233, 2130969239};

    public static int[] attrs67 = {2130968967};

    public static int[] attrs68 = {2130968660};

    public static int[] attrs69 = {16842970, 16843039, 16843296, 16843364, 2130968735, 2130968770, 2130968827,
            2130968936, 2130968961, 2130968999, 2130969181, 2130969182, 2130969207, 2130969208, 2130969258, 2130969263,
            2130969372};

    public static int[] attrs70 = {2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800,
            2130968801, 2130968802, 2130968803};

    public static int[] attrs71 = {2130969231, 2130969232};

    public static int[] attrs72 = {16843039, 2130968610, 2130968622, 2130968642, 2130968859, 2130969106};

    public static int[] attrs73 = {16842930, 16843126, 16843131, 16843362, 2130969174};

    /**
     * attrs74 matches attrs08 element for element; see the note on attrs08.
     */
    public static int[] attrs74 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static int[] attrs75 = {16843161};

    public static int[] attrs76 = {16843044, 16843045, 16843074, 2130969223, 2130969237, 2130969264, 2130969265,
            2130969267, 2130969330, 2130969331, 2130969332, 2130969358, 2130969359, 2130969360};

    public static int[] attrs77 = {2130969369};

    public static int[] attrs78 = {16842754, 16842994, 16843087};

    /**
     * attrs79 has 25 entries. They run 2130969268 to 2130969289 without gaps, then jump to
     * 2130969291, so the value at a position is not simply the first id plus the index past
     * position 21.
     */
    public static int[] attrs79 = {2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969293};

    public static int[] attrs80 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130968922, 2130968931, 2130969298, 2130969325};

    /**
     * attrs81 has 50 entries, positions 0 to 49. Positions 43 and 44 hold 2130969213 and
     * 2130969216, and its constants skip those two.
     */
    public static int[] attrs81 = {16842906, 16843088, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
            2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968804, 2130968805, 2130968806, 2130968807,
            2130968808, 2130968809, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968871,
            2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968939, 2130968940, 2130968941, 2130968942,
            2130968946, 2130968947, 2130968948, 2130968949, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969213, 2130969216, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245};

    /**
     * attrs82 has three entries, all named by the attrs82IndexK constants at the end of the class.
     */
    public static int[] attrs82 = {16842804, 2130968868, 2130968869};

    public static int[] attrs83 = {16842927, 16843072, 2130968687, 2130968743, 2130968744, 2130968778, 2130968779,
            2130968780, 2130968781, 2130968782, 2130968783, 2130969083, 2130969084, 2130969107, 2130969114, 2130969134,
            2130969135, 2130969174, 2130969259, 2130969260, 2130969261, 2130969338, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347};

    public static int[] attrs84 = {16842752, 16842970, 2130969150, 2130969151, 2130969327};

    public static int[] attrs85 = {16842964, 2130968645, 2130968646};

    public static int[] attrs86 = {16842948};

    public static int[] attrs87 = {16842960, 16842994, 16842995};

    /**
     * Each attrsNNIndexK holds the plain position K, not an id. For example attrs19[attrs19Index3]
     * reads 2130969108. A constant used against a different array reads whatever sits at that slot
     * there, or throws if that array is shorter. Because these ints are not final, they are not
     * constant expressions, so they cannot serve as switch case labels and are read from the field
     * each time.
     */
    public static int attrs19Index0 = 0;
    public static int attrs19Index1 = 1;
    public static int attrs19Index2 = 2;
    public static int attrs19Index3 = 3;
    public static int attrs19Index4 = 4;

    /**
     * These ten constants name positions 0 to 9 of attrs22. Position 10, holding 2130969216, has
     * no constant.
     */
    public static int attrs22Index0 = 0;
    public static int attrs22Index1 = 1;
    public static int attrs22Index2 = 2;
    public static int attrs22Index3 = 3;
    public static int attrs22Index4 = 4;
    public static int attrs22Index5 = 5;
    public static int attrs22Index6 = 6;
    public static int attrs22Index7 = 7;
    public static int attrs22Index8 = 8;
    public static int attrs22Index9 = 9;

    /**
     * attrs25Index1 does not exist, so the sequence jumps from Index0 to Index2. Position 1 of
     * attrs25 holds 16842904.
     */
    public static int attrs25Index0 = 0;
    public static int attrs25Index2 = 2;
    public static int attrs25Index3 = 3;
    public static int attrs25Index4 = 4;
    public static int attrs25Index5 = 5;
    public static int attrs25Index6 = 6;
    public static int attrs25Index7 = 7;
    public static int attrs25Index8 = 8;
    public static int attrs25Index9 = 9;
    public static int attrs25Index10 = 10;
    public static int attrs25Index11 = 11;
    public static int attrs25Index12 = 12;
    public static int attrs25Index13 = 13;
    public static int attrs25Index14 = 14;
    public static int attrs25Index15 = 15;
    public static int attrs25Index16 = 16;
    public static int attrs25Index17 = 17;
    public static int attrs25Index18 = 18;
    public static int attrs25Index19 = 19;
    public static int attrs25Index20 = 20;
    public static int attrs25Index21 = 21;
    public static int attrs25Index22 = 22;
    public static int attrs25Index23 = 23;
    public static int attrs25Index24 = 24;
    public static int attrs25Index25 = 25;
    public static int attrs25Index26 = 26;
    public static int attrs25Index27 = 27;
    public static int attrs25Index28 = 28;
    public static int attrs25Index29 = 29;
    public static int attrs25Index30 = 30;
    public static int attrs25Index31 = 31;
    public static int attrs25Index32 = 32;
    public static int attrs25Index33 = 33;
    public static int attrs25Index34 = 34;
    public static int attrs25Index35 = 35;
    /**
     * Index36 is also skipped here. attrs25[36], which holds 2130969216, has no name, while
     * attrs25[35], which holds 2130969213, does.
     */
    public static int attrs25Index37 = 37;
    public static int attrs25Index38 = 38;
    /**
     * Index39 is the last valid position of attrs25 and reads 2130969326. Any larger index would
     * throw.
     */
    public static int attrs25Index39 = 39;

    /**
     * attrs26 has six entries, and Index0 through Index5 cover every one of them.
     */
    public static int attrs26Index0 = 0;
    public static int attrs26Index1 = 1;
    public static int attrs26Index2 = 2;
    public static int attrs26Index3 = 3;
    public static int attrs26Index4 = 4;
    public static int attrs26Index5 = 5;

    /**
     * attrs35, attrs37 and attrs38 are short arrays. Each of their positions has a constant, and
     * attrs37 allows only index 0.
     */
    public static int attrs35Index0 = 0;
    public static int attrs35Index1 = 1;

    public static int attrs37Index0 = 0;

    public static int attrs38Index0 = 0;
    public static int attrs38Index1 = 1;

    /**
     * attrs41 has three entries, so Index2 is its last position and reads 2130968933.
     */
    public static int attrs41Index0 = 0;
    public static int attrs41Index1 = 1;
    public static int attrs41Index2 = 2;

    /**
     * attrs49 constants cover positions 0 to 15, then 18 and 19. Its entry at Index0 is 16843191.
     */
    public static int attrs49Index0 = 0;
    public static int attrs49Index1 = 1;
    public static int attrs49Index2 = 2;
    public static int attrs49Index3 = 3;
    public static int attrs49Index4 = 4;
    public static int attrs49Index5 = 5;
    public static int attrs49Index6 = 6;
    public static int attrs49Index7 = 7;
    public static int attrs49Index8 = 8;
    public static int attrs49Index9 = 9;
    public static int attrs49Index10 = 10;
    public static int attrs49Index11 = 11;
    public static int attrs49Index12 = 12;
    public static int attrs49Index13 = 13;
    public static int attrs49Index14 = 14;
    public static int attrs49Index15 = 15;
    /**
     * Index18 follows Index15 directly, because positions 16 and 17 of attrs49 have no constants.
     * attrs49[attrs49Index18] reads 2130969255.
     */
    public static int attrs49Index18 = 18;
    public static int attrs49Index19 = 19;

    /**
     * Naming starts at Index1 because position 0 of attrs51 has no constant.
     * attrs51[attrs51Index1] reads 2130968822.
     */
    public static int attrs51Index1 = 1;
    public static int attrs51Index2 = 2;
    public static int attrs51Index3 = 3;
    public static int attrs51Index4 = 4;
    public static int attrs51Index5 = 5;
    public static int attrs51Index6 = 6;
    public static int attrs51Index7 = 7;
    public static int attrs51Index8 = 8;

    /**
     * attrs52 has ten entries, and Index0 through Index9 name all of them. attrs52[attrs52Index4]
     * reads 2130968971, its first 2130xxxxxx id.
     */
    public static int attrs52Index0 = 0;
    public static int attrs52Index1 = 1;
    public static int attrs52Index2 = 2;
    public static int attrs52Index3 = 3;
    public static int attrs52Index4 = 4;
    public static int attrs52Index5 = 5;
    public static int attrs52Index6 = 6;
    public static int attrs52Index7 = 7;
    public static int attrs52Index8 = 8;
    public static int attrs52Index9 = 9;

    /**
     * The constants for attrs54 through attrs58 each cover every position of their short array, at
     * most three slots, so Index2 exists only for attrs58.
     */
    public static int attrs54Index0 = 0;
    public static int attrs54Index1 = 1;

    public static int attrs55Index0 = 0;

    public static int attrs56Index0 = 0;
    public static int attrs56Index1 = 1;

    public static int attrs57Index0 = 0;
    public static int attrs57Index1 = 1;

    /**
     * attrs58 holds the two ids of attrs57 at positions 1 and 2 after 16842804. So attrs57Index0
     * and attrs58Index1 point at the same id, while attrs57Index0 and attrs58Index0 do not.
     */
    public static int attrs58Index0 = 0;
    public static int attrs58Index1 = 1;
    public static int attrs58Index2 = 2;

    /**
     * attrs68 holds one id, so Index0 is its only valid position.
     */
    public static int attrs68Index0 = 0;

    /**
     * attrs70 has ten entries, named Index0 to Index9. attrs70[attrs70Index5] reads 2130968799,
     * because the ids skip 2130968798.
     */
    public static int attrs70Index0 = 0;
    public static int attrs70Index1 = 1;
    public static int attrs70Index2 = 2;
    public static int attrs70Index3 = 3;
    public static int attrs70Index4 = 4;
    public static int attrs70Index5 = 5;
    public static int attrs70Index6 = 6;
    public static int attrs70Index7 = 7;
    public static int attrs70Index8 = 8;
    public static int attrs70Index9 = 9;

    /**
     * attrs72 has six entries, and all are named. Position 0 holds 16843039 and position 5 holds
     * 2130969106.
     */
    public static int attrs72Index0 = 0;
    public static int attrs72Index1 = 1;
    public static int attrs72Index2 = 2;
    public static int attrs72Index3 = 3;
    public static int attrs72Index4 = 4;
    public static int attrs72Index5 = 5;

    /**
     * Every one of the 25 positions of attrs79 is named. attrs79[attrs79Index22] reads 2130969291,
     * the first id after the gap at 2130969290.
     */
    public static int attrs79Index0 = 0;
    public static int attrs79Index1 = 1;
    public static int attrs79Index2 = 2;
    public static int attrs79Index3 = 3;
    public static int attrs79Index4 = 4;
    public static int attrs79Index5 = 5;
    public static int attrs79Index6 = 6;
    public static int attrs79Index7 = 7;
    public static int attrs79Index8 = 8;
    public static int attrs79Index9 = 9;
    public static int attrs79Index10 = 10;
    public static int attrs79Index11 = 11;
    public static int attrs79Index12 = 12;
    public static int attrs79Index13 = 13;
    public static int attrs79Index14 = 14;
    public static int attrs79Index15 = 15;
    public static int attrs79Index16 = 16;
    public static int attrs79Index17 = 17;
    public static int attrs79Index18 = 18;
    public static int attrs79Index19 = 19;
    public static int attrs79Index20 = 20;
    public static int attrs79Index21 = 21;
    public static int attrs79Index22 = 22;
    public static int attrs79Index23 = 23;
    public static int attrs79Index24 = 24;

    /**
     * attrs80 has 16 entries, but these constants cover only positions 0 to 10, 12 and 14.
     * Positions 11, 13 and 15 have no name.
     */
    public static int attrs80Index0 = 0;
    public static int attrs80Index1 = 1;
    public static int attrs80Index2 = 2;
    public static int attrs80Index3 = 3;
    public static int attrs80Index4 = 4;
    public static int attrs80Index5 = 5;
    public static int attrs80Index6 = 6;
    public static int attrs80Index7 = 7;
    public static int attrs80Index8 = 8;
    public static int attrs80Index9 = 9;
    public static int attrs80Index10 = 10;
    /**
     * Index12 reads 2130968922 from attrs80, and Index14 below reads 2130969298.
     */
    public static int attrs80Index12 = 12;
    public static int attrs80Index14 = 14;

    /**
     * attrs81 constants name positions 0 to 42 and 45 to 49 of its 50 entries.
     * attrs81[attrs81Index0] reads 16842906.
     */
    public static int attrs81Index0 = 0;
    public static int attrs81Index1 = 1;
    public static int attrs81Index2 = 2;
    public static int attrs81Index3 = 3;
    public static int attrs81Index4 = 4;
    public static int attrs81Index5 = 5;
    public static int attrs81Index6 = 6;
    public static int attrs81Index7 = 7;
    public static int attrs81Index8 = 8;
    public static int attrs81Index9 = 9;
    public static int attrs81Index10 = 10;
    public static int attrs81Index11 = 11;
    public static int attrs81Index12 = 12;
    public static int attrs81Index13 = 13;
    public static int attrs81Index14 = 14;
    public static int attrs81Index15 = 15;
    public static int attrs81Index16 = 16;
    public static int attrs81Index17 = 17;
    public static int attrs81Index18 = 18;
    public static int attrs81Index19 = 19;
    public static int attrs81Index20 = 20;
    public static int attrs81Index21 = 21;
    public static int attrs81Index22 = 22;
    public static int attrs81Index23 = 23;
    public static int attrs81Index24 = 24;
    public static int attrs81Index25 = 25;
    public static int attrs81Index26 = 26;
    public static int attrs81Index27 = 27;
    public static int attrs81Index28 = 28;
    public static int attrs81Index29 = 29;
    public static int attrs81Index30 = 30;
    public static int attrs81Index31 = 31;
    public static int attrs81Index32 = 32;
    public static int attrs81Index33 = 33;
    public static int attrs81Index34 = 34;
    public static int attrs81Index35 = 35;
    public static int attrs81Index36 = 36;
    public static int attrs81Index37 = 37;
    public static int attrs81Index38 = 38;
    public static int attrs81Index39 = 39;
    public static int attrs81Index40 = 40;
    public static int attrs81Index41 = 41;
    public static int attrs81Index42 = 42;
    /**
     * Index45 follows Index42 because positions 43 and 44 of attrs81 have no constant.
     * attrs81[attrs81Index45] reads 2130969241.
     */
    public static int attrs81Index45 = 45;
    public static int attrs81Index46 = 46;
    public static int attrs81Index47 = 47;
    public static int attrs81Index48 = 48;
    /**
     * Index49 is the last valid position of attrs81 and reads 2130969245.
     */
    public static int attrs81Index49 = 49;

    /**
     * These three constants name every position of attrs82. attrs82[attrs82Index0] reads 16842804,
     * the same id found at position 0 of attrs16, attrs17, attrs25 and attrs58.
     */
    public static int attrs82Index0 = 0;
    public static int attrs82Index1 = 1;
    public static int attrs82Index2 = 2;
}
