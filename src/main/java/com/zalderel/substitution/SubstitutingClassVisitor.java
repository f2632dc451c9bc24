package com.zalderel.substitution;

import visitor.chain.DelegatingVisitor;
import visitor.chain.MethodVisitor;
import visitor.chain.VisitCounter;
import visitor.chain.VisitorException;

import java.lang.reflect.Method;

/**
 * Class visitor that performs substitution when a method visitor is
 * obtained: unless instrumentation is active, each method visitor is
 * wrapped in a substituting method visitor.
 */
class SubstitutingClassVisitor extends DelegatingVisitor
{
	final InstrumentationCheck instrumented;
	final Method subst;
	final SubstitutionAdapter adapter;

	SubstitutingClassVisitor(final SubstitutionAdapter adapter, int api, DelegatingVisitor dest,
		InstrumentationCheck instrumented, Method subst) throws Throwable
	{
		super(api, dest);
		this.adapter = adapter;
		this.instrumented = instrumented;
		this.subst = subst;
	}

	@Override
	public MethodVisitor visitMethod(
		int access,
		String name,
		String desc,
		String signature,
		String[] exceptions) throws Throwable
	{
		// Read before delegating, so the counter decision reflects the nesting state on entry,
		// whatever the delegate's visitMethod does.
		boolean wasNested = SubstitutionAdapter.isNested();
		MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
		boolean isInstrumented;
		try {
			isInstrumented = instrumented.isActive();
		} catch (VisitorException ex) {
			throw passThrough(ex);
		}
		// While instrumentation is active, the delegate's visitor is returned unwrapped and no
		// substitution happens.
		final MethodVisitor result = isInstrumented ?
			mv
			: new SubstitutingMethodVisitor(mv, subst, instrumented);

		// Only the outermost call bumps the shared counter.
		if(!wasNested){
			VisitCounter.setValue(VisitCounter.getValue() + 1);
		}
		return result;
	}

	/**
	 * Returns its argument unchanged, so callers can write "throw passThrough(ex)".
	 */
	private static VisitorException passThrough(VisitorException ex)
	{
		return ex;
	}
}
