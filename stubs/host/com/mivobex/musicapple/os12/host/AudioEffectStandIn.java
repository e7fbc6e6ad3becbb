// Stands in for the device's audio effects engine where Robolectric's ShadowAudioEffect falls short: short parameters, equalizer presets.
package com.mivobex.musicapple.os12.host;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * Robolectric answers a parameter that was never set with a 4-byte 0, which does not fit the 2-byte
 * value asked for by Equalizer.getBandLevel and the getProperties of BassBoost and
 * PresetReverb (they throw); these shadows answer in the size asked for. The equalizer also gets a
 * device's level range and ten presets (names and band levels), which Robolectric leaves empty.
 * src/test/resources/robolectric.properties registers them all for the start and the tests.
 */
public class AudioEffectStandIn extends ShadowAudioEffect {

    @Override
    @Implementation
    protected int native_getParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        return fit(super::native_getParameter, paramSize, param, value);
    }

    /** Robolectric's read of a parameter (ShadowAudioEffect.native_getParameter). */
    interface Read {
        int get(int paramSize, byte[] param, int valueSize, byte[] value);
    }

    /** Reads into at least 4 bytes, then copies what fits into {@code value}. */
    static int fit(Read read, int paramSize, byte[] param, byte[] value) {
        if (value.length >= 4) {
            return read.get(paramSize, param, value.length, value);
        }
        byte[] wide = new byte[4];
        int size = read.get(paramSize, param, wide.length, wide);
        if (size < 0) {
            return size;
        }
        size = Math.min(size, value.length);
        System.arraycopy(wide, 0, value, 0, size);
        return size;
    }

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Implements(Equalizer.class)
    public static class ForEqualizer extends ShadowEqualizer {

        private static final short MIN_LEVEL = -1500;
        private static final short MAX_LEVEL = 1500;
        private static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal",
                "Hip Hop", "Jazz", "Pop", "Rock"};
        /** Each preset's five band levels in dB. */
        private static final int[][] PRESET_LEVELS = {{3, 0, 0, 0, 3}, {5, 3, -2, 4, 4}, {6, 0, 2, 4, 1},
                {0, 0, 0, 0, 0}, {3, 0, 0, 2, -1}, {4, 1, 9, 3, 0}, {5, 3, 0, 1, 3}, {4, 2, -2, 2, 5},
                {-1, 2, 5, 1, -2}, {5, 3, -1, 3, 5}};

        @Override
        @Implementation
        protected int native_getParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
            return fit(super::native_getParameter, paramSize, param, value);
        }

        /** Choosing a preset sets its band levels, as on a device. */
        @Override
        @Implementation
        protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
            int status = super.native_setParameter(paramSize, param, valueSize, value);
            ByteBuffer key = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
            if (status == Equalizer.SUCCESS && key.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
                int preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < PRESET_LEVELS[preset].length; band++) {
                    byte[] bandKey = buffer(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                    byte[] level = buffer(2).putShort((short) (PRESET_LEVELS[preset][band] * 100)).array();
                    super.native_setParameter(bandKey.length, bandKey, level.length, level);
                }
            }
            return status;
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            ByteBuffer key = param.duplicate().order(ByteOrder.nativeOrder());
            switch (key.getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(read(buffer(4).putShort(MIN_LEVEL).putShort(MAX_LEVEL)));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of(read(buffer(2).putShort((short) PRESETS.length)));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    byte[] name = PRESETS[key.getInt(4)].getBytes(StandardCharsets.ISO_8859_1);
                    return Optional.of(read(buffer(name.length + 1).put(name).put((byte) 0)));
                default:
                    return super.getDefaultParameter(param);
            }
        }

        private static ByteBuffer read(ByteBuffer written) {
            written.flip();
            return written;
        }
    }

    @Implements(BassBoost.class)
    public static class ForBassBoost extends AudioEffectStandIn {
    }

    @Implements(PresetReverb.class)
    public static class ForPresetReverb extends AudioEffectStandIn {
    }
}
