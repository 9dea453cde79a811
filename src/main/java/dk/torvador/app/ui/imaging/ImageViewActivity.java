/*
 * Opens a full-screen activity whose only view is an ImageView. The image source travels as the
 * intent's data uri, and Glide loads it into that view.
 */
package dk.torvador.app.ui.imaging;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one image, from a URL or a local uri, on the whole screen; a tap closes it.
 */
public class ImageViewActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, Uri uri) {
        // The source is carried as the intent's data and not as an extra, so onCreate reads it
        // back with getData.
        return new Intent(context, ImageViewActivity.class).setData(uri);
    }

    public static Intent newIntent(Context context, String url) {
        // A URL string is turned into a Uri and follows the same path as a local uri.
        return newIntent(context, Uri.parse(url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap anywhere on the image closes the screen.
        imageView.setOnClickListener(view -> finish());
        setContentView(imageView);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        Glide.with(this).load(getIntent().getData()).into(imageView);
    }
}
