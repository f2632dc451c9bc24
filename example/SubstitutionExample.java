/*
 * Drives the substitution adapter from the command line. An optional leading --instrumented flag
 * sets the instrumentation check for the whole run. Each remaining argument is then visited as a
 * method of one class. For each name it prints the simple class name of the returned visitor and
 * the shared visit counter.
 */
import com.zalderel.substitution.SubstitutionAdapter;
import visitor.chain.DelegatingVisitor;
import visitor.chain.MethodVisitor;
import visitor.chain.VisitCounter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Puts substitution in front of a destination visitor and visits one method per name given.
 * Run: java -cp target/classes example/SubstitutionExample.java [--instrumented] NAME...
 */
public class SubstitutionExample
{
	static class DestinationMethodVisitor extends MethodVisitor
	{
	}

	public static void main(String[] args) throws Throwable
	{
		List<String> names = Arrays.asList(args);
		// Only the first argument is read as the flag. The isEmpty check keeps get(0) from failing
		// when no arguments are given.
		boolean instrumented = !names.isEmpty() && names.get(0).equals("--instrumented");
		if (instrumented) {
			names = names.subList(1, names.size());
		}
		DelegatingVisitor destination = new DelegatingVisitor(589824)
		{
			@Override
			public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
				String[] exceptions)
			{
				System.out.println("destination visits " + name);
				return new DestinationMethodVisitor();
			}
		};
		Method substitute = Math.class.getMethod("abs", double.class);
		// The lambda captures the final flag, so the check gives the same answer for every method
		// visited.
		DelegatingVisitor visitor = new SubstitutionAdapter(589824, () -> instrumented, substitute).adapt(destination);

		visitor.visit(61, 0x21, "example/Sample", null, "java/lang/Object", null);
		for (String name : names) {
			MethodVisitor mv = visitor.visitMethod(0x1, name, "()V", null, null);
			System.out.println(name + ": " + mv.getClass().getSimpleName() + ", count " + VisitCounter.getValue());
		}
		visitor.visitEnd();
	}
}
