/*
 * Base for named, serializable SLF4J loggers: it holds only the logger name and leaves every level
 * check and logging overload abstract for subclasses to implement. Serializing writes the name,
 * and on reading back readResolve replaces the restored object with the logger LoggerFactory
 * returns for that name, so a deserialized reference ends up as the factory's logger, not a
 * detached copy.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;

abstract class NamedLoggerBase implements Logger, Serializable {
  /**
   * Pinned so that later changes that keep the serialized form compatible can still read older
   * streams; changing this value makes those streams fail to deserialize.
   */
  private static final long serialVersionUID = 7535258609338176893L;

  /**
   * Nothing in this class assigns it, so subclasses must set it; it is the only field this class
   * adds to the serialized form and is the lookup key when reading back.
   */
  protected String name;

  public String getName() {
    return name;
  }

  // Deserialized loggers are replaced by the factory's logger of the same name.
  protected Object readResolve() throws ObjectStreamException {
    // Goes through getName rather than the field, so a subclass that overrides getName decides
    // which logger the factory supplies.
    return LoggerFactory.getLogger(this.getName());
  }

  /**
   * Every level has the same shape: an enabled check, then message, one-argument, two-argument,
   * varargs and throwable forms, then the same set again with a leading Marker.
   */
  @Override
  public abstract boolean isTraceEnabled();

  @Override
  public abstract void trace(String msg);

  /**
   * The one- and two-argument forms let callers log without the array that the varargs form
   * creates.
   */
  public abstract void trace(String format, Object arg);

  public abstract void trace(String format, Object arg1, Object arg2);

  public abstract void trace(String format, Object... arguments);

  public abstract void trace(String msg, Throwable t);

  public abstract boolean isTraceEnabled(Marker marker);

  public abstract void trace(Marker marker, String msg);

  public abstract void trace(Marker marker, String format, Object arg);

  public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

  public abstract void trace(Marker marker, String format, Object... arguments);

  public abstract void trace(Marker marker, String msg, Throwable t);

  @Override
  public abstract boolean isDebugEnabled();

  public abstract void debug(String msg);

  public abstract void debug(String format, Object arg);

  public abstract void debug(String format, Object arg1, Object arg2);

  public abstract void debug(String format, Object... arguments);

  @Override
  public abstract void debug(String msg, Throwable t);

  public abstract boolean isDebugEnabled(Marker marker);

  public abstract void debug(Marker marker, String msg);

  public abstract void debug(Marker marker, String format, Object arg);

  public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

  public abstract void debug(Marker marker, String format, Object... arguments);

  public abstract void debug(Marker marker, String msg, Throwable t);

  @Override
  public abstract boolean isInfoEnabled();

  public abstract void info(String msg);

  public abstract void info(String format, Object arg);

  public abstract void info(String format, Object arg1, Object arg2);

  public abstract void info(String format, Object... arguments);

  public abstract void info(String msg, Throwable t);

  public abstract boolean isInfoEnabled(Marker marker);

  public abstract void info(Marker marker, String msg);

  public abstract void info(Marker marker, String format, Object arg);

  public abstract void info(Marker marker, String format, Object arg1, Object arg2);

  public abstract void info(Marker marker, String format, Object... arguments);

  public abstract void info(Marker marker, String msg, Throwable t);

  @Override
  public abstract boolean isWarnEnabled();

  @Override
  public abstract void warn(String msg);

  public abstract void warn(String format, Object arg);

  /**
   * Here warn declares its varargs form before the two-argument form, but overload resolution goes
   * by parameter types, not declaration order, so calls bind as they do for the other levels.
   */
  public abstract void warn(String format, Object... arguments);

  public abstract void warn(String format, Object arg1, Object arg2);

  public abstract void warn(String msg, Throwable t);

  public abstract boolean isWarnEnabled(Marker marker);

  public abstract void warn(Marker marker, String msg);

  public abstract void warn(Marker marker, String format, Object arg);

  public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

  public abstract void warn(Marker marker, String format, Object... arguments);

  public abstract void warn(Marker marker, String msg, Throwable t);

  @Override
  public abstract boolean isErrorEnabled();

  public abstract void error(String msg);

  public abstract void error(String format, Object arg);

  public abstract void error(String format, Object arg1, Object arg2);

  public abstract void error(String format, Object... arguments);

  public abstract void error(String msg, Throwable t);

  public abstract boolean isErrorEnabled(Marker marker);

  public abstract void error(Marker marker, String msg);

  public abstract void error(Marker marker, String format, Object arg);

  public abstract void error(Marker marker, String format, Object arg1, Object arg2);

  public abstract void error(Marker marker, String format, Object... arguments);

  public abstract void error(Marker marker, String msg, Throwable t);
}
