package org.beltavex.accessories;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

/**
 * Host fix: Robolectric's MediaStore.Images.Media shadow returns a blank bitmap without reading
 * the file. This empty shadow lets the real getBitmap run.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaShadow {
}
