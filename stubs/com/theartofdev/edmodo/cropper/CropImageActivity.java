// Stand-in for Android-Image-Cropper's crop screen (com.theartofdev.edmodo.cropper), which no
// registry serves: shows the image in a CropImageView and returns the cropped image as a file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * RESULT_OK carries the source and the cropped image (a PNG in the cache folder);
 * CropHelper.RESULT_ERROR carries the error when the image can't be read or written.
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getParcelableExtra(CropHelper.EXTRA_SOURCE);
        Bundle options = getIntent().getBundleExtra(CropHelper.EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        if (options.getString("title") != null) {
            setTitle(options.getString("title"));
        }

        cropImageView = new CropImageView(this);
        CropImageView.CropShape shape = (CropImageView.CropShape) options.getSerializable("cropShape");
        CropImageView.Guidelines guidelines = (CropImageView.Guidelines) options.getSerializable("guidelines");
        cropImageView.setCropShape(shape != null ? shape : CropImageView.CropShape.RECTANGLE);
        // Without a guidelines option no guidelines are shown. The library's default is ON_TOUCH.
        cropImageView.setGuidelines(guidelines != null ? guidelines : CropImageView.Guidelines.OFF);
        cropImageView.setMultiTouchEnabled(options.getBoolean("multiTouch"));
        cropImageView.setAspectRatio(options.getInt("aspectX", 1), options.getInt("aspectY", 1));
        cropImageView.setFixedAspectRatio(options.getBoolean("fixAspectRatio"));

        // This one button is the only control. The library's activity uses a toolbar menu that can
        // also rotate the image.
        Button cropButton = new Button(this);
        String buttonTitle = options.getString("cropButtonTitle");
        cropButton.setText(buttonTitle != null ? buttonTitle : "Crop");
        if (options.containsKey("toolbarColor")) {
            cropButton.setBackgroundColor(options.getInt("toolbarColor"));
        }
        cropButton.setOnClickListener(v -> crop());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        try {
            cropImageView.setImageBitmap(load(source));
        } catch (IOException e) {
            finishWithError(e);
        }
    }

    private Bitmap load(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return bitmap;
    }

    /** Writes the crop to the cache folder and returns it. */
    void crop() {
        // The output is always a PNG at quality 100 in cache/cropped. The library's activity
        // writes a JPEG at quality 90 to a temporary cache file unless the options set another
        // output.
        File file = new File(new File(getCacheDir(), "cropped"), "crop_" + System.currentTimeMillis() + ".png");
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropHelper.EXTRA_SOURCE, source);
        result.putExtra(CropHelper.EXTRA_RESULT_URI, Uri.fromFile(file));
        setResult(RESULT_OK, result);
        finish();
    }

    private void finishWithError(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropHelper.EXTRA_SOURCE, source);
        result.putExtra(CropHelper.EXTRA_ERROR, error);
        setResult(CropHelper.RESULT_ERROR, result);
        finish();
    }
}
