/*
 * Method visitor that only holds the destination's method visitor, the substitute method and the
 * instrumentation check it was built with. The package-visible fields let the adapter test read mv
 * directly.
 */
package com.zalderel.substitution;

import visitor.chain.MethodVisitor;

import java.lang.reflect.Method;

/**
 * Method visitor that stands in front of the delegate's method visitor
 * and carries the substitute and the instrumentation check.
 */
class SubstitutingMethodVisitor extends MethodVisitor
{
	final MethodVisitor mv;
	final Method subst;
	final InstrumentationCheck instrumented;

	SubstitutingMethodVisitor(MethodVisitor mv, Method subst, InstrumentationCheck instrumented)
	{
		this.mv = mv;
		this.subst = subst;
		this.instrumented = instrumented;
	}
}
