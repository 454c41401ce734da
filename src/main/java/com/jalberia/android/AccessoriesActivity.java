/*
 * Lets the user place one accessory sticker at a time over a photo, then save and share the
 * result. onCreate scales the image named by the "imagePath" extra to the display width, sizes the
 * sticker frame to match, and builds the category buttons and a horizontal sticker list. Picking a
 * list item swaps the frame's single StickerView for a new one that keeps the previous view's
 * matrix. Save or done bakes the frame into currentBitmap through its drawing cache; done then
 * writes that bitmap to MediaStore on Android 10 and up, or to a file on older versions, and opens
 * Photoshare for a result, after which an interstitial is shown. Back shows a second interstitial
 * and deletes the AppUtils.Pictures folder along with its gallery rows.
 */
package com.jalberia.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalberia.android.adapters.StickersAdapter;
import com.jalberia.android.sticker.StickerView;
import com.jalberia.android.utils.AppUtils;
import com.jalberia.android.utils.RecyclerItemClickListener;
import com.jalberia.android.utils.ResizeImage;
import com.jalberia.android.utils.ScanFile;
import com.bramerel.sharekit.Photoshare;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.UUID;

public class AccessoriesActivity extends Activity implements View.OnClickListener {

    /**
     * Build.VERSION.SDK_INT, captured in onCreate and passed to ScanFile when a file with no
     * gallery row is removed.
     */
    public int sdkVersion = 0;

    public Context _context;

    public ImageView sourceImage;

    /**
     * Static, so a single toast reference is shared across instances; showToast cancels it before
     * showing the next, so a new message replaces the old one instead of queueing behind it.
     */
    public static Toast currentToast = null;

    public LinearLayout headpieceLayout, earringsLayout, crownLayout, necklaceLayout, bindiLayout;
    public LinearLayout doneLayout, stickersLayout;
    public LinearLayout closeStickerLayout, saveStickerLayout;

    /**
     * Debounce for the done button: it is set on tap and cleared by a callback posted 1000 ms
     * later, so a second tap within that second is ignored.
     */
    public boolean processing = false;

    public FrameLayout stickersFrame;

    public ImageView headpieceImage, earringsImage, crownImage, necklaceImage, bindiImage;
    public TextView headpieceText, crownText, earringsText, necklaceText, bindiText, titleText;

    public int activeColor, inactiveColor;

    public StickersAdapter stickersAdapter;
    public RecyclerView stickersRecycler;

    // Stickers Editor
    public StickerView stickerView;
    public RelativeLayout accessoriesRelative, bottomLayout;

    // Source image from the calling intent
    public Bitmap sourceBitmap = null;

    // Current image with the applied stickers
    public Bitmap currentBitmap = null;

    /**
     * Bitmap of the sticker currently in the frame; it is recycled and set to null after done,
     * save or close, once the frame no longer draws it.
     */
    public Bitmap stickerBitmap = null;

    /**
     * Full-size drawable resource IDs of the active category. Adapter positions index this array,
     * so each thumbnail array shown in the list must keep the same order and length as its
     * full-size array.
     */
    public int[] currentItems;

    /**
     * Placement handed to each new StickerView; it starts as the reset matrix and is replaced by
     * the outgoing view's savedMatrix on every pick.
     */
    public Matrix stickerMatrix = new Matrix();


    /**
     * Reused for every load of the first interstitial when done starts the share screen.
     */
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public InterstitialAd secondInterstitialAd;
    /**
     * Photoshare is started with this code, and onActivityResult compares against it to decide
     * whether to show the ad.
     */
    public int shareRequestCode = 700;
    /**
     * When true, both onClick and list picks return without acting.
     */
    public boolean locked = false;

    /**
     * Works depth-first: children are deleted before their directory, because File.delete fails on
     * a non-empty directory. Each child's path is then passed to removeFromGallery, which drops
     * its MediaStore row or, when there is none, asks for a rescan of that path. The top directory
     * itself gets no gallery call.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                deleteRecursively(f);
                removeFromGallery(f.getPath());
            }
        }
        file.delete();
    }

    // Initialize GUI resources
    public final void initViews() {
        // Returns before touching any view when no image was decoded; onResume then finishes the
        // activity.
        if (sourceBitmap == null) {
            return;
        }

        stickersFrame = findViewById(R.id.stickersView);
        stickersFrame.setOnClickListener(this);

        sourceImage = findViewById(R.id.sourceImageView);
        sourceImage.setImageBitmap(sourceBitmap);

        // The frame takes the bitmap's pixel size, so the snapshot taken in flattenStickers has
        // the image's dimensions; for example, a 1080 x 1440 bitmap gives a 1080 x 1440 frame.
        ViewGroup.LayoutParams params = stickersFrame.getLayoutParams();
        params.width = sourceBitmap.getWidth();
        params.height = sourceBitmap.getHeight();
        stickersFrame.setLayoutParams(params);

        Resources res = getResources();
        activeColor = res.getColor(R.color.drawable_active);
        inactiveColor = res.getColor(R.color.drawable_deactive);

        headpieceLayout = findViewById(R.id.headpieceLayout);
        earringsLayout = findViewById(R.id.earringsLayout);
        crownLayout = findViewById(R.id.crownLayout);
        doneLayout = findViewById(R.id.accessoriesDone);
        stickersLayout = findViewById(R.id.stickersLayout);
        necklaceLayout = findViewById(R.id.necklaceLayout);
        bindiLayout = findViewById(R.id.bindiLayout);

        headpieceLayout.setOnClickListener(this);
        earringsLayout.setOnClickListener(this);
        crownLayout.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        necklaceLayout.setOnClickListener(this);
        bindiLayout.setOnClickListener(this);


        headpieceImage = findViewById(R.id.img_headpiece);
        earringsImage = findViewById(R.id.img_earrings);
        crownImage = findViewById(R.id.img_crown);
        necklaceImage = findViewById(R.id.img_necklace);
        bindiImage = findViewById(R.id.img_bindi);

        headpieceText = findViewById(R.id.txt_headpiece);
        earringsText = findViewById(R.id.txt_earrings);
        crownText = findViewById(R.id.txt_crown);
        necklaceText = findViewById(R.id.txt_necklace);
        bindiText = findViewById(R.id.txt_bindi);
        titleText = findViewById(R.id.txt_Accessories);

        Typeface type = Typeface.createFromAsset(getAssets(), AppUtils.FONT_STYLE);
        headpieceText.setTypeface(type);
        earringsText.setTypeface(type);
        crownText.setTypeface(type);
        titleText.setTypeface(type);
        necklaceText.setTypeface(type);
        titleText.setText(getText(R.string.Accessories));
        bindiText.setTypeface(type);

        // Set the Recycler list and adapter with layout manager
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        stickersRecycler = findViewById(R.id.stickersRecyclerView);
        stickersRecycler.setLayoutManager(layoutManager);
        // The first list shows the headpiece category, and currentItems points at the same array,
        // so a pick made before any category tap resolves to the item shown.
        currentItems = AppUtils.headpiece;
        stickersAdapter = new StickersAdapter(_context, currentItems, true);
        stickersRecycler.setAdapter(stickersAdapter);

        stickersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(_context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, final int position) {
                if (locked) {
                    return;
                }

                // Keeps the outgoing sticker's position and scale so the new item appears where
                // the last one was. The old view is removed before the new one is added, so the
                // frame holds only one StickerView at a time.
                stickerMatrix = stickerView.savedMatrix();

                stickersFrame.removeView(stickerView);
                stickerView = new StickerView(_context, stickerMatrix);

                // position comes from the adapter but indexes currentItems, which each category
                // case sets to the full-size array that matches the thumbnails on screen.
                stickerBitmap = drawableToBitmap(getResources().getDrawable(currentItems[position]));
                stickerView.addSticker(stickerBitmap);

                disableAllStickers();

                stickersFrame.addView(stickerView);
            }
        }));

        closeStickerLayout = findViewById(R.id.closeSticker);
        closeStickerLayout.setOnClickListener(this);

        saveStickerLayout = findViewById(R.id.saveSticker);
        saveStickerLayout.setOnClickListener(this);

        bottomLayout = findViewById(R.id.bottomLayout);

        accessoriesRelative = findViewById(R.id.accessoriesrelative);
        // A tap on the outer layout, outside the frame, also disables stickers.
        accessoriesRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableAllStickers();
            }
        });


    }

    //==========================================================================
    // OPERATIONS
    //==========================================================================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from Photoshare shows the interstitial whose load began just before the share
        // screen started; if it has not finished loading, nothing is shown.
        if (requestCode == shareRequestCode) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity first; the ad and the cleanup below
        // still run within this call.
        super.onBackPressed();

        if (secondInterstitialAd.isLoaded()) {
            secondInterstitialAd.show();
        }

        // Removes the AppUtils.Pictures folder and its gallery entries; any failure is only
        // logged.
        try {
            File file = new File(AppUtils.Pictures);
            if (file.exists()) {
                deleteRecursively(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (locked) {
            return;
        }

        try {
            switch (v.getId()) {
                // Each category case points currentItems and the adapter at that category's
                // full-size and thumbnail arrays, highlights its button, opens the bottom panel
                // and hides the stickers and done bars.
                case R.id.headpieceLayout: {
                    currentItems = AppUtils.headpiece;
                    stickersAdapter = new StickersAdapter(_context, AppUtils.headpieceThumb, true);
                    stickersRecycler.setAdapter(stickersAdapter);
                    showHeadpieceSelection();
                    bottomLayout.setVisibility(View.VISIBLE);
                    stickersLayout.setVisibility(View.INVISIBLE);
                    doneLayout.setVisibility(View.INVISIBLE);
                    break;
                }

                case R.id.earringsLayout: {
                    // Only this category also deselects the current sticker before switching.
                    stickerView.setStickerSelected(false);
                    currentItems = AppUtils.earRings;
                    stickersAdapter = new StickersAdapter(_context, AppUtils.earThumb, true);
                    stickersRecycler.setAdapter(stickersAdapter);
                    showEarringsSelection();
                    bottomLayout.setVisibility(View.VISIBLE);
                    stickersLayout.setVisibility(View.INVISIBLE);
                    doneLayout.setVisibility(View.INVISIBLE);
                    break;
                }

                case R.id.crownLayout: {
                    currentItems = AppUtils.crown;
                    stickersAdapter = new StickersAdapter(_context, AppUtils.crownThumb, true);
                    stickersRecycler.setAdapter(stickersAdapter);
                    showCrownSelection();
                    bottomLayout.setVisibility(View.VISIBLE);
                    stickersLayout.setVisibility(View.INVISIBLE);
                    doneLayout.setVisibility(View.INVISIBLE);
                    break;
                }

                case R.id.necklaceLayout: {
                    currentItems = AppUtils.necklace;
                    stickersAdapter = new StickersAdapter(_context, AppUtils.necklaceThumb, true);
                    stickersRecycler.setAdapter(stickersAdapter);
                    showNecklaceSelection();
                    bottomLayout.setVisibility(View.VISIBLE);
                    stickersLayout.setVisibility(View.INVISIBLE);
                    doneLayout.setVisibility(View.INVISIBLE);
                    break;
                }

                case R.id.bindiLayout: {
                    currentItems = AppUtils.bindi;
                    stickersAdapter = new StickersAdapter(_context, AppUtils.bindiThumb, true);
                    stickersRecycler.setAdapter(stickersAdapter);
                    showBindiSelection();
                    bottomLayout.setVisibility(View.VISIBLE);
                    stickersLayout.setVisibility(View.INVISIBLE);
                    doneLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                case R.id.accessoriesDone: {
                    if (processing) {
                        return;
                    }

                    processing = true;
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            processing = false;
                        }
                    }, 1000);

                    // Bakes the placed sticker into currentBitmap before saving, so the saved
                    // image matches what is on screen.
                    flattenStickers();

                    // Android 10 and up writes through MediaStore under Pictures/Jewellery
                    // PhotoEditor with a random UUID name; older versions write a file named by
                    // timestamp under AppUtils.FOLDER_NAME.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String imgName = UUID.randomUUID().toString();
                        Uri uri = saveToMediaStore("Jewellery PhotoEditor", currentBitmap, imgName);

                        if (uri == null) {
                            showToast("Please try again.");
                        } else {
                            // The share interstitial starts loading here so that it may be ready
                            // when Photoshare returns to onActivityResult.
                            interstitialAd.loadAd(adRequest);

                            Intent sharingIntent = new Intent(AccessoriesActivity.this, Photoshare.class);
                            sharingIntent.setData(uri);
                            sharingIntent.putExtra("AdmobAdId", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                            startActivityForResult(sharingIntent, shareRequestCode);
                        }
                    } else {
                        String imgFilePath = saveBitmapToFile();

                        // saveBitmapToFile returns its path even when writing failed, so only the
                        // file's existence decides between the retry toast and sharing.
                        File imgFile = new File(imgFilePath);
                        if (!imgFile.exists()) {
                            showToast("Please try again.");
                        } else {
                            interstitialAd.loadAd(adRequest);

                            Uri uri = Uri.fromFile(imgFile);
                            Intent sharingIntent = new Intent(AccessoriesActivity.this, Photoshare.class);
                            sharingIntent.setData(uri);
                            sharingIntent.putExtra("AdmobAdId", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                            startActivityForResult(sharingIntent, shareRequestCode);
                        }
                    }

                    // The sticker is already baked into currentBitmap and its view removed, so its
                    // bitmap can be freed here.
                    if (stickerBitmap != null) {
                        stickerBitmap.recycle();
                        stickerBitmap = null;
                    }

                    bottomLayout.setVisibility(View.GONE);
                    stickersLayout.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.saveSticker: {
                    // Keeps the sticker by baking it into the displayed image, so later stickers
                    // are placed over it.
                    titleText.setText(getText(R.string.Accessories));
                    flattenStickers();
                    bottomLayout.setVisibility(View.GONE);
                    stickersLayout.setVisibility(View.VISIBLE);
                    doneLayout.setVisibility(View.VISIBLE);
                    if (stickerBitmap != null) {
                        stickerBitmap.recycle();
                        stickerBitmap = null;
                    }
                    break;
                }

                case R.id.closeSticker: {
                    titleText.setText(getText(R.string.Accessories));
                    // Drops the sticker without flattening, leaving currentBitmap as it was.
                    stickersFrame.removeView(stickerView);
                    bottomLayout.setVisibility(View.GONE);
                    stickersLayout.setVisibility(View.VISIBLE);
                    doneLayout.setVisibility(View.VISIBLE);
                    if (stickerBitmap != null) {
                        stickerBitmap.recycle();
                        stickerBitmap = null;
                    }
                    break;
                }
                // Collapses the bottom panel without touching the sticker or the image.
                case R.id.expandLayout: {
                    bottomLayout.setVisibility(View.GONE);
                    stickersLayout.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.stickersView: {
                    disableAllStickers();
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception thrown by the cases above is caught here and only shows this toast.
            showToast("Could not find face...");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        _context = this;

        sdkVersion = Build.VERSION.SDK_INT;
        // Get device display dimensions
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int widthPixels = displaymetrics.widthPixels;

        final ResizeImage imageUtils = new ResizeImage();

        // Get source image
        Intent callingIntent = this.getIntent();
        String img_path = callingIntent.getStringExtra("imagePath");

        try {
            // Scaled to the display width; an exception here ends the activity before any layout
            // is set.
            sourceBitmap = imageUtils.getScaledBitmap(img_path, widthPixels);
            // currentBitmap must be set before resetStickerMatrix, which reads its size.
            currentBitmap = sourceBitmap;
            resetStickerMatrix();
        } catch (Exception e) {
            showToast("unsupported image file");
            finish();
            return;
        }

        setContentView(R.layout.activity_accessories);
        // Created before initViews, so stickerView is already non-null when the frame and category
        // handlers run.
        stickerView = new StickerView(_context, stickerMatrix);
        initViews();

        adRequest = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppUtils.INTERSTITIAL_AD_ID1);

        // The second interstitial loads right away, ready for the back press; the first loads only
        // when done launches the share screen.
        AdRequest secondAdRequest = new AdRequest.Builder().build();
        secondInterstitialAd = new InterstitialAd(this);
        secondInterstitialAd.setAdUnitId(AppUtils.INTERSTITIAL_AD_ID2);
        secondInterstitialAd.loadAd(secondAdRequest);

        // This view is not added to the frame. The first sticker pick reads its savedMatrix, the
        // reset matrix, and replaces it with a new view.
        stickerView = new StickerView(_context, stickerMatrix);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers a scaled bitmap that came back null without throwing, since onCreate finishes
        // only on an exception.
        if (sourceBitmap == null) {
            finish();
        }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, which keeps transparency.
     * A drawable with no intrinsic size reports -1, and createBitmap throws on that size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Delegates to the single current StickerView; it is called before every capture and on taps
     * outside the sticker.
     */
    public void disableAllStickers() {
        stickerView.disableAll();
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the path. With a row, it deletes
     * that row by its ID; with none, it deletes the file directly and asks ScanFile to refresh the
     * gallery for that path. The cursor is closed in either case.
     */
    public final void removeFromGallery(String imageFilePath) {
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        String selection = MediaStore.Images.ImageColumns.DATA + " = ?";
        String[] selectionArgs = {imageFilePath};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);

        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        } else {
            File imageFile = new File(imageFilePath);
            imageFile.delete();
            new ScanFile().refreshGallery(AccessoriesActivity.this, imageFilePath, sdkVersion);
        }

        c.close();
    }

    /**
     * Highlights the headpiece icon and label with activeColor, greys the other four categories
     * and sets the title. The crown, necklace, earrings and bindi methods below follow the same
     * pattern for their own category.
     */
    public final void showHeadpieceSelection() {
        titleText.setText(getText(R.string.HeadSet));

        headpieceImage.setColorFilter(activeColor);
        crownImage.setColorFilter(inactiveColor);
        earringsImage.setColorFilter(inactiveColor);
        necklaceImage.setColorFilter(inactiveColor);
        bindiImage.setColorFilter(inactiveColor);

        headpieceText.setTextColor(activeColor);
        crownText.setTextColor(inactiveColor);
        earringsText.setTextColor(inactiveColor);
        necklaceText.setTextColor(inactiveColor);
        bindiText.setTextColor(inactiveColor);
    }

    public final void showCrownSelection() {
        titleText.setText(getText(R.string.crown));

        headpieceImage.setColorFilter(inactiveColor);
        necklaceImage.setColorFilter(inactiveColor);
        bindiImage.setColorFilter(inactiveColor);
        crownImage.setColorFilter(activeColor);
        earringsImage.setColorFilter(inactiveColor);

        headpieceText.setTextColor(inactiveColor);
        crownText.setTextColor(activeColor);
        earringsText.setTextColor(inactiveColor);
        necklaceText.setTextColor(inactiveColor);
        bindiText.setTextColor(inactiveColor);
    }

    public final void showNecklaceSelection() {
        titleText.setText(getText(R.string.Necklace));

        necklaceImage.setColorFilter(activeColor);
        bindiImage.setColorFilter(inactiveColor);
        headpieceImage.setColorFilter(inactiveColor);
        crownImage.setColorFilter(inactiveColor);
        earringsImage.setColorFilter(inactiveColor);

        headpieceText.setTextColor(inactiveColor);
        crownText.setTextColor(inactiveColor);
        earringsText.setTextColor(inactiveColor);
        necklaceText.setTextColor(activeColor);
        bindiText.setTextColor(inactiveColor);
    }

    public final void showEarringsSelection() {
        titleText.setText(getText(R.string.EarRings));

        necklaceImage.setColorFilter(inactiveColor);
        bindiImage.setColorFilter(inactiveColor);
        headpieceImage.setColorFilter(inactiveColor);
        crownImage.setColorFilter(inactiveColor);
        earringsImage.setColorFilter(activeColor);

        headpieceText.setTextColor(inactiveColor);
        crownText.setTextColor(inactiveColor);
        earringsText.setTextColor(activeColor);
        necklaceText.setTextColor(inactiveColor);
        bindiText.setTextColor(inactiveColor);
    }

    public final void showBindiSelection() {

        titleText.setText(getText(R.string.bindhi));

        necklaceImage.setColorFilter(inactiveColor);
        bindiImage.setColorFilter(activeColor);
        headpieceImage.setColorFilter(inactiveColor);
        crownImage.setColorFilter(inactiveColor);
        earringsImage.setColorFilter(inactiveColor);

        headpieceText.setTextColor(inactiveColor);
        crownText.setTextColor(inactiveColor);
        earringsText.setTextColor(inactiveColor);
        necklaceText.setTextColor(inactiveColor);
        bindiText.setTextColor(activeColor);
    }

    /**
     * Writes currentBitmap as a quality-100 JPEG named by the current time in milliseconds,
     * creating parent folders first. A write failure is only logged and the path is still
     * returned, so callers must check that the file exists.
     */
    public final String saveBitmapToFile() {
        String filePath = AppUtils.FOLDER_NAME + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(filePath);
        File parentFile = imageFile.getParentFile();
        parentFile.mkdirs();

        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return filePath;
    }


    /**
     * Inserts a new image row under Pictures/rootFolder and writes the bitmap into it as JPEG.
     * Returns null below Android 10, when the insert gives no row or when writing fails.
     */
    public final Uri saveToMediaStore(final String rootFolder, @NonNull final Bitmap bitmap, @NonNull final String displayName) {
        Uri contentUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName + ".jpg");
                // Stores the generic image MIME type, while the bytes written are JPEG.
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");

                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        + File.separator + rootFolder);

                contentUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null insert result throws here and lands in the catch, so the method returns
                // null.
                Objects.requireNonNull(contentUri);
                FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(contentUri);
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.flush();
                fos.close();
                // A false result from compress also makes the method return null, even though the
                // row was already inserted.
                if (!written) {
                    contentUri = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            contentUri = null;
        }
        return contentUri;
    }

    /**
     * Snapshots the sticker frame into a new currentBitmap and shows it as the source image.
     * Bitmap.createBitmap copies the drawing cache, which is needed because destroyDrawingCache
     * below releases the cached bitmap. The sticker view is removed afterwards so the baked
     * sticker is not drawn a second time on top.
     */
    public final void flattenStickers() {
        disableAllStickers();
        stickersFrame.refreshDrawableState();

        stickersFrame.setDrawingCacheEnabled(true);

        currentBitmap = Bitmap.createBitmap(stickersFrame.getDrawingCache());

        sourceImage.setImageBitmap(currentBitmap);

        stickersFrame.removeView(stickerView);
        stickersFrame.destroyDrawingCache();
    }

    /**
     * Moves the start point to the bitmap's centre, then scales by a quarter. postScale applies
     * after the translation, so it also scales the offset: a 1080 x 1440 bitmap gives a
     * translation of 540, 720, which becomes 135, 180 at scale 0.25. The halves use integer
     * division, so an odd width drops the half pixel.
     */
    public final void resetStickerMatrix() {
        stickerMatrix.reset();
        stickerMatrix.postTranslate(currentBitmap.getWidth() / 2, currentBitmap.getHeight() / 2);
        stickerMatrix.postScale(0.25f, 0.25f);
    }

    /**
     * Cancels the previous toast first, so only the newest message is visible.
     */
    public final void showToast(String message) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        currentToast.show();
    }
}
