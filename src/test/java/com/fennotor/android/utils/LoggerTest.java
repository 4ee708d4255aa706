/*
 * Checks Logger through Robolectric's ShadowLog, which records each android.util.Log call in order
 * with its tag, message, priority and throwable. The level is static and shared by every logger,
 * so each test sets it with useLevel before it logs. It then reads the captured entries by
 * position. The tests cover tag and prefix format, tag checks, the priority of each level,
 * filtering below the threshold, the throwable overloads, changing the level at run time and
 * loading it from SharedPreferences.
 */
package com.fennotor.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest
{
    /**
     * A tag logger, so its lines carry "TestTag" and no name prefix.
     */
    private final Logger logger = Logger.getInstance("TestTag");

    /** the level is static, so each test sets its own; what setLogLevel logs itself is cleared */
    private static void useLevel(LogLevel level)
    {
        Logger.setLogLevel(level);
        ShadowLog.clear();
    }

    /**
     * Logs in rising priority order, and each message is its level's letter, so captured entries
     * can be matched by index.
     */
    private void logEachLevel()
    {
        logger.v("v");
        logger.d("d");
        logger.i("i");
        logger.w("w");
        logger.e("e");
    }

    @Test
    public void classLoggerPrefixesTheSimpleNameUnderTheSharedTag()
    {
        useLevel(LogLevel.DEBUG);
        Logger classLogger = Logger.getInstance(LoggerTest.class);
        classLogger.d("a", "b");
        classLogger.d("a", null);
        // A null array writes only the prefix, with nothing after it.
        classLogger.d((String[]) null);

        List<LogItem> logs = ShadowLog.getLogs();
        // Class loggers write under one shared tag and move the class's simple name into the
        // message.
        assertEquals("FennoTorMobile", logs.get(0).tag);
        assertEquals("LoggerTest: ab", logs.get(0).msg);
        assertEquals("LoggerTest: anull", logs.get(1).msg);
        assertEquals("LoggerTest: ", logs.get(2).msg);
    }

    @Test
    public void taggedLoggerWritesUnderItsTagWithNoPrefixAndRefusesNullAndOverlongTags()
    {
        useLevel(LogLevel.DEBUG);
        // 23 characters is accepted as a tag, while the 24-character tag on the last line is
        // refused.
        Logger.getInstance("12345678901234567890123").d("a", "b");

        LogItem item = ShadowLog.getLogs().get(0);
        assertEquals("12345678901234567890123", item.tag);
        assertEquals("ab", item.msg);
        assertThrows(IllegalArgumentException.class, () -> Logger.getInstance((String) null));
        assertThrows(IllegalArgumentException.class, () -> Logger.getInstance("123456789012345678901234"));
    }

    @Test
    public void eachLevelWritesAtItsOwnPriority()
    {
        useLevel(LogLevel.VERBOSE);
        logEachLevel();

        // Listed in the same order as the calls in logEachLevel, so index i pairs each entry with
        // its expected priority.
        int[] priorities = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        List<LogItem> logs = ShadowLog.getLogs();
        assertEquals(priorities.length, logs.size());
        for (int i = 0; i < priorities.length; i++)
        {
            assertEquals(priorities[i], logs.get(i).type);
        }
    }

    @Test
    public void levelsBelowTheThresholdWriteNothing()
    {
        useLevel(LogLevel.WARN);
        logEachLevel();

        List<LogItem> logs = ShadowLog.getLogs();
        // Only WARN and ERROR are at or above the threshold, so two of the five calls write.
        assertEquals(2, logs.size());
        assertEquals("w", logs.get(0).msg);
        assertEquals("e", logs.get(1).msg);
    }

    @Test
    public void throwableIsCarriedAndNullWritesThePlainLine()
    {
        useLevel(LogLevel.INFO);
        Throwable tr = new IllegalStateException();
        logger.i(tr, "i");
        logger.w(tr, "w");
        logger.e(tr, "e");
        // The cast picks the Throwable overload, because a bare null would also fit the
        // string-only form.
        logger.i((Throwable) null, "i");
        logger.w((Throwable) null, "w");
        logger.e((Throwable) null, "e");

        List<LogItem> logs = ShadowLog.getLogs();
        assertEquals(6, logs.size());
        // Entry i is compared with entry i+3 from the same level: message and priority match, and
        // only the throwable differs.
        for (int i = 0; i < 3; i++)
        {
            assertSame(tr, logs.get(i).throwable);
            assertNull(logs.get(i + 3).throwable);
            assertEquals(logs.get(i).msg, logs.get(i + 3).msg);
            assertEquals(logs.get(i).type, logs.get(i + 3).type);
        }
    }

    @Test
    public void levelSetAtRunTimeIsFollowedAndNullKeepsIt()
    {
        useLevel(LogLevel.INFO);
        assertEquals(LogLevel.INFO, Logger.getLogLevel());
        assertFalse(logger.isDebugEnabled());

        useLevel(LogLevel.DEBUG);
        assertEquals(LogLevel.DEBUG, Logger.getLogLevel());
        assertTrue(logger.isDebugEnabled());

        // A null level is ignored, and the previous setting stays.
        Logger.setLogLevel(null);
        assertEquals(LogLevel.DEBUG, Logger.getLogLevel());
    }

    @Test
    public void initLoggingTakesTheStoredLevel()
    {
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
        // With no level stored under the key, initLogging yields DEBUG instead of keeping the
        // ERROR set here.
        useLevel(LogLevel.ERROR);
        Logger.initLogging(settings);
        assertEquals(LogLevel.DEBUG, Logger.getLogLevel());

        settings.edit().putString(Logger.LOGGING_LEVEL_PREF_KEY, "WARN").commit();
        Logger.initLogging(settings);
        assertEquals(LogLevel.WARN, Logger.getLogLevel());

        // "LOUD" matches no LogLevel name, and the test expects the earlier WARN to remain.
        settings.edit().putString(Logger.LOGGING_LEVEL_PREF_KEY, "LOUD").commit();
        Logger.initLogging(settings);
        assertEquals(LogLevel.WARN, Logger.getLogLevel());
    }
}
