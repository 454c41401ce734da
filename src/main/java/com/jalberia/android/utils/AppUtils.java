/*
 * Holds the app's shared constants as static fields of one class: ad ids, three key strings, two
 * folder paths under external storage, two store search links, a font path, a 17-colour palette
 * and paired arrays of drawable ids for each jewellery kind. Every value is set once when the
 * class is first loaded; the non-final fields can be reassigned by any caller. Each full-size
 * array (headpiece, necklace, bindi, crown, earRings) sits beside a thumbnail array listed in the
 * same numeric order, so index i of a pair names drawables with the same number as far as the
 * shorter array reaches.
 */
package com.jalberia.android.utils;

import android.graphics.Color;
import android.os.Environment;

import com.jalberia.android.R;

/**
 * Every member is static, so callers read values as AppUtils.NAME without creating an instance.
 */
public class AppUtils {

    /**
     * These five are static final fields set from string literals, so they are compile-time
     * constants that Java copies into each class reading them; changing one means recompiling
     * those readers.
     */
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String ADMOB_AD_UNIT_ID_SECOND_SCREEN = "YOUR_ADMOB_AD_UNIT_ID_SECOND_SCREEN";
    public static final String ADMOB_AD_UNIT_ID_SHARE = "YOUR_ADMOB_AD_UNIT_ID_SHARE";
    public static final String ADMOB_AD_UNIT_ID_DIALOG = "YOUR_ADMOB_AD_UNIT_ID_DIALOG";

    /**
     * Each of these three keys holds its own name in lower case; being static but not final, an
     * assignment anywhere changes the key for every later reader.
     */
    public static String APP_PACKAGE_NAME = "app_package_name";
    public static String APP_BANNER_URL = "app_banner_url";
    public static String FCM_CROSS_PROMO_PREF = "fcm_cross_promo_pref";
    /**
     * Built once at class load by appending a folder name to the external storage root's path, and
     * ending in a slash so a file name can be added directly; it does not follow the root if that
     * changes later.
     */
    public static String FOLDER_NAME = Environment.getExternalStorageDirectory()
            + "/Jewellery PhotoEditor/";
    /**
     * One level inside FOLDER_NAME and built the same way, e.g. a root of /sdcard gives
     * /sdcard/Jewellery PhotoEditor/Jewellery PhotoEditor Pictures/.
     */
    public static String Pictures = Environment.getExternalStorageDirectory()
            + "/Jewellery PhotoEditor/Jewellery PhotoEditor Pictures/";

    /**
     * Unlike the final ids above, this id and the interstitial and native ids below are plain
     * static fields whose values can be replaced at runtime.
     */
    public static String LOADING_FULLSCREEN_AD_ID = "YOUR_LOADING_FULLSCREEN_AD_ID";

    public static String INTERSTITIAL_AD_ID1 = "YOUR_INTERSTITIAL_AD_ID1";

    public static String INTERSTITIAL_AD_ID2 = "YOUR_INTERSTITIAL_AD_ID2";

    public static String INTERSTITIAL_AD_ID3 = "YOUR_INTERSTITIAL_AD_ID3";

    public static String INTERSTITIAL_AD_ID4 = "YOUR_INTERSTITIAL_AD_ID4";

    public static String NATIVE_AD_ID1 = "YOUR_NATIVE_AD_ID1";

    public static String NATIVE_AD_ID2 = "YOUR_NATIVE_AD_ID2";

    /**
     * Store search links filtered by publisher; the two fields name different publishers.
     */
    public static String FREE_APPS = "http://market.android.com/search?q=pub:Sample+Publisher";
    public static String MORE_APPS = "http://market.android.com/search?q=pub:Demo+Publisher";


    /**
     * Relative path with no leading slash, pointing at a font file inside the app's packaged
     * assets rather than the file system.
     */
    public static String FONT_STYLE = "fonts/roboto_medium.ttf";

    /**
     * 17 colours: the first nine are parsed from hex strings by Color.parseColor, which returns
     * the same packed int form as the eight literal ints after them. A malformed string would make
     * parseColor throw during class initialisation.
     */
    public static int[] colorPaletteHairColor = {Color.parseColor("#B55239"), Color.parseColor("#8D4843"), Color.parseColor("#977961"), Color.parseColor("#DEBC98"), Color.parseColor("#A7856A"),
            Color.parseColor("#A01900"), Color.parseColor("#D8C078"), Color.parseColor("#2C222B"), Color.parseColor("#71635A"),
            -16726273, -8804330, -4349163, -1340927, -10937663, -3815995, -8570600,
            -13421815};

    /**
     * Ten drawables; headpieceThumb lists the matching thumbnails numbered 1 to 10 in the same
     * order.
     */
    public static int headpiece[] = new int[]{R.drawable.headpiece1, R.drawable.headpiece2,
            R.drawable.headpiece3, R.drawable.headpiece4, R.drawable.headpiece5, R.drawable.headpiece6, R.drawable.headpiece7,
            R.drawable.headpiece8, R.drawable.headpiece9, R.drawable.headpiece10};

    /**
     * 50 ids: chain1 through chain48 at indexes 0 to 47, then two necklace drawables at indexes 48
     * and 49.
     */
    public static int necklace[] = new int[]{R.drawable.chain1, R.drawable.chain2,
            R.drawable.chain3, R.drawable.chain4, R.drawable.chain5, R.drawable.chain6, R.drawable.chain7, R.drawable.chain8, R.drawable.chain9, R.drawable.chain10, R.drawable.chain11, R.drawable.chain12, R.drawable.chain13,
            R.drawable.chain14, R.drawable.chain15, R.drawable.chain16, R.drawable.chain17, R.drawable.chain18, R.drawable.chain19, R.drawable.chain20,
            R.drawable.chain21, R.drawable.chain22, R.drawable.chain23, R.drawable.chain24, R.drawable.chain25, R.drawable.chain26, R.drawable.chain27, R.drawable.chain28, R.drawable.chain29, R.drawable.chain30
            , R.drawable.chain31, R.drawable.chain32, R.drawable.chain33, R.drawable.chain34, R.drawable.chain35, R.drawable.chain36, R.drawable.chain37, R.drawable.chain38, R.drawable.chain39, R.drawable.chain40
            , R.drawable.chain41, R.drawable.chain42, R.drawable.chain43, R.drawable.chain44, R.drawable.chain45, R.drawable.chain46, R.drawable.chain47, R.drawable.chain48
            , R.drawable.necklace4, R.drawable.necklace8};

    public static int bindi[] = new int[]{R.drawable.bindhi_1, R.drawable.bindhi_2,
            R.drawable.bindhi_3, R.drawable.bindhi_4, R.drawable.bindhi_5, R.drawable.bindhi_6, R.drawable.bindhi_7, R.drawable.bindhi_8, R.drawable.bindhi_9,
            R.drawable.bindhi_10, R.drawable.bindhi_11, R.drawable.bindhi_12, R.drawable.bindhi_13, R.drawable.bindhi_14, R.drawable.bindhi_15, R.drawable.bindhi_16, R.drawable.bindhi_17, R.drawable.bindhi_18, R.drawable.bindhi_19, R.drawable.bindhi_20
    };


    public static int headpieceThumb[] = new int[]{R.drawable.headpiece_thumb1, R.drawable.headpiece_thumb2,
            R.drawable.headpiece_thumb3, R.drawable.headpiece_thumb4, R.drawable.headpiece_thumb5, R.drawable.headpiece_thumb6, R.drawable.headpiece_thumb7,
            R.drawable.headpiece_thumb8, R.drawable.headpiece_thumb9, R.drawable.headpiece_thumb10
    };

    /**
     * 48 thumbnails, chain_thumb1 at index 0 through chain_thumb48 at index 47.
     */
    public static int necklaceThumb[] = new int[]{R.drawable.chain_thumb1, R.drawable.chain_thumb2,
            R.drawable.chain_thumb3, R.drawable.chain_thumb4, R.drawable.chain_thumb5, R.drawable.chain_thumb6, R.drawable.chain_thumb7, R.drawable.chain_thumb8, R.drawable.chain_thumb9,
            R.drawable.chain_thumb10, R.drawable.chain_thumb11, R.drawable.chain_thumb12, R.drawable.chain_thumb13, R.drawable.chain_thumb14, R.drawable.chain_thumb15,
            R.drawable.chain_thumb16, R.drawable.chain_thumb17, R.drawable.chain_thumb18, R.drawable.chain_thumb19, R.drawable.chain_thumb20,
            R.drawable.chain_thumb21, R.drawable.chain_thumb22, R.drawable.chain_thumb23, R.drawable.chain_thumb24, R.drawable.chain_thumb25,
            R.drawable.chain_thumb26, R.drawable.chain_thumb27, R.drawable.chain_thumb28, R.drawable.chain_thumb29, R.drawable.chain_thumb30,
            R.drawable.chain_thumb31, R.drawable.chain_thumb32, R.drawable.chain_thumb33, R.drawable.chain_thumb34, R.drawable.chain_thumb35,
            R.drawable.chain_thumb36, R.drawable.chain_thumb37, R.drawable.chain_thumb38, R.drawable.chain_thumb39, R.drawable.chain_thumb40,
            R.drawable.chain_thumb41, R.drawable.chain_thumb42, R.drawable.chain_thumb43, R.drawable.chain_thumb44, R.drawable.chain_thumb45,
            R.drawable.chain_thumb46, R.drawable.chain_thumb47, R.drawable.chain_thumb48};

    public static int bindiThumb[] = new int[]{R.drawable.bindi_thumb_1, R.drawable.bindi_thumb_2,
            R.drawable.bindi_thumb_3, R.drawable.bindi_thumb_4, R.drawable.bindi_thumb_5, R.drawable.bindi_thumb_6, R.drawable.bindi_thumb_7, R.drawable.bindi_thumb_8, R.drawable.bindi_thumb_9,
            R.drawable.bindi_thumb_10, R.drawable.bindi_thumb_11, R.drawable.bindi_thumb_12, R.drawable.bindi_thumb_13, R.drawable.bindi_thumb_14, R.drawable.bindi_thumb_15, R.drawable.bindi_thumb_16
            , R.drawable.bindi_thumb_17, R.drawable.bindi_thumb_18, R.drawable.bindi_thumb_19, R.drawable.bindi_thumb_20
    };

    /**
     * Fifteen crowns; crownThumb lists crown_thumb1 to crown_thumb15 in the same order.
     */
    public static int crown[] = new int[]{R.drawable.crown1, R.drawable.crown2,
            R.drawable.crown3, R.drawable.crown4, R.drawable.crown5, R.drawable.crown6, R.drawable.crown7,
            R.drawable.crown8, R.drawable.crown9, R.drawable.crown10, R.drawable.crown11, R.drawable.crown12, R.drawable.crown13, R.drawable.crown14, R.drawable.crown15
    };
    public static int crownThumb[] = new int[]{R.drawable.crown_thumb1, R.drawable.crown_thumb2,
            R.drawable.crown_thumb3, R.drawable.crown_thumb4, R.drawable.crown_thumb5, R.drawable.crown_thumb6, R.drawable.crown_thumb7,
            R.drawable.crown_thumb8, R.drawable.crown_thumb9, R.drawable.crown_thumb10, R.drawable.crown_thumb11, R.drawable.crown_thumb12, R.drawable.crown_thumb13, R.drawable.crown_thumb14, R.drawable.crown_thumb15
    };

    /**
     * 23 earrings numbered 1 to 23, like earThumb's 23 thumbnails, so index 0 in both names item 1
     * and index 22 names item 23.
     */
    public static int earRings[] = new int[]{R.drawable.earrings_1, R.drawable.earrings_2,
            R.drawable.earrings_3, R.drawable.earrings_4, R.drawable.earrings_5, R.drawable.earrings_6, R.drawable.earrings_7,
            R.drawable.earrings_8, R.drawable.earrings_9, R.drawable.earrings_10, R.drawable.earrings_11, R.drawable.earrings_12,
            R.drawable.earrings_13, R.drawable.earrings_14, R.drawable.earrings_15, R.drawable.earrings_16, R.drawable.earrings_17,
            R.drawable.earrings_18, R.drawable.earrings_19, R.drawable.earrings_20, R.drawable.earrings_21, R.drawable.earrings_22
            , R.drawable.earrings_23
    };

    public static int earThumb[] = new int[]{R.drawable.earrings_thumb_1, R.drawable.earrings_thumb_2,
            R.drawable.earrings_thumb_3, R.drawable.earrings_thumb_4, R.drawable.earrings_thumb_5, R.drawable.earrings_thumb_6, R.drawable.earrings_thumb_7,
            R.drawable.earrings_thumb_8, R.drawable.earrings_thumb_9, R.drawable.earrings_thumb_10, R.drawable.earrings_thumb_11, R.drawable.earrings_thumb_12,
            R.drawable.earrings_thumb_13, R.drawable.earrings_thumb_14, R.drawable.earrings_thumb_15, R.drawable.earrings_thumb_16, R.drawable.earrings_thumb_17,
            R.drawable.earrings_thumb_18, R.drawable.earrings_thumb_19, R.drawable.earrings_thumb_20, R.drawable.earrings_thumb_21, R.drawable.earrings_thumb_22
            , R.drawable.earrings_thumb_23
    };

}
