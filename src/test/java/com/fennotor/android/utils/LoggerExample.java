/*
 * Runs Logger the way an app would, under Robolectric, so its output can be watched rather than
 * asserted. The level is first stored in SharedPreferences and loaded with initLogging, then a
 * class logger and a tag logger each write one line per level. A second pass runs after the level
 * is raised to WARN.
 */
package com.fennotor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * <p>
 * What an app does with Logger, with Robolectric as the Android host: mvn -q test -Dtest=LoggerExample
 * </p>
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerExample
{
    @Test
    public void run()
    {
        // Sends each line Robolectric captures from android.util.Log to the console, so the run
        // shows what was written.
        ShadowLog.stream = System.out;

        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // commit writes before it returns, so initLogging on the next line reads VERBOSE.
        settings.edit().putString(Logger.LOGGING_LEVEL_PREF_KEY, LogLevel.VERBOSE.getName()).commit();
        Logger.initLogging(settings);

        Logger classLogger = Logger.getInstance(LoggerExample.class);
        Logger tagLogger = Logger.getInstance("ExampleTag");
        logEachLevel(classLogger);
        logEachLevel(tagLogger);
        classLogger.e(new IllegalStateException("example failure"), "failed with a throwable");

        // As LoggerTest asserts, levels below the threshold write nothing, so this pass leaves
        // only the warn and error lines from each logger.
        Logger.setLogLevel(LogLevel.WARN);
        logEachLevel(classLogger);
        logEachLevel(tagLogger);
    }

    private static void logEachLevel(Logger logger)
    {
        // The parts are joined with no separator, for example "verbose message".
        logger.v("verbose ", "message");
        logger.d("debug ", "message");
        logger.i("info ", "message");
        logger.w("warn ", "message");
        logger.e("error ", "message");
    }
}
