package com.fennotor.android.utils;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * <p>
 * Simple facade to android logging. 
 * </p>
 * <p>
 * Logging levels can be enabled / disabled during run time. 
 * </p>
 * 
 */
public class Logger
{
    public static final String LOGGING_LEVEL_PREF_KEY = "loggingLevel";

    /**
     * Construction reads only the string constants, so this is safe even though logLevel is
     * assigned further down.
     */
    private static final Logger LOGGER = Logger.getInstance(Logger.class);

    /** max length is dictated by Log, the total tag cannot be more than 23 characters */
    private static final String LOGGER_TAG = "FennoTorMobile";
    
    private static final String delim = ": ";

    /** this determines the log level to run at, this can be set during run time, log messages for levels below this level won't be logged */
    private static LogLevel logLevel = LogLevel.DEBUG;

    private String msgPrefix;

    private String tag;

    /**
     * Creates an instance of a logger for a specific class
     * 
     * @param instanceClazz
     *            - class using the logging
     * @return new Logger instance
     */
    public static Logger getInstance(final Class<?> instanceClazz)
    {
        return new Logger(instanceClazz);
    }

    /**
     * Get instance.
     *
     * @param tag the tag
     * @return new Logger instance
     */
    public static Logger getInstance(final String tag)
    {
        return new Logger(tag);
    }

    /**
    * Create the logger and label all the messages coming out of it with the class names
    */
    private Logger(final Class<?> instanceClazz)
    {
        String className = instanceClazz.getSimpleName();
        // For example, class Foo gives the prefix "Foo: ".
        msgPrefix = className + delim;
        // All class-based loggers share one tag, so the class name goes into the message instead.
        tag = LOGGER_TAG;
    }

    /**
     * Instantiates a new Logger and uses the name as the tag to associate with all
     * messages. The message prefix will be empty.
     * 
     * @param tag
     *            - tag to associate with the messages
     */
    private Logger(final String tag)
    {
        msgPrefix = "";
        // A null tag is rejected with the same message as an overlong one; 23 characters is the
        // limit.
        if (tag == null || tag.length() > 23)
        {
            throw new IllegalArgumentException("Tag exceeds maximum length");
        }
        this.tag = tag;
    }

    private String buildMessage(final String[] msgs)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(msgPrefix);
        
        // A null varargs array gives just the prefix. Null elements are appended as "null".
        if (msgs != null)
        {
            for (String msg : msgs)
            {
                builder.append(msg);
            }
        }
        
        return builder.toString();
    }

    public void v(String... msgs)
    {
        if(isLoggable(Log.VERBOSE))
        {
            Log.v(tag, buildMessage(msgs));
        }
    }

    public void d(String... msgs)
    {
        if(isLoggable(Log.DEBUG))
        {
            Log.d(tag, buildMessage(msgs));
        }
    }

    public void i(String... msgs)
    {
        i(null, msgs);
    }

    public void i(Throwable tr, String... msgs)
    {
        if(isLoggable(Log.INFO))
        {
            // Only a non-null throwable gets its stack trace logged.
            if (tr != null)
            {
                Log.i(tag, buildMessage(msgs), tr);
            }
            else
            {
                Log.i(tag, buildMessage(msgs));
            }
        }
    }

    public void w(String... msgs)
    {
        w(null, msgs);
    }

    public void w(Throwable tr, String... msgs)
    {
        if(isLoggable(Log.WARN))
        {
            if (tr != null)
            {
                Log.w(tag, buildMessage(msgs), tr);
            }
            else
            {
                Log.w(tag, buildMessage(msgs));
            }
        }
    }

    public void e(String... msgs)
    {
        e(null, msgs);
    }

    public void e(Throwable tr, String... msgs)
    {
        if(isLoggable(Log.ERROR))
        {
            if(tr != null)
            {
                Log.e(tag, buildMessage(msgs), tr);
            }
            else
            {
                Log.e(tag, buildMessage(msgs));
            }
        }
    }

    /**
     * determines whether the level is loggable
     *
     * @param level - log level to be evaluated
     * @return boolean
     */
    private boolean isLoggable(int level)
    {
        // Levels at or above the threshold pass, so DEBUG also lets INFO, WARN and ERROR through.
        return level >= Logger.logLevel.getLevel();
    }

    public boolean isDebugEnabled()
    {
        return isLoggable(Log.DEBUG);
    }

    /**
     * Init logging.
     *
     * @param settings - a preferences object to get the logging level from
     */
    public static void initLogging(SharedPreferences settings)
    {
        // If the preference is missing, the level falls back to DEBUG's name.
        String level = settings.getString(LOGGING_LEVEL_PREF_KEY, LogLevel.DEBUG.getName());

        Logger.setLogLevel(LogLevel.fromCode(level));
    }

    /**
     * Logger: Sets the log level, valid values in LogLevel
     * 
     * @param logLevel logLevel
     * 
     */
    public static synchronized void setLogLevel(final LogLevel logLevel)
    {
        try
        {
            // Setting the current level again logs nothing.
            if (Logger.logLevel != logLevel)
            {
                // The first message is checked against the old level and the second against the
                // new one, so going from ERROR to DEBUG logs only the second. A null level throws
                // here before the assignment, and the old level is kept.
                LOGGER.d("Setting log level to " + logLevel.getLevel());
                Logger.logLevel = logLevel;
                LOGGER.d("log level set to " + logLevel.getLevel());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Logger: Gets the log level
     *
     * @return LogLevel LogLevel
     * @category Logging
     */
    public static synchronized LogLevel getLogLevel()
    {
        return Logger.logLevel;
    }
}
