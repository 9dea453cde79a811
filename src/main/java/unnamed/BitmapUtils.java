/*
 * Decodes an image from a content Uri in two passes. The first pass reads only the bounds to learn
 * the size. The second is a full decode with an integer sample size that keeps the pixel count
 * near the requested area, optionally followed by an exact rescale. The stream is opened twice
 * because the first decode consumes it. A separate helper encodes a Bitmap as PNG bytes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
    public static Bitmap loadBitmap(Context context, Uri uri)throws IOException{
        // Uses sampling only, with no rescale, so the result can exceed 1280 by 1280; for example,
        // a 4000x3000 image decodes to 2000x1500.
        return loadScaledBitmap(context,uri,1280,1280,false,false);
    }

    public static Bitmap loadScaledBitmap(Context context,Uri uri,int maxW,int maxH,
                                          boolean rescale,boolean preserveAspectRatio)throws IOException{
        final BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        InputStream bitmapInputStream=context.getContentResolver().openInputStream(uri);
        // When the resolver yields no stream, this returns null rather than throwing, and the
        // second open does the same.
        if(bitmapInputStream==null)return null;
        BitmapFactory.decodeStream(bitmapInputStream,null,options);
        bitmapInputStream.close();

        options.inSampleSize = calculateInSampleSize(options,maxW,maxH);
        options.inJustDecodeBounds =false;

        bitmapInputStream=context.getContentResolver().openInputStream(uri);
        if(bitmapInputStream==null)return null;
        Bitmap bitmap =BitmapFactory.decodeStream(bitmapInputStream,null,options);
        bitmapInputStream.close();
        if(rescale&&bitmap!=null){
            int scaledWidth=maxW;
            int scaledHeight=maxH;
            if(preserveAspectRatio){
                final int photoWidth=options.outWidth;
                final int photoHeight=options.outHeight;
                // Landscape keeps width maxW and shrinks the height; square and portrait keep
                // height maxH and shrink the width. Example: outWidth 2000, outHeight 1500 and max
                // 1280x1280 give 1280x960.
                if(photoWidth>photoHeight){
                    float aspectRatio=(float)photoHeight/(float)photoWidth;
                    scaledHeight=(int)(aspectRatio*(float)maxW);
                }else{
                    float aspectRatio=(float)photoWidth/(float)photoHeight;
                    scaledWidth=(int)(aspectRatio*(float)maxH);
                }
            }
            return Bitmap.createScaledBitmap(bitmap,scaledWidth,scaledHeight,true);
        }
        return bitmap;
    }

    private static int calculateInSampleSize(final BitmapFactory.Options options,int maxW,int maxH){
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int sampleSize=1;
        if(imageHeight>maxH||imageWidth>maxW){
            // Example: 4000x3000 with max 1280x1280 gives ratios round(2.34)=2 and round(3.125)=3,
            // and the smaller, 2, is taken. Then 12,000,000/4 = 3,000,000 is under 1280*1280*2 =
            // 3,276,800, so the loop leaves it at 2.
            int heightRatio=Math.round((float)imageHeight/(float)maxH);
            int widthRatio=Math.round((float)imageWidth/(float)maxW);

            sampleSize=heightRatio<widthRatio?heightRatio:widthRatio;

            final float totalPixels=imageWidth*imageHeight;
            final float maxTotalPixels=maxW*maxH*2;

            // grow the sample size until the decoded pixel count is at most twice the requested area
            while((totalPixels/(sampleSize*sampleSize))>maxTotalPixels){
                sampleSize++;
            }
        }
        return sampleSize;
    }

    public static byte[] toPngBytes(Bitmap bitmap)throws IOException{
        final ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
        final byte[] bytes=baos.toByteArray();
        baos.close();
        return bytes;
    }
}
