package common.core.data.image.current;

/**
 * The image being edited: home and the hub's done set it, the hub and the share screen read it.
 */
public class CurrentImageHolder {

    public static String path;
}
