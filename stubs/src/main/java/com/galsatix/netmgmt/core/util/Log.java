// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A named logger on java.util.logging. Messages are String.format patterns, formatted only when
 * the level is loggable; record times come from SysTime. Handlers and levels are set up later by
 * configure, and reach loggers made before it through the logger hierarchy.
 */
public class Log {

    /** One line per record: time, level, thread, logger, message (and a stack trace if any). */
    private static class LineFormatter extends Formatter {
        @Override
        public String format(LogRecord r) {
            StringBuilder sb = new StringBuilder();
            sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(r.getMillis())))
              .append(' ').append(r.getLevel()).append(" [").append(Thread.currentThread().getName()).append("] ")
              .append(r.getLoggerName()).append(": ").append(r.getMessage()).append('\n');
            if (null != r.getThrown()) {
                StringWriter sw = new StringWriter();
                r.getThrown().printStackTrace(new PrintWriter(sw));
                sb.append(sw);
            }
            return sb.toString();
        }
    }

    /** A file handler that writes only the message text and a newline. */
    public static class MsgOnlyLogFileHandler extends FileHandler {
        public MsgOnlyLogFileHandler(String pattern, int limit, int count, boolean append, Level level) throws IOException {
            super(pattern, limit, count, append);
            setLevel(level);
            setFormatter(new Formatter() {
                @Override
                public String format(LogRecord r) {
                    return r.getMessage() + "\n";
                }
            });
        }
    }

    /** Strong references, so loggers given levels or handlers here are not garbage collected. */
    private static final List<Logger> kept = new ArrayList<Logger>();
    /** Handlers added by configure, closed when configure runs again. */
    private static final List<Handler> configured = new ArrayList<Handler>();

    static {
        for (Handler h : Logger.getLogger("").getHandlers()) {
            h.setFormatter(new LineFormatter());
        }
    }

    private final Logger logger;
    private final ThreadLocal<Long> lapStart = ThreadLocal.withInitial(System::nanoTime);

    public Log(String loggerName) {
        logger = Logger.getLogger(loggerName);
    }

    private static synchronized Logger keep(String name) {
        Logger l = Logger.getLogger(name);
        if (!kept.contains(l)) {
            kept.add(l);
        }
        return l;
    }

    /**
     * Sets up the loggers the beans name: level, optional file (under workingDir) and console
     * handlers. The handlers of a named logger are replaced; a second call replaces the first
     * call's handlers.
     */
    public static synchronized void configure(String workingDir, LogPropsBean[] beans) {
        for (Logger l : kept) {
            for (Handler h : l.getHandlers()) {
                if (configured.contains(h)) {
                    l.removeHandler(h);
                }
            }
        }
        for (Handler h : configured) {
            h.close();
        }
        configured.clear();
        HashSet<String> cleared = new HashSet<String>();
        for (LogPropsBean b : beans) {
            Logger l = keep(b.getName());
            if (cleared.add(b.getName())) {
                for (Handler h : l.getHandlers()) {
                    l.removeHandler(h);
                }
            }
            l.setUseParentHandlers(b.isUseParentHandlers());
            try {
                if (!b.getLevel().isEmpty()) {
                    l.setLevel(Level.parse(b.getLevel().toUpperCase()));
                }
                if (!b.getFile().isEmpty()) {
                    java.io.File f = new java.io.File(workingDir, b.getFile());
                    if (null != f.getParentFile()) {
                        f.getParentFile().mkdirs();
                    }
                    addHandler(l, new FileHandler(f.getPath(), b.getLimit(), b.getCount(), b.isAppend()));
                }
                if (b.isConsole()) {
                    addHandler(l, new ConsoleHandler());
                }
            } catch (Exception e) {
                System.err.println("Log configure [" + b.getName() + "] failed: " + e);
            }
        }
    }

    private static void addHandler(Logger l, Handler h) {
        h.setFormatter(new LineFormatter());
        h.setLevel(Level.ALL);
        l.addHandler(h);
        configured.add(h);
    }

    public static boolean loggerExists(String name) {
        return null != LogManager.getLogManager().getLogger(name);
    }

    public static Logger addFileHandler(String loggerName, Handler h, boolean useParentHandlers) throws IOException {
        Logger l = keep(loggerName);
        l.addHandler(h);
        l.setUseParentHandlers(useParentHandlers);
        return l;
    }

    /** Adds a console handler that passes every level the logger lets through. */
    public static void addConsoleHandler(String loggerName) {
        Logger l = keep(loggerName);
        Handler h = new ConsoleHandler();
        h.setFormatter(new LineFormatter());
        h.setLevel(Level.ALL);
        l.addHandler(h);
        l.setUseParentHandlers(false);
    }

    public static void setLevel(String loggerName, Level level) {
        keep(loggerName).setLevel(level);
    }

    public void setLevel(Level level) {
        keep(logger.getName()).setLevel(level);
    }

    public void log(Level level, String fmt, Object... args) {
        if (!logger.isLoggable(level)) {
            return;
        }
        String msg = fmt;
        if (null != args && 0 < args.length) {
            try {
                msg = String.format(fmt, args);
            } catch (IllegalFormatException e) {
                msg = fmt + " " + java.util.Arrays.toString(args);
            }
        }
        logNoFmt(level, msg, null);
    }

    public void logNoFmt(Level level, String msg) {
        if (logger.isLoggable(level)) {
            logNoFmt(level, msg, null);
        }
    }

    private void logNoFmt(Level level, String msg, Throwable t) {
        LogRecord r = new LogRecord(level, msg);
        r.setInstant(Instant.ofEpochMilli(SysTime.getNowMillis()));
        r.setLoggerName(logger.getName());
        r.setSourceClassName(logger.getName());
        r.setThrown(t);
        logger.log(r);
    }

    public void info(String fmt, Object... args) {
        log(Level.INFO, fmt, args);
    }
    public void fine(String fmt, Object... args) {
        log(Level.FINE, fmt, args);
    }
    public void finer(String fmt, Object... args) {
        log(Level.FINER, fmt, args);
    }
    public void finest(String fmt, Object... args) {
        log(Level.FINEST, fmt, args);
    }
    public void err(String fmt, Object... args) {
        log(Level.SEVERE, fmt, args);
    }
    public void severe(String fmt, Object... args) {
        log(Level.SEVERE, fmt, args);
    }
    /** Verbose output is logged at FINER. */
    public void verb(String fmt, Object... args) {
        log(Level.FINER, fmt, args);
    }

    public void thrown(Throwable t) {
        if (logger.isLoggable(Level.SEVERE)) {
            logNoFmt(Level.SEVERE, String.valueOf(t), t);
        }
    }

    /** Starts a lap on this thread. */
    public void ts() {
        lapStart.set(System.nanoTime());
    }

    /** Logs msg with the seconds since the last lap on this thread, returns them and starts a new lap. */
    public float ts(String msg) {
        long now = System.nanoTime();
        float secs = (now - lapStart.get()) / 1e9f;
        lapStart.set(now);
        info("%s [%.3f] secs", msg, secs);
        return secs;
    }

    public void mem(String msg) {
        Runtime rt = Runtime.getRuntime();
        info("%s mem used [%d]KB free [%d]KB total [%d]KB max [%d]KB", msg, (rt.totalMemory() - rt.freeMemory()) / 1024,
             rt.freeMemory() / 1024, rt.totalMemory() / 1024, rt.maxMemory() / 1024);
    }

    public boolean isDbg() {
        return logger.isLoggable(Level.FINEST);
    }
    public boolean isVerb() {
        return logger.isLoggable(Level.FINER);
    }
    public boolean isFine() {
        return logger.isLoggable(Level.FINE);
    }
    public boolean isFiner() {
        return logger.isLoggable(Level.FINER);
    }
    public boolean isFinest() {
        return logger.isLoggable(Level.FINEST);
    }
}
