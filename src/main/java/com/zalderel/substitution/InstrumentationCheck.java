/*
 * Callback supplied by the caller that reports whether instrumentation is active; it may fail with
 * VisitorException.
 */
package com.zalderel.substitution;

import visitor.chain.VisitorException;

/**
 * Tells whether instrumentation is active; while it is, method visitors
 * are handed on without substitution. The library's caller supplies it.
 */
public interface InstrumentationCheck
{
	boolean isActive() throws VisitorException;
}
