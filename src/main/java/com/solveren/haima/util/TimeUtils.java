package com.solveren.haima.util;

import android.media.MediaMetadataRetriever;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类. Each format method has a parse method that reads its text back.
 */
public class TimeUtils {
    /**
     * Broadcast start time as picked and sent back through getBroadcastTime.
     */
    private static final String BROADCAST_PATTERN = "yyyy年MM月dd日 HH:mm";
    /**
     * Licence / ID validity dates (date only).
     */
    private static final String AUTHENTICATION_PATTERN = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date == null ? new Date() : date);
    }

    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The picked broadcast start; null means now.
     */
    public static String getBroadcastTimes(Date date) {
        return format(date, BROADCAST_PATTERN);
    }

    /**
     * A server time in epoch milliseconds in the given pattern.
     */
    public static String getBroadcastTimes(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * Reads a getBroadcastTimes(Date) text back and returns its epoch milliseconds as text.
     */
    public static String getBroadcastTime(String text) {
        return String.valueOf(parse(text, BROADCAST_PATTERN));
    }

    /**
     * The picked validity date; null means today.
     */
    public static String getAuthenticationTimes(Date date) {
        return format(date, AUTHENTICATION_PATTERN);
    }

    /**
     * Reads a getAuthenticationTimes text back to epoch milliseconds; 0 when unreadable.
     */
    public static long getAuthenticationData(String text) {
        return parse(text, AUTHENTICATION_PATTERN);
    }

    public static String getLongToTime(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * Length of a finished broadcast as HH:mm:ss.
     */
    public static String getCloseBroadcast(long start, long end) {
        long seconds = Math.max(0, end - start) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Length of a video file in seconds; 0 when it cannot be read.
     */
    public static long getPlayTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
