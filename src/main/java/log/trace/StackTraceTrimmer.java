/*
 * The contract for anything that shortens a stack trace; the implementations here return the same
 * array when no cut is needed.
 */
package log.trace;

public interface StackTraceTrimmer {
   StackTraceElement[] trim(StackTraceElement[] elements);
}
