/*
 * Base class for loggers that carry only a name. It stores the name, returns it through getName,
 * and during deserialization replaces the object that was read with the logger LoggerFactory gives
 * for that name. Every logging and level-check method is left abstract, so a concrete subclass
 * supplies the behaviour for the trace, debug, info, warn and error levels. Each level comes in
 * plain, one-argument, two-argument, varargs and Throwable forms, with and without a Marker.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logging.Logger;
import logging.LoggerFactory;
import org.slf4j.Marker;

abstract class NamedLoggerBase implements Logger, Serializable {

  /**
   * Fixed so that serialized loggers stay readable after the class is recompiled, as long as its
   * fields stay compatible.
   */
  private static final long serialVersionUID = 7535258609338176893L;

  /**
   * Left null by the constructor; subclasses must set it, because getName and readResolve both
   * depend on it.
   */
  protected String name;

  public NamedLoggerBase() {
  }

  public String getName() {
    return name;
  }

  /**
   * Java serialization calls this after reading the object and uses the returned value in its
   * place, so a deserialized logger becomes the factory's logger for the same name and the copy
   * that was read is dropped.
   */
  public Object readResolve() throws ObjectStreamException {
    return LoggerFactory.getLogger(getName());
  }

  /**
   * The fixed one- and two-argument overloads avoid the array that a call to the varargs form
   * creates.
   */
  public abstract void debug(String msg, Object arg1, Object arg2);

  public abstract void debug(String msg, Object... args);

  public abstract void debug(Marker marker, String msg, Object arg1, Object arg2);

  public abstract void debug(Marker marker, String msg, Object... args);

  public abstract void debug(String msg, Object arg);

  /**
   * The Throwable overloads take the exception as its own parameter rather than as a format
   * argument.
   */
  public abstract void debug(String msg, Throwable t);

  public abstract void debug(Marker marker, String msg, Object arg);

  public abstract void debug(Marker marker, String msg, Throwable t);

  public abstract void debug(Marker marker, String msg);

  @Override
  public abstract void debug(String msg);

  public abstract void error(String msg, Object arg1, Object arg2);

  public abstract void error(String msg, Object... args);

  public abstract void error(Marker marker, String msg, Object arg1, Object arg2);

  public abstract void error(Marker marker, String msg, Object... args);

  public abstract void error(String msg, Object arg);

  @Override
  public abstract void error(String msg, Throwable t);

  public abstract void error(Marker marker, String msg, Object arg);

  public abstract void error(Marker marker, String msg, Throwable t);

  public abstract void error(Marker marker, String msg);

  @Override
  public abstract void error(String msg);

  public abstract void info(String msg, Object arg1, Object arg2);

  public abstract void info(String msg, Object... args);

  public abstract void info(Marker marker, String msg, Object arg1, Object arg2);

  public abstract void info(Marker marker, String msg, Object... args);

  public abstract void info(String msg, Object arg);

  public abstract void info(String msg, Throwable t);

  public abstract void info(Marker marker, String msg, Object arg);

  public abstract void info(Marker marker, String msg, Throwable t);

  public abstract void info(Marker marker, String msg);

  @Override
  public abstract void info(String msg);

  /**
   * Callers can test these before building an expensive message; the Marker forms take a marker in
   * addition to the level.
   */
  public abstract boolean isDebugEnabled();

  public abstract boolean isDebugEnabled(Marker marker);

  public abstract boolean isErrorEnabled();

  public abstract boolean isErrorEnabled(Marker marker);

  public abstract boolean isInfoEnabled();

  public abstract boolean isInfoEnabled(Marker marker);

  public abstract boolean isTraceEnabled();

  public abstract boolean isTraceEnabled(Marker marker);

  public abstract boolean isWarnEnabled();

  public abstract boolean isWarnEnabled(Marker marker);

  public abstract void trace(String msg, Object arg1, Object arg2);

  public abstract void trace(String msg, Object... args);

  public abstract void trace(Marker marker, String msg, Object arg1, Object arg2);

  public abstract void trace(Marker marker, String msg, Object... args);

  public abstract void trace(String msg, Object arg);

  public abstract void trace(String msg, Throwable t);

  public abstract void trace(Marker marker, String msg, Object arg);

  public abstract void trace(Marker marker, String msg, Throwable t);

  public abstract void trace(Marker marker, String msg);

  public abstract void trace(String msg);

  @Override
  public abstract void warn(String msg, Object arg1, Object arg2);

  public abstract void warn(String msg, Object... args);

  public abstract void warn(Marker marker, String msg, Object arg1, Object arg2);

  public abstract void warn(Marker marker, String msg, Object... args);

  @Override
  public abstract void warn(String msg, Object arg);

  public abstract void warn(String msg, Throwable t);

  public abstract void warn(Marker marker, String msg, Object arg);

  public abstract void warn(Marker marker, String msg, Throwable t);

  public abstract void warn(Marker marker, String msg);

  @Override
  public abstract void warn(String msg);
}
