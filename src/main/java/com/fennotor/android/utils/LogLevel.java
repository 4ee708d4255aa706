package com.fennotor.android.utils;

import android.util.Log;

/**
 * <p>
 * The levels Logger can run at, each tied to its android.util.Log priority.
 * </p>
 */
public enum LogLevel
{
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    /** the android.util.Log priority of this level */
    private final int level;

    private LogLevel(final int level)
    {
        this.level = level;
    }

    public int getLevel()
    {
        return level;
    }

    public String getName()
    {
        return name();
    }

    /**
     * Gets the level of the given name.
     *
     * @param code - name of the level, as given by getName()
     * @return the level, or null when the code names no level
     */
    public static LogLevel fromCode(final String code)
    {
        for (LogLevel logLevel : values())
        {
            if (logLevel.getName().equals(code))
            {
                return logLevel;
            }
        }
        return null;
    }
}
