package eightbitlab.com.blurview;

/**
 * Styleable attribute ids and indices used by BlurView.
 */
public final class BlurViewStyleables {

    public static final class Styleable {

        public static final int[] BlurView = {
                2130903117
        };
        /**
         * Index into the BlurView array; must match the attribute's position there.
         */
        public static final int BlurView_blurOverlayColor = 0;
    }
}
