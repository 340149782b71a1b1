package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Walle (com.meituan.android.walle:library): getChannel reads the channel that the
 * Walle packer wrote into the APK Signing Block (ID 0x71777777, a JSON map with "channel"). An
 * APK without that block, or no APK file at all, gives null.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null) return null;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // End of central directory: signature 0x06054b50, central directory offset at +16.
            long length = file.length();
            long eocd = -1;
            for (long p = length - 22; p >= Math.max(0, length - 22 - 0xffff); p--) {
                file.seek(p);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) { eocd = p; break; }
            }
            if (eocd < 0) return null;
            file.seek(eocd + 16);
            long cdOffset = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            if (cdOffset < 24) return null;
            // The signing block ends right before the central directory: size (8) + "APK Sig Block 42".
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) return null;
            long size = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
            long start = cdOffset - size - 8;
            if (start < 0 || size > Integer.MAX_VALUE) return null;
            byte[] pairs = new byte[(int) (size - 24)];
            file.seek(start + 8);
            file.readFully(pairs);
            ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buffer.remaining() >= 12) {
                long pairLength = buffer.getLong();
                int id = buffer.getInt();
                byte[] value = new byte[(int) (pairLength - 4)];
                buffer.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
