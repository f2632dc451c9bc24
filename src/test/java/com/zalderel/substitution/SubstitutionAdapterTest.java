/*
 * Tests the adapter against a destination whose visitMethod always returns one shared visitor, so
 * identity checks show whether a result was wrapped or passed through. The cases cover wrapping
 * when instrumentation is off and pass-through when it is on. They also cover unchanged
 * propagation of a failing check, and stacked adapters still counting once per outer call.
 */
package com.zalderel.substitution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;
import visitor.chain.DelegatingVisitor;
import visitor.chain.MethodVisitor;
import visitor.chain.VisitCounter;
import visitor.chain.VisitorException;

class SubstitutionAdapterTest
{
	static final int API = 589824;

	static final MethodVisitor DESTINATION_VISITOR = new MethodVisitor()
	{
	};

	static class Destination extends DelegatingVisitor
	{
		Destination() throws Throwable
		{
			super(API);
		}

		@Override
		public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
			String[] exceptions)
		{
			return DESTINATION_VISITOR;
		}
	}

	private static Method substitute() throws NoSuchMethodException
	{
		return Math.class.getMethod("abs", double.class);
	}

	@Test
	void wrapsTheDestinationVisitorAndCountsEachCall() throws Throwable
	{
		DelegatingVisitor visitor = new SubstitutionAdapter(API, () -> false, substitute()).adapt(new Destination());
		// VisitCounter is static and shared by every test, so each test compares against the value
		// it read before its own calls, not against zero.
		int before = VisitCounter.getValue();

		MethodVisitor first = visitor.visitMethod(1, "a", "()V", null, null);
		visitor.visitMethod(1, "b", "()V", null, null);

		SubstitutingMethodVisitor wrapped = assertInstanceOf(SubstitutingMethodVisitor.class, first);
		assertSame(DESTINATION_VISITOR, wrapped.mv);
		assertEquals(before + 2, VisitCounter.getValue());
	}

	@Test
	void activeInstrumentationReturnsTheDestinationVisitorUnwrapped() throws Throwable
	{
		DelegatingVisitor visitor = new SubstitutionAdapter(API, () -> true, substitute()).adapt(new Destination());

		// With the check answering true, the destination's own visitor must come back, not a
		// wrapper around it.
		assertSame(DESTINATION_VISITOR, visitor.visitMethod(1, "a", "()V", null, null));
	}

	@Test
	void checkFailureComesOutUnchanged() throws Throwable
	{
		VisitorException failure = new VisitorException();
		DelegatingVisitor visitor = new SubstitutionAdapter(API, () -> {
			throw failure;
		}, substitute()).adapt(new Destination());

		assertSame(failure, assertThrows(VisitorException.class, () -> visitor.visitMethod(1, "a", "()V", null, null)));
	}

	@Test
	void nestedAdaptersCountOncePerOutermostCall() throws Throwable
	{
		SubstitutionAdapter adapter = new SubstitutionAdapter(API, () -> false, substitute());
		// The same adapter wraps its own output, giving two substituting class visitors in a row.
		DelegatingVisitor visitor = adapter.adapt(adapter.adapt(new Destination()));
		int before = VisitCounter.getValue();

		visitor.visitMethod(1, "a", "()V", null, null);
		visitor.visitMethod(1, "b", "()V", null, null);

		// Two outer calls must raise the counter by two, not four, even though each call passes
		// through both layers.
		assertEquals(before + 2, VisitCounter.getValue());
	}
}
