/*
 * Keeps the API level, instrumentation check and substitute method. adapt passes all three, with
 * the adapter itself, to a new SubstitutingClassVisitor placed in front of the given destination.
 * One adapter can therefore wrap several destinations, even its own output.
 */
package com.zalderel.substitution;

import visitor.chain.DelegatingVisitor;

import java.lang.reflect.Method;

/**
 * Entry to substitution: puts a substituting class visitor in front of a
 * destination visitor.
 */
public class SubstitutionAdapter
{
	private final int api;
	private final InstrumentationCheck instrumented;
	private final Method subst;

	public SubstitutionAdapter(int api, InstrumentationCheck instrumented, Method subst)
	{
		this.api = api;
		this.instrumented = instrumented;
		this.subst = subst;
	}

	public DelegatingVisitor adapt(DelegatingVisitor dest) throws Throwable
	{
		return new SubstitutingClassVisitor(this, api, dest, instrumented, subst);
	}

	/**
	 * True when the current thread is already inside another
	 * SubstitutingClassVisitor.visitMethod call.
	 */
	static boolean isNested()
	{
		String visitorClass = SubstitutingClassVisitor.class.getName();
		// Counts frames on the current thread's stack whose class is SubstitutingClassVisitor and
		// whose method is visitMethod. When this is called from within that method, one match is
		// the caller itself, so a count above one means an enclosing call is still running.
		long visitMethodFrames = StackWalker.getInstance().walk(frames -> frames
			.filter(frame -> frame.getClassName().equals(visitorClass)
				&& frame.getMethodName().equals("visitMethod"))
			.count());
		return visitMethodFrames > 1;
	}
}
