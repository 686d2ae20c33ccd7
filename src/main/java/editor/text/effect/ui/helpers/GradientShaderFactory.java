package editor.text.effect.ui.helpers;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Three gradients across a text field of the given size. A 0x0 size, as before the first
 * layout, is taken as 1x1 so that none of them throws.
 */
public class GradientShaderFactory {

    public int width;
    public int height;

    public GradientShaderFactory(Context context, Point size) {
        this.width = Math.max(1, size.x);
        this.height = Math.max(1, size.y);
    }

    // Left to right: red, yellow, blue.
    public Shader primaryGradient() {
        return new LinearGradient(0, 0, width, 0, new int[]{0xFFE53935, 0xFFFDD835, 0xFF1E88E5}, null, Shader.TileMode.CLAMP);
    }

    // Top to bottom: magenta to cyan.
    public Shader secondaryGradient() {
        return new LinearGradient(0, 0, 0, height, 0xFFD81B60, 0xFF00ACC1, Shader.TileMode.CLAMP);
    }

    // From the centre outwards: orange to purple.
    public Shader tertiaryGradient() {
        return new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f, 0xFFFB8C00, 0xFF5E35B1, Shader.TileMode.CLAMP);
    }
}
