/*
 * Stand-in for Meituan's Walle (com.meituan.android.walle.WalleChannelReader): reads the channel
 * written into the installed APK's signing block (ID 0x71777777, a JSON object with "channel"),
 * or null when the APK carries none. Written from the app's call site (common/AppConfig) and the
 * APK Signing Block format; not the library's code.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(info.sourceDir, "r")) {
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The channel block's text, or null when the APK has no signing block or no such entry. */
    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        long centralDirOffset = findCentralDirectoryOffset(apk);
        if (centralDirOffset < 32) {
            return null;
        }
        // The signing block ends just before the central directory: size (8 bytes) + magic (16).
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                || blockSize < 24 || blockSize > centralDirOffset - 8) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        // ID-value pairs lie between the leading size field and the footer.
        ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int id = pairs.getInt();
            int valueLength = (int) (length - 4);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    /** From the End of Central Directory record, searched back over a comment of up to 64 KiB. */
    private static long findCentralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < 22) {
            return -1;
        }
        int maxComment = (int) Math.min(0xFFFF, fileSize - 22);
        ByteBuffer tail = read(apk, fileSize - 22 - maxComment, 22 + maxComment);
        for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
            int eocd = tail.capacity() - 22 - commentLength;
            if (tail.getInt(eocd) == 0x06054b50 && (tail.getShort(eocd + 20) & 0xFFFF) == commentLength) {
                return tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
